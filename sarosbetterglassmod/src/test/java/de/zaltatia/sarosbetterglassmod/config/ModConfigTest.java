/*
 * Checks that the values loaded from the config spec match its defaults and that a reload changes
 * the static ModConfig fields. It then checks that a lowered shard count reduces the number of
 * shards an arrow leaves when it breaks glass.
 */
package de.zaltatia.sarosbetterglassmod.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zaltatia.sarosbetterglassmod.TestHost;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModConfigTest {
    /**
     * Resetting after each test means later tests, such as the one that expects a count of 23, see
     * the defaults again.
     */
    @AfterEach
    void resetConfig() {
        TestHost.resetConfig();
    }

    @Test
    void loadedValuesAreTheSpecDefaultsAndAReloadIsFollowed() throws Exception {
        TestHost.load();
        assertEquals(0.7, ModConfig.glassShardFriction);
        assertEquals(200, ModConfig.glassShardLifetime);
        assertEquals(100, ModConfig.glassShardGroundTime);
        assertEquals(2.0, ModConfig.entityGlassBreakingThreshold);
        assertTrue(ModConfig.shoesProtectFromGlass);

        // TestHost.config sets the spec value and then posts a Reloading event. The next assertion
        // shows that the static field follows that event.
        TestHost.config("glassShardCount", 5);
        assertEquals(5, ModConfig.glassShardCount);
        ServerLevel level = TestHost.level();
        TestHost.place(level, 2, 65, 0, Blocks.f_50058_);
        Arrow arrow = new Arrow(level, 0.5, 65.5, 0.5);
        // Moving 1 per tick along x from x = 0.5, the arrow reaches the glass at x = 2 within the
        // two ticks that follow.
        arrow.m_20334_(1, 0, 0);
        level.m_7967_(arrow);
        TestHost.tick(level, 2);
        assertTrue(level.m_8055_(new BlockPos(2, 65, 0)).m_60795_());
        int shards = TestHost.all(level, GlassShardEntity.class).size();
        // With a count of 5, the test accepts anywhere from 4 to 6 shards.
        assertTrue(shards >= 4 && shards <= 6, shards + " shards");
    }
}
