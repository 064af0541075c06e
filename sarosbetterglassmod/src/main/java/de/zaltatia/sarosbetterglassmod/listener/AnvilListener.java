package de.zaltatia.sarosbetterglassmod.listener;

import de.zaltatia.sarosbetterglassmod.config.ModConfig;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;
import de.zaltatia.sarosbetterglassmod.util.GlassUtil;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listener that handles falling anvils breaking glass.
 * When an anvil falls on a glass block, it creates falling glass shards.
 */
@Mod.EventBusSubscriber(modid = "sarosbetterglassmod")
public class AnvilListener {

    /**
     * Runs on every level tick. All the work happens below, after the config and phase checks.
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Check if anvil glass breaking is enabled in the config
        if (!ModConfig.enableAnvilGlassBreaking) return;

        // Only the END phase of a server level passes, so each level is handled once per tick and
        // never on the client.
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel serverLevel))
            return;

        // Find all falling anvils in the world: any x and z within the world's limit, any build height
        AABB worldBounds = new AABB(-30000000, serverLevel.m_141937_(), -30000000,
                30000000, serverLevel.m_151558_(), 30000000);

        // The filter keeps falling block entities whose carried state matches one of three block
        // types. Every other falling block is ignored.
        List<FallingBlockEntity> fallingBlockEntities = serverLevel.m_6443_(
                FallingBlockEntity.class, worldBounds,
                entity -> entity.m_31980_().m_60713_(Blocks.f_50322_) || entity.m_31980_().m_60713_(Blocks.f_50323_) || entity.m_31980_().m_60713_(Blocks.f_50324_));

        // Check each falling anvil
        for (FallingBlockEntity fallingBlockEntity : fallingBlockEntities) {
            // Get the position directly below the anvil
            BlockPos posBelow = fallingBlockEntity.m_20183_().m_7495_();
            // The block state is read before the block is destroyed. Shards are then spawned with
            // the original glass type, because after removal this position no longer holds it.
            BlockState stateBelow = serverLevel.m_8055_(posBelow);

            // If the anvil is about to hit a glass block
            if (GlassUtil.isGlassBlock(stateBelow.m_60734_())) {
                // Spawn glass shards
                spawnGlassShards(serverLevel, posBelow, stateBelow.m_60734_());

                // Destroy the glass block
                serverLevel.m_46961_(posBelow, false);
            }
        }
    }

    /**
     * Spawns falling glass shards at the position of the broken glass block
     *
     * @param level The level to spawn the shards in
     * @param pos The position of the broken glass block
     * @param glassBlock The type of glass block that was broken
     */
    private static void spawnGlassShards(Level level, BlockPos pos, Block glassBlock) {
        // Check if glass shards are enabled in the config
        if (!ModConfig.enableGlassShards) return;

        // For anvils, spawn even more glass shards due to the impact force
        int baseCount = (int)(ModConfig.glassShardCount * 1.3); // 30% more glass shards for anvil impacts

        // Add a small random variation to the count
        int randomVariation = Math.max(1, baseCount / 5);
        // The count stays within baseCount ± randomVariation. Example: glassShardCount 10 gives
        // baseCount 13 and randomVariation 2, so 11 to 15 shards. A zero config can give -1, and
        // then the loop does not run.
        int count = baseCount - randomVariation + level.f_46441_.m_188503_(randomVariation * 2 + 1);

        for (int i = 0; i < count; i++) {
            // Create glass shard entity at random position within the block with slight spread
            double spreadFactor = 1.0;  // This controls the spread area
            // A spreadFactor of 1.0 puts each offset within ±0.5 of the block centre, so shards
            // can appear anywhere in the block cell.
            double x = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * spreadFactor;
            double y = pos.m_123342_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * spreadFactor;
            double z = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * spreadFactor;

            GlassShardEntity shard = new GlassShardEntity(level, x, y, z, glassBlock);

            // Calculate velocity to explode outward from impact center with symmetrical spread
            // First, calculate direction from center of impact to spawn position
            double dx = x - (pos.m_123341_() + 0.5);
            double dy = y - (pos.m_123342_() + 0.5);
            double dz = z - (pos.m_123343_() + 0.5);

            // Create a base velocity from impact force
            // Normalize the direction vector
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // Length is zero only when all three offsets are exactly zero. The else branch avoids
            // dividing by zero there.
            if (length > 0) {
                // Scale to 0.25-0.5
                double scaleFactor = 0.25 + level.f_46441_.m_188500_() * 0.25;
                dx = (dx / length) * scaleFactor;
                dy = (dy / length) * scaleFactor;
                dz = (dz / length) * scaleFactor;
            } else {
                // This is the fallback for a shard exactly at the centre: up to ±0.2 horizontally
                // and -0.1 to 0.1 vertically.
                dx = (level.f_46441_.m_188500_() - 0.5) * 0.4;
                dy = level.f_46441_.m_188500_() * 0.2 - 0.1;
                dz = (level.f_46441_.m_188500_() - 0.5) * 0.4;
            }

            // Adjust downward velocity for gravity but more symmetrically
            dy -= 0.05 + level.f_46441_.m_188500_() * 0.1;

            // The 0.05 to 0.15 downward bias is added after normalising, so it is not scaled away.
            // Every shard therefore gets some extra downward push.
            shard.m_20334_(dx, dy, dz);

            level.m_7967_(shard);
        }
    }
}
