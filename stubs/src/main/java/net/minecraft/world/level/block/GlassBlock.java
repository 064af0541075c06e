// Stand-in for Minecraft's GlassBlock.
package net.minecraft.world.level.block;

import net.minecraftforge.common.Tags;

public class GlassBlock extends Block {
    public GlassBlock(String descriptionId) {
        // Binds each instance to forge:glass here, whereas in Minecraft a block's tags come from
        // data pack tag files.
        super(descriptionId, Tags.Blocks.GLASS);
    }
}
