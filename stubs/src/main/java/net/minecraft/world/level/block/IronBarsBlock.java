// Stand-in for Minecraft's IronBarsBlock: bars and panes.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;

public class IronBarsBlock extends Block {
    @SafeVarargs
    public IronBarsBlock(String descriptionId, TagKey<Block>... tags) {
        super(descriptionId, tags);
    }
}
