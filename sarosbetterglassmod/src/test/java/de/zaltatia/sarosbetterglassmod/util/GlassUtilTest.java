/*
 * Checks GlassUtil.isGlassBlock on the game's glass blocks, on non-glass ones, and on another
 * mod's blocks recognised by the Forge GLASS tag or by their name.
 */
package de.zaltatia.sarosbetterglassmod.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.Tags;

import org.junit.jupiter.api.Test;

class GlassUtilTest {
    @Test
    void glassOfEveryKindIsGlassAndBarsStoneAndAirAreNot() {
        for (Block glass : new Block[] {Blocks.f_50058_, Blocks.f_50214_, Blocks.f_152498_, Blocks.f_50185_, Blocks.f_50306_}) {
            assertTrue(GlassUtil.isGlassBlock(glass), glass.toString());
        }
        for (Block other : new Block[] {Blocks.f_50183_, Blocks.STONE, Blocks.f_50016_}) {
            // These pass the result of m_49966_ rather than the Block, so both argument kinds are
            // exercised.
            assertFalse(GlassUtil.isGlassBlock(other.m_49966_()), other.toString());
        }
    }

    @Test
    void anotherModsBlockIsGlassByForgesTagOrByItsName() {
        assertTrue(GlassUtil.isGlassBlock(new Block("block.othermod.clear_panel", Tags.Blocks.GLASS)));
        assertTrue(GlassUtil.isGlassBlock(new Block("block.othermod.frosted_glass")));
        assertTrue(GlassUtil.isGlassBlock(new Block("block.othermod.window_pane")));
        // Shares the window_ prefix with window_pane yet must be rejected.
        assertFalse(GlassUtil.isGlassBlock(new Block("block.othermod.window_frame")));
    }
}
