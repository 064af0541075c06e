/*
 * Drops falling blocks onto a single glass block on the floor. Each of the three anvil blocks must
 * break the glass into 24 to 34 shards and then keep falling onto the stone. The same must work
 * far from the origin. Sand, or an anvil while anvil breaking is switched off, must come to rest
 * on top of the glass instead.
 */
package de.zaltatia.sarosbetterglassmod.listener;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zaltatia.sarosbetterglassmod.TestHost;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AnvilListenerTest {
    static final BlockPos GLASS = new BlockPos(0, 65, 0);

    /** A level with glass on the floor and the block falling just above it, after one tick. */
    static ServerLevel dropOnGlass(Block falling) throws Exception {
        return dropOnGlass(falling, GLASS);
    }

    static ServerLevel dropOnGlass(Block falling, BlockPos glass) throws Exception {
        ServerLevel level = TestHost.level();
        TestHost.place(level, glass.m_123341_(), glass.m_123342_(), glass.m_123343_(), Blocks.f_50058_);
        // The falling block starts 1.2 above the glass block's base, only 0.2 above its top, so
        // the single tick in dropOnGlass is enough to reach it.
        level.m_7967_(new FallingBlockEntity(level, glass.m_123341_() + 0.5, glass.m_123342_() + 1.2,
                glass.m_123343_() + 0.5, falling.m_49966_()));
        level.tick();
        return level;
    }

    @AfterEach
    void resetConfig() {
        TestHost.resetConfig();
    }

    @Test
    void fallingAnvilsBreakTheGlassBelowIntoShardsAndFallOn() throws Exception {
        for (Block anvil : new Block[] {Blocks.f_50322_, Blocks.f_50323_, Blocks.f_50324_}) {
            ServerLevel level = dropOnGlass(anvil);
            assertTrue(level.m_8055_(GLASS).m_60795_(), anvil + " broke the glass");
            int shards = TestHost.all(level, GlassShardEntity.class).size();
            assertTrue(shards >= 24 && shards <= 34, shards + " shards");
            TestHost.tick(level, 20);
            // After 20 ticks the anvil occupies the glass's old position, so it fell through onto
            // the floor at y = 64.
            assertSame(anvil, level.m_8055_(GLASS).m_60734_(), "fell on to the floor");
        }

        // The TestHost floor covers only x and z from −8 to 8, so at this position only the
        // breaking of the glass is checked.
        BlockPos farAway = new BlockPos(1000, 70, -1000);
        assertTrue(dropOnGlass(Blocks.f_50322_, farAway).m_8055_(farAway).m_60795_(), "far from the origin too");
    }

    @Test
    void sandOrASwitchedOffAnvilLandsOnTheGlass() throws Exception {
        // Sand comes to rest on the glass, so the glass stays at y = 65 and the sand settles at y
        // = 66.
        ServerLevel level = dropOnGlass(Blocks.SAND);
        TestHost.tick(level, 20);
        assertSame(Blocks.f_50058_, level.m_8055_(GLASS).m_60734_());
        assertSame(Blocks.SAND, level.m_8055_(new BlockPos(0, 66, 0)).m_60734_());

        // With anvil breaking switched off, the anvil lands on the glass just as the sand does.
        TestHost.config("enableAnvilGlassBreaking", false);
        level = dropOnGlass(Blocks.f_50322_);
        TestHost.tick(level, 20);
        assertSame(Blocks.f_50058_, level.m_8055_(GLASS).m_60734_());
        assertSame(Blocks.f_50322_, level.m_8055_(new BlockPos(0, 66, 0)).m_60734_());
    }
}
