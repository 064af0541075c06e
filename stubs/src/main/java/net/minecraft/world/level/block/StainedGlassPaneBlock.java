// Stand-in for Minecraft's StainedGlassPaneBlock.
package net.minecraft.world.level.block;

import net.minecraftforge.common.Tags;

public class StainedGlassPaneBlock extends IronBarsBlock {
    public StainedGlassPaneBlock(String colour) {
        // Builds the description id from a colour string and binds forge:glass_panes, whereas
        // Minecraft's constructor takes a DyeColor and its tags come from data packs.
        super("block.minecraft." + colour + "_stained_glass_pane", Tags.Blocks.GLASS_PANES);
    }
}
