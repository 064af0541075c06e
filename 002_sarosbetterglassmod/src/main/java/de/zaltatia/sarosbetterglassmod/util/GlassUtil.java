package de.zaltatia.sarosbetterglassmod.util;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Utility class for glass-related operations.
 */
public class GlassUtil {

    /**
     * Determines if a block is a glass block.
     * 
     * @param block The block to check
     * @return true if the block is a glass block, false otherwise
     */
    public static boolean isGlassBlock(Block block) {
        // Check for common glass block types
        if (block instanceof GlassBlock || 
            block instanceof StainedGlassBlock ||
            block instanceof StainedGlassPaneBlock ||
            block == Blocks.f_50058_ ||
            block == Blocks.f_50185_ || 
            block == Blocks.f_152498_) {
            return true;
        }
        
        // Check if the block's description id contains 'glass'
        String blockName = block.m_7705_().toLowerCase();
        // Name matching ignores case; any name holding "glass" returns here, so every later check
        // sees only names without it.
        if (blockName.contains("glass")) {
            return true;
        }
        
        // Check for other specific naming patterns
        if (blockName.contains("pane") && (blockName.contains("glass") || blockName.contains("window"))) {
            // Given the check above, this can only match names holding both "pane" and "window".
            return true;
        }
        
        if (blockName.contains("crystal") && blockName.contains("glass")) {
            return true;
        }
        
        if (blockName.contains("window") && (blockName.contains("glass") || blockName.contains("pane"))) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Determines if a block state represents a glass block.
     * 
     * @param state The block state to check
     * @return true if the block is a glass block, false otherwise
     */
    public static boolean isGlassBlock(BlockState state) {
        // Every state of one block gets the same answer, since only the block is checked.
        return isGlassBlock(state.m_60734_());
    }
}
