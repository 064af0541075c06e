package de.zaltatia.sarosbetterglassmod.util;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GlassBlock;
import net.minecraft.world.level.block.StainedGlassBlock;
import net.minecraft.world.level.block.StainedGlassPaneBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

/**
 * Utility-Klasse für Glas-spezifische Operationen
 */
public class GlassUtil {

    /**
     * Prüft, ob ein Block ein Glasblock ist
     */
    public static boolean isGlassBlock(Block block) {
        // Dieser Block wird ausdrücklich ausgeschlossen
        if (block == Blocks.f_50183_) {
            // Checked before every other test, so this block yields false even when a later test
            // would match it.
            return false;
        }

        // Dann prüfe, ob es ein bekannter Glasblock ist
        if (block instanceof GlassBlock ||
            block instanceof StainedGlassBlock ||
            block instanceof StainedGlassPaneBlock ||
            block == Blocks.f_50058_ ||
            block == Blocks.f_50185_ ||
            block == Blocks.f_152498_) {
            return true;
        }

        // Prüfe auf Tags für andere Mods
        BlockState state = block.m_49966_();
        // The tag test uses the block's default state.
        if (state.m_204336_(Tags.Blocks.GLASS) ||
            state.m_204336_(Tags.Blocks.GLASS_PANES)) {
            return true;
        }

        // Prüfe auf Block-Namen (für Mods die keine Tags verwenden)
        String blockName = block.m_7705_().toLowerCase();
        // Lowercased above, so this matches "glass" anywhere in the name regardless of case.
        if (blockName.contains("glass")) {
            return true;
        }

        // Prüfe auf andere spezielle Glas-Blöcke
        if (blockName.contains("pane") && (blockName.contains("glass") || blockName.contains("window"))) {
            return true;
        }

        // Prüfe auf verschiedene Mod-spezifische Benennungen
        if (blockName.contains("crystal") && blockName.contains("glass")) {
            return true;
        }

        // A name containing both "window" and "pane" counts, even without "glass".
        if (blockName.contains("window") && (blockName.contains("glass") || blockName.contains("pane"))) {
            return true;
        }

        return false;
    }

    /**
     * Prüft, ob ein Block ein Glasblock ist (BlockState Version)
     */
    public static boolean isGlassBlock(BlockState state) {
        // Only the block decides; the state's properties never change the result.
        return isGlassBlock(state.m_60734_());
    }
}
