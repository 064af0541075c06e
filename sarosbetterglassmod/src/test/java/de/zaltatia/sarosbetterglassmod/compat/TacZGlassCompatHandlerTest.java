/*
 * Checks the TAC Zero path by posting an AmmoHitBlockEvent directly on the Forge bus, with a
 * kinetic bullet owned by a non-creative player. A hit on glass must turn the block into air and
 * leave 3 to 6 shards. A hit on stone must leave the stone in place and add no shards.
 */
package de.zaltatia.sarosbetterglassmod.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tacz.guns.api.event.server.AmmoHitBlockEvent;
import com.tacz.guns.entity.EntityKineticBullet;

import de.zaltatia.sarosbetterglassmod.TestHost;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;

class TacZGlassCompatHandlerTest {
    static void shoot(ServerLevel level, BlockPos pos) {
        // The bullet is created from its type but never added to the level; the handler sees it
        // only through the event.
        EntityKineticBullet bullet = EntityKineticBullet.TYPE.m_20615_(level);
        bullet.setOwner(new Player(level, false));
        // Forge's bus delivers the event synchronously, so the assertions can run straight after
        // posting without ticking the level.
        MinecraftForge.EVENT_BUS.post(new AmmoHitBlockEvent(level, new BlockHitResult(pos), bullet));
    }

    @Test
    void aBulletBreaksGlassIntoShardsAndLeavesStone() throws Exception {
        ServerLevel level = TestHost.level();
        BlockPos glass = new BlockPos(0, 65, 0);
        TestHost.place(level, 0, 65, 0, Blocks.f_50058_);
        shoot(level, glass);
        assertTrue(level.m_8055_(glass).m_60795_());
        int shards = TestHost.all(level, GlassShardEntity.class).size();
        assertTrue(shards >= 3 && shards <= 6, shards + " shards");

        BlockPos stone = new BlockPos(0, 64, 0);
        shoot(level, stone);
        assertSame(Blocks.STONE, level.m_8055_(stone).m_60734_());
        // No tick has passed, so the shards from the first shot are still alive, and an unchanged
        // count means the stone hit spawned none.
        assertEquals(shards, TestHost.all(level, GlassShardEntity.class).size());
    }
}
