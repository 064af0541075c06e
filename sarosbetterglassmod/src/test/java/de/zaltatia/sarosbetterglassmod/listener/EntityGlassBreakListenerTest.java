/*
 * Checks when a pig moving along x breaks the panes placed two blocks either side of it. Each test
 * ticks a ServerLevel from TestHost, then reads block states, the level's particle tally and the
 * GlassShardEntity objects present. One test covers a break ahead with its particles and shards,
 * and no second break one tick later. One covers a glass floor that must stay while the pane ahead
 * goes, and one a speed or threshold too low to break anything. Config set in a test lasts until
 * the reset after it.
 */
package de.zaltatia.sarosbetterglassmod.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zaltatia.sarosbetterglassmod.TestHost;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EntityGlassBreakListenerTest {
    /**
     * The pig spawns at x 0.5, so with a positive x speed the pane at x 2 lies ahead and the one
     * at x -2 behind, both at the pig's y of 65.
     */
    static final BlockPos AHEAD = new BlockPos(2, 65, 0);
    static final BlockPos BEHIND = new BlockPos(-2, 65, 0);

    /** A pig on the floor between two panes of glass, moving along x at the given speed. */
    static LivingEntity pigRunning(ServerLevel level, double speed) {
        TestHost.place(level, 2, 65, 0, Blocks.f_50058_);
        TestHost.place(level, -2, 65, 0, Blocks.f_50058_);
        LivingEntity pig = EntityType.PIG.m_20615_(level);
        pig.m_6034_(0.5, 65, 0.5);
        pig.m_20334_(speed, 0, 0);
        level.m_7967_(pig);
        return pig;
    }

    @AfterEach
    void resetConfig() {
        TestHost.resetConfig();
    }

    @Test
    void aFastEntityCrashesThroughTheGlassAheadOncePerSecond() throws Exception {
        ServerLevel level = TestHost.level();
        LivingEntity pig = pigRunning(level, 0.6);
        level.tick();

        assertTrue(level.m_8055_(AHEAD).m_60795_());
        // The stub level sums the count of every m_8767_ call, so the tick must send exactly 50 in
        // all.
        assertEquals(50, level.getParticlesSent());
        List<GlassShardEntity> shards = TestHost.all(level, GlassShardEntity.class);
        // Any count from 3 to 6 inclusive passes; the message reports the actual count.
        assertTrue(shards.size() >= 3 && shards.size() <= 6, shards.size() + " shards");
        shards.forEach(shard -> assertTrue(shard.m_20184_().f_82479_ > 0, "flies the pig's way"));

        // Turning the pig toward BEHIND after only one tick must not break that pane too.
        pig.m_20334_(-0.6, 0, 0);
        level.tick();
        assertSame(Blocks.f_50058_, level.m_8055_(BEHIND).m_60734_(), "no second pane within a second");
    }

    @Test
    void anEntityRunningOnAGlassFloorBreaksTheWindowAheadNotTheFloor() throws Exception {
        ServerLevel level = TestHost.level();
        LivingEntity pig = pigRunning(level, 0);
        TestHost.place(level, 1, 64, 0, Blocks.f_50058_);
        TestHost.place(level, 2, 64, 0, Blocks.f_50058_);
        TestHost.tick(level, 3);
        assertTrue(pig.m_20096_());
        // Keeps the current second component of m_20184_ and sets only x, to 0.6, the speed that
        // breaks the pane in the first test.
        pig.m_20334_(0.6, pig.m_20184_().f_82480_, 0);
        level.tick();

        assertTrue(level.m_8055_(AHEAD).m_60795_());
        assertSame(Blocks.f_50058_, level.m_8055_(new BlockPos(1, 64, 0)).m_60734_());
        assertSame(Blocks.f_50058_, level.m_8055_(new BlockPos(2, 64, 0)).m_60734_());
    }

    @Test
    void aSlowEntityOrOneBelowTheThresholdBreaksNothing() throws Exception {
        ServerLevel level = TestHost.level();
        pigRunning(level, 0.3);
        level.tick();
        assertSame(Blocks.f_50058_, level.m_8055_(AHEAD).m_60734_());

        TestHost.config("entityGlassBreakingThreshold", 4.0);
        level = TestHost.level();
        pigRunning(level, 0.6);
        level.tick();
        assertSame(Blocks.f_50058_, level.m_8055_(AHEAD).m_60734_());
    }
}
