/*
 * Checks how much health a player loses standing on a GlassShardEntity in a TestHost level, and
 * which cases cause no loss. Those cases are boots while shoesProtectFromGlass is on, a Player
 * built with true as its second argument, or enableGlassShardDamage switched off. Config changes
 * pile up within a test until the reset after it.
 */
package de.zaltatia.sarosbetterglassmod.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.zaltatia.sarosbetterglassmod.TestHost;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EntityStepListenerTest {
    /** Puts the entity on the floor over a shard, ticks until both have landed, and returns the health lost. */
    static float hurtByStandingOnAShard(ServerLevel level, LivingEntity entity) {
        entity.m_6034_(0.5, 65, 0.5);
        level.m_7967_(entity);
        GlassShardEntity shard = new GlassShardEntity(level, 0.5, 65, 0.5, Blocks.f_50058_);
        // The shard starts where the entity does with no movement, so after three ticks both rest
        // at the same spot.
        shard.m_20334_(0, 0, 0);
        level.m_7967_(shard);
        TestHost.tick(level, 3);
        // Assumes a starting health of 20, so a player left at 19 reports 1.0.
        return 20.0F - entity.getHealth();
    }

    @AfterEach
    void resetConfig() {
        TestHost.resetConfig();
    }

    @Test
    void standingOnSettledShardsHurtsOnceWithinTheCooldown() throws Exception {
        ServerLevel level = TestHost.level();
        Player player = new Player(level, false);
        assertEquals(1.0F, hurtByStandingOnAShard(level, player));
        // Three more ticks with health still at 19 show no second hit within the cooldown.
        TestHost.tick(level, 3);
        assertEquals(19.0F, player.getHealth());
    }

    @Test
    void bootsCreativeOrTheSwitchKeepFeetWhole() throws Exception {
        ServerLevel level = TestHost.level();
        Player booted = new Player(level, false);
        booted.setItemSlot(EquipmentSlot.FEET, new ItemStack("minecraft:leather_boots"));
        assertEquals(0.0F, hurtByStandingOnAShard(level, booted));
        assertEquals(0.0F, hurtByStandingOnAShard(TestHost.level(), new Player(level, true)));

        TestHost.config("shoesProtectFromGlass", false);
        level = TestHost.level();
        Player bootedUnprotected = new Player(level, false);
        bootedUnprotected.setItemSlot(EquipmentSlot.FEET, new ItemStack("minecraft:leather_boots"));
        assertEquals(1.0F, hurtByStandingOnAShard(level, bootedUnprotected));

        // A bare player, like the one that took 1.0 in the first test, must now take nothing.
        TestHost.config("enableGlassShardDamage", false);
        level = TestHost.level();
        assertEquals(0.0F, hurtByStandingOnAShard(level, new Player(level, false)));
    }
}
