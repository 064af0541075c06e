// Stand-in for Minecraft's StainedGlassBlock.
package net.minecraft.world.level.block;

import net.minecraftforge.common.Tags;

public class StainedGlassBlock extends Block {
    public StainedGlassBlock(String colour) {
        // Builds the description id from a colour string and binds forge:glass, whereas
        // Minecraft's constructor takes a DyeColor and its tags come from data packs.
        super("block.minecraft." + colour + "_stained_glass", Tags.Blocks.GLASS);
    }
}
