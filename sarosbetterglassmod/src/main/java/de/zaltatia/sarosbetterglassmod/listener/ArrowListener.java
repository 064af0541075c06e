package de.zaltatia.sarosbetterglassmod.listener;

import de.zaltatia.sarosbetterglassmod.config.ModConfig;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;
import de.zaltatia.sarosbetterglassmod.util.GlassUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sarosbetterglassmod")
public class ArrowListener {

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!ModConfig.enableArrowGlassBreaking) {
            return;
        }

        // Hole das Projektil über getProjectile()
        if (!(event.getProjectile() instanceof AbstractArrow arrow)) {
            return;
        }

        Level world = arrow.m_9236_();
        if (world.m_5776_()) {
            return;
        }

        // Nur Block-Hits prüfen
        HitResult hitResult = event.getRayTraceResult();
        if (hitResult.m_6662_() != HitResult.Type.BLOCK) {
            return;
        }

        // The cast is valid only because of the block-type check above.
        BlockPos blockPos = ((BlockHitResult) hitResult).m_82425_();
        BlockState blockState = world.m_8055_(blockPos);
        Block block = blockState.m_60734_();

        if (!GlassUtil.isGlassBlock(block)) {
            return;
        }

        // Spawn glass shards
        spawnGlassShards(world, blockPos, block);

        // Remove the glass block
        world.m_46961_(blockPos, false);

        // Save arrow NBT data to preserve properties (including critical hit)
        CompoundTag arrowData = new CompoundTag();
        // The arrow's data is captured before it is discarded, so the replacement can be loaded
        // from it.
        arrow.m_20223_(arrowData);

        // Clear the UUID so Minecraft can assign a new one
        arrowData.m_128473_("UUID");

        // Discard the original arrow
        arrow.m_142687_(Entity.RemovalReason.DISCARDED);

        // Create a new arrow directly - use the same entity type to preserve properties
        EntityType<?> arrowType = arrow.m_6095_();
        // By this point the glass is already removed and the original arrow discarded, so a null
        // here leaves no arrow in the world.
        AbstractArrow newArrow = (AbstractArrow) arrowType.m_20615_(world);

        if (newArrow == null) {
            return;
        }

        // Load the saved data
        newArrow.m_20258_(arrowData);

        // Set position and copy the pickup rule
        newArrow.m_6034_(arrow.m_20185_(), arrow.m_20186_(), arrow.m_20189_());
        // This is assigned after loading, so it wins over any value the loaded data set.
        newArrow.f_36705_ = arrow.f_36705_;

        // Spawn the new arrow - it keeps its own fresh UUID since we cleared the saved one
        world.m_7967_(newArrow);
    }

    private static void spawnGlassShards(Level world, BlockPos pos, Block glassBlock) {
        // Shards have their own switch, so glass can break without spawning any.
        if (!ModConfig.enableGlassShards) {
            return;
        }

        int pieces = ModConfig.glassShardCount;
        int variation = Math.max(1, pieces / 5); // 20% variation
        // The count spreads by variation either way, with variation at least 1. For example, 10
        // pieces gives variation 2 and a bound of 5. With a count of 0 or less, the loop does not
        // run.
        int randomPieces = pieces - variation + world.f_46441_.m_188503_(variation * 2 + 1);

        for (int i = 0; i < randomPieces; i++) {
            // Calculate random offset within block bounds
            double offsetFactor = 0.8; // Keep shards within block bounds
            double offsetX = pos.m_123341_() + 0.5 + (world.f_46441_.m_188500_() - 0.5) * offsetFactor;
            double offsetY = pos.m_123342_() + 0.5 + (world.f_46441_.m_188500_() - 0.5) * offsetFactor;
            double offsetZ = pos.m_123343_() + 0.5 + (world.f_46441_.m_188500_() - 0.5) * offsetFactor;

            GlassShardEntity shard = new GlassShardEntity(world, offsetX, offsetY, offsetZ, glassBlock);

            // Calculate velocity away from block center
            double dx = offsetX - (pos.m_123341_() + 0.5);
            double dy = offsetY - (pos.m_123342_() + 0.5);
            double dz = offsetZ - (pos.m_123343_() + 0.5);

            double magnitude = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // All three offsets can land exactly on the center; dividing by a zero magnitude would
            // give NaN velocities.
            if (magnitude > 0) {
                // Normalize and add some randomness
                double velocityScale = 0.15 + world.f_46441_.m_188500_() * 0.2;
                // After normalizing, the speed depends only on velocityScale, not on how far the
                // shard sits from the center.
                dx = (dx / magnitude) * velocityScale;
                dy = (dy / magnitude) * velocityScale;
                dz = (dz / magnitude) * velocityScale;
            } else {
                // Fallback if shard spawned exactly at center
                dx = (world.f_46441_.m_188500_() - 0.5) * 0.25;
                dy = world.f_46441_.m_188500_() * 0.25;
                dz = (world.f_46441_.m_188500_() - 0.5) * 0.25;
            }

            // Add upward velocity to make shards fly up
            dy += 0.05 + world.f_46441_.m_188500_() * 0.1;

            shard.m_20334_(dx, dy, dz);
            world.m_7967_(shard);
        }
    }
}
