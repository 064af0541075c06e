/*
 * Fires arrows along x at a block three blocks ahead. On a server with breaking enabled, a glass
 * target must become air and leave 19 to 27 shards. The arrow that hit must be replaced by a new
 * arrow that keeps its type, motion, pickup rule and critical flag and flies on through the gap.
 * Stone, a client level or the config switch must leave the block in place and the arrow stuck.
 */
package de.zaltatia.sarosbetterglassmod.listener;

import static de.zaltatia.sarosbetterglassmod.TestHost.all;
import static de.zaltatia.sarosbetterglassmod.TestHost.place;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zaltatia.sarosbetterglassmod.TestHost;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ArrowListenerTest {
    static final BlockPos TARGET = new BlockPos(3, 65, 0);

    /** Places the block at TARGET and shoots an arrow at it. */
    static Arrow shootAt(Level level, Block block) {
        place(level, 3, 65, 0, block);
        // Starting at x = 0.5 and moving 1 per tick, the arrow reaches the target at x = 3 within
        // a few ticks.
        Arrow arrow = new Arrow(level, 0.5, 65.5, 0.5);
        arrow.m_20334_(1, 0, 0);
        level.m_7967_(arrow);
        return arrow;
    }

    /** Ticks until the arrow hits something, at most a few ticks. */
    static void tickUntilHit(ServerLevel level, Arrow arrow) {
        // The loop stops as soon as the arrow is removed or stuck, so tests look at the state
        // right after the hit.
        for (int i = 0; i < 5 && arrow.m_6084_() && !arrow.isInGround(); i++) {
            level.tick();
        }
    }

    @AfterEach
    void resetConfig() {
        TestHost.resetConfig();
    }

    @Test
    void arrowBreaksGlassIntoShardsAndFliesOnAsANewArrow() throws Exception {
        ServerLevel level = TestHost.level();
        Arrow arrow = shootAt(level, Blocks.f_50058_);
        // The critical flag and the pickup rule are set here so the test can check that the
        // replacement arrow carries them over.
        arrow.setCritArrow(true);
        arrow.f_36705_ = AbstractArrow.Pickup.ALLOWED;
        tickUntilHit(level, arrow);

        assertTrue(level.m_8055_(TARGET).m_60795_());
        int shards = all(level, GlassShardEntity.class).size();
        // With the default count of 23, the test accepts 19 to 27 shards.
        assertTrue(shards >= 19 && shards <= 27, shards + " shards");
        // The arrow that hit is removed, and exactly one arrow remains. It has the same type but a
        // different m_20148_ value, the same x and y motion, the same pickup rule and is still
        // critical.
        assertFalse(arrow.m_6084_());
        List<AbstractArrow> arrows = all(level, AbstractArrow.class);
        assertEquals(1, arrows.size());
        AbstractArrow next = arrows.get(0);
        assertSame(arrow.m_6095_(), next.m_6095_());
        assertNotEquals(arrow.m_20148_(), next.m_20148_());
        assertEquals(arrow.m_20184_().f_82479_, next.m_20184_().f_82479_);
        assertEquals(arrow.m_20184_().f_82480_, next.m_20184_().f_82480_);
        assertEquals(AbstractArrow.Pickup.ALLOWED, next.f_36705_);
        assertTrue(((Arrow) next).isCritArrow());

        TestHost.tick(level, 2);
        // Two ticks later the new arrow is past x = 4, beyond the far side of the target, so it
        // went through the gap left by the glass.
        assertTrue(next.m_20185_() > TARGET.m_123341_() + 1, "flew on through the gap");
    }

    @Test
    void arrowSticksAndTheBlockStaysForStoneOnTheClientOrWhenSwitchedOff() throws Exception {
        ServerLevel level = TestHost.level();
        Arrow intoStone = shootAt(level, Blocks.STONE);
        tickUntilHit(level, intoStone);
        assertTrue(intoStone.isInGround());
        assertSame(Blocks.STONE, level.m_8055_(TARGET).m_60734_());

        // The client level is not ticked as a ServerLevel; the arrow's own tick is called five
        // times, and the glass stays intact, as the later assertion checks.
        ClientLevel client = new ClientLevel();
        Arrow onClient = shootAt(client, Blocks.f_50058_);
        for (int i = 0; i < 5; i++) {
            onClient.m_8119_();
        }
        assertTrue(onClient.isInGround());
        assertSame(Blocks.f_50058_, client.m_8055_(TARGET).m_60734_());

        // With arrow breaking switched off, a server arrow sticks in the glass, and no shards
        // appear.
        TestHost.config("enableArrowGlassBreaking", false);
        level = TestHost.level();
        Arrow switchedOff = shootAt(level, Blocks.f_50058_);
        tickUntilHit(level, switchedOff);
        assertTrue(switchedOff.isInGround());
        assertSame(Blocks.f_50058_, level.m_8055_(TARGET).m_60734_());
        assertTrue(all(level, GlassShardEntity.class).isEmpty());
    }
}
