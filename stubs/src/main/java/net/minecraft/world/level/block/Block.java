// Stand-in for Minecraft's Block: a kind of block, its name and the tags it is bound to.
package net.minecraft.world.level.block;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String descriptionId;
    private final BlockState defaultState = new BlockState(this);

    @SafeVarargs
    public Block(String descriptionId, TagKey<Block>... tags) {
        this.descriptionId = descriptionId;
        for (TagKey<Block> tag : tags) {
            tag.bind(this);
        }
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public String m_7705_() {
        return descriptionId;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
