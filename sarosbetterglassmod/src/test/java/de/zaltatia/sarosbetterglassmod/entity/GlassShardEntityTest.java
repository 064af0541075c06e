/*
 * Checks the shard entity's own behaviour. The tests cover its motion on the first tick, landing
 * and the switch to the ground lifetime, the exact tick on which it is removed, and saving and
 * loading its state. They also check the glass type derived from the source block, and damage to
 * the first living entity it hits, which spares a creative player.
 */
package de.zaltatia.sarosbetterglassmod.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zaltatia.sarosbetterglassmod.TestHost;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class GlassShardEntityTest {
    /** A red stained glass shard dropped from above the floor. */
    static GlassShardEntity drop(ServerLevel level, double y) {
        // The later save test expects type 15 for this block.
        GlassShardEntity shard = new GlassShardEntity(level, 0.5, y, 0.5, Blocks.f_50214_);
        shard.m_20334_(0.1, 0, 0);
        level.m_7967_(shard);
        return shard;
    }

    @Test
    void aShardFallsLandsSettlesAndExpires() throws Exception {
        ServerLevel level = TestHost.level();
        GlassShardEntity shard = drop(level, 68);
        level.tick();
        Vec3 motion = shard.m_20184_();
        // After one tick, x motion is 0.1 × (1 − 0.7 × 0.2) = 0.086, where 0.7 is the default
        // friction. Y motion falls from 0 to −0.04.
        assertEquals(0.1 * (1 - 0.7 * 0.2), motion.f_82479_, 1e-9);
        assertEquals(-0.04, motion.f_82480_, 1e-9);

        // Forty ticks is enough time to fall from y = 68 to the top of the floor.
        for (int i = 0; i < 40 && !shard.isOnGround(); i++) {
            level.tick();
        }
        assertTrue(shard.isOnGround());
        // The floor blocks sit at y = 64, so a shard resting on top of them has y = 65.
        assertEquals(65.0, shard.m_20186_(), 1e-9);
        assertTrue(shard.getLifetime() <= 100, "switched to the ground time");

        // The shard is still alive after exactly getLifetime() more ticks and gone one tick later,
        // which fixes the tick on which it expires.
        TestHost.tick(level, shard.getLifetime());
        assertTrue(shard.m_6084_());
        TestHost.tick(level, 1);
        assertFalse(shard.m_6084_());
        assertTrue(TestHost.all(level, GlassShardEntity.class).isEmpty());
    }

    @Test
    void aSavedShardLoadsAgainWithItsStateAndTypesFollowTheirBlock() throws Exception {
        ServerLevel level = TestHost.level();
        // The shard is dropped from just above the floor, so 20 ticks are enough for it to land
        // before it is saved.
        GlassShardEntity shard = drop(level, 65.5);
        TestHost.tick(level, 20);
        CompoundTag tag = new CompoundTag();
        shard.m_20223_(tag);
        // The loaded copy is created from the registered type, so any state it has can only come
        // from the tag.
        GlassShardEntity loaded = ModEntityTypes.GLASS_SHARD.get().m_20615_(level);
        loaded.m_20258_(tag);
        assertEquals(15, loaded.getGlassType());
        assertEquals(shard.getLifetime(), loaded.getLifetime());
        assertTrue(loaded.isOnGround());

        // Each block maps to a fixed type: f_152498_ gives the tinted type 17, and f_50306_ gives
        // 104, which is above 100.
        assertEquals(17, new GlassShardEntity(level, 0, 70, 0, Blocks.f_152498_).getGlassType());
        assertEquals(104, new GlassShardEntity(level, 0, 70, 0, Blocks.f_50306_).getGlassType());
    }

    @Test
    void aFastShardCutsTheFirstLivingEntityButNotACreativePlayer() throws Exception {
        ServerLevel level = TestHost.level();
        LivingEntity pig = EntityType.PIG.m_20615_(level);
        pig.m_6034_(0.5, 65, 0.5);
        level.m_7967_(pig);
        // Starting at z = −0.1 and moving 0.5 per tick along z, the shard reaches the pig at z =
        // 0.5 within one tick.
        GlassShardEntity shard = new GlassShardEntity(level, 0.5, 65.5, -0.1, Blocks.f_50058_);
        shard.m_20334_(0, 0, 0.5);
        level.m_7967_(shard);
        level.tick();
        // Health drops by one point, from 20 to 19. The damage source has type "thrown" with the
        // shard as its direct entity, and the shard is removed.
        assertEquals(19.0F, pig.getHealth(), 1e-6);
        assertEquals("thrown", pig.getLastDamageSource().type());
        assertSame(shard, pig.getLastDamageSource().directEntity());
        assertFalse(shard.m_6084_());

        level = TestHost.level();
        Player creative = new Player(level, true);
        creative.m_6034_(0.5, 65, 0.5);
        level.m_7967_(creative);
        shard = new GlassShardEntity(level, 0.5, 65.5, -0.1, Blocks.f_50058_);
        shard.m_20334_(0, 0, 0.5);
        level.m_7967_(shard);
        level.tick();
        // The creative player takes no damage and the shard stays alive, so a blocked hit does not
        // use up the shard.
        assertEquals(20.0F, creative.getHealth());
        assertTrue(shard.m_6084_());
    }
}
