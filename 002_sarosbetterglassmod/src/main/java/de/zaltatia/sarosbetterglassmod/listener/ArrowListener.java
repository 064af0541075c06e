package de.zaltatia.sarosbetterglassmod.listener;

import de.zaltatia.sarosbetterglassmod.config.ModConfig;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;
import de.zaltatia.sarosbetterglassmod.util.GlassUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;

/**
 * Listener that handles arrows breaking glass.
 * When an arrow hits a glass block, it destroys the block and continues its trajectory.
 * Also spawns falling glass shards for added visual effect.
 */
@Mod.EventBusSubscriber(modid = "sarosbetterglassmod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ArrowListener {
    
    /**
     * onProjectileImpact is an instance method, and the class-level subscriber annotation only
     * picks up static methods. The handler therefore runs only through this registration, and each
     * new instance registers one more handler.
     */
    public ArrowListener() {
        MinecraftForge.EVENT_BUS.register(this);
    }
    
    /**
     * Only active once an instance has been constructed (see onModConstruct).
     */
    @SubscribeEvent
    public void onProjectileImpact(ProjectileImpactEvent event) {
        // Check if arrow glass breaking is enabled in the config
        if (!ModConfig.enableArrowGlassBreaking) return;
        
        // Check if it's an arrow
        if (!(event.getProjectile() instanceof AbstractArrow)) return;
        
        // The cast relies on the instanceof check just above.
        AbstractArrow arrow = (AbstractArrow)event.getProjectile();
        HitResult hitResult = event.getRayTraceResult();
        
        // Only handle block hits
        if (hitResult.m_6662_() != HitResult.Type.BLOCK) return;
        
        // Only the server's level breaks blocks and spawns shards
        Level world = arrow.m_9236_();
        if (world.m_5776_()) return;
        
        // Get the hit block
        BlockPos blockPos = ((BlockHitResult)hitResult).m_82425_();
        BlockState blockState = world.m_8055_(blockPos);
        Block block = blockState.m_60734_();
        
        // Check if it's a glass block using our utility class
        if (GlassUtil.isGlassBlock(block)) {
            // Spawn glass shards with minimal velocity
            spawnGlassShards(world, blockPos, block);
            
            // Break the glass block
            world.m_46961_(blockPos, false);
            
            // Store arrow data before removing
            CompoundTag arrowData = new CompoundTag();
            // The arrow's state is written to a tag before it is discarded, so the replacement can
            // load it. Removing the arrow first would risk losing that state.
            arrow.m_20223_(arrowData);
            
            // Delete the original arrow
            arrow.m_142687_(Entity.RemovalReason.DISCARDED);
            
            // Create a new arrow at the hit position
            AbstractArrow newArrow = new Arrow(world, arrow.m_20185_(), arrow.m_20186_(), arrow.m_20189_());
            
            // Copy relevant data
            newArrow.m_20258_(arrowData);
            // Assigned after loading the tag, so this value wins over whatever the load set.
            newArrow.f_36705_ = arrow.f_36705_;
            
            // Add the new arrow to the world
            world.m_7967_(newArrow);
        }
    }
    
    /**
     * Spawns falling glass shards at the position of the broken glass block
     * 
     * @param level The level to spawn the shards in
     * @param pos The position of the broken glass block
     * @param glassBlock The type of glass block that was broken
     */
    private void spawnGlassShards(Level level, BlockPos pos, Block glassBlock) {
        // Check if glass shards are enabled in the config
        if (!ModConfig.enableGlassShards) return;
        
        // Unlike anvil impacts there is no 1.3 multiplier. Example: glassShardCount 10 gives
        // randomVariation 2 and 8 to 12 shards. A zero config can give -1, and then no shards
        // spawn.
        int baseCount = ModConfig.glassShardCount;
        
        // Add a small random variation to the count
        int randomVariation = Math.max(1, baseCount / 5);
        int count = baseCount - randomVariation + level.f_46441_.m_188503_(randomVariation * 2 + 1);
        
        for (int i = 0; i < count; i++) {
            // Create glass shard entity at random position within the block
            double spreadFactor = 0.8;  // This controls the spread area
            // A spreadFactor of 0.8 keeps each offset within ±0.4 of the centre, so shards start
            // inside the broken block.
            double x = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * spreadFactor;
            double y = pos.m_123342_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * spreadFactor;
            double z = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * spreadFactor;
            
            GlassShardEntity shard = new GlassShardEntity(level, x, y, z, glassBlock);
            
            // Calculate velocity
            // First, calculate direction from center of block to spawn position
            double dx = x - (pos.m_123341_() + 0.5);
            double dy = y - (pos.m_123342_() + 0.5);
            double dz = z - (pos.m_123343_() + 0.5);
            
            // Create a base velocity
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // This guard avoids dividing by zero when a shard lands exactly on the centre.
            if (length > 0) {
                // Scale to 0.15-0.35
                double scaleFactor = 0.15 + level.f_46441_.m_188500_() * 0.2;
                dx = (dx / length) * scaleFactor;
                dy = (dy / length) * scaleFactor;
                dz = (dz / length) * scaleFactor;
            } else {
                // Small random velocities if at center
                dx = (level.f_46441_.m_188500_() - 0.5) * 0.25;
                // In the centre fallback the vertical speed is 0 to 0.25, never downward.
                dy = level.f_46441_.m_188500_() * 0.25;
                dz = (level.f_46441_.m_188500_() - 0.5) * 0.25;
            }
            
            // Add small upward velocity with reduced randomness
            dy += 0.05 + level.f_46441_.m_188500_() * 0.1;
            
            // The vertical speed includes the extra 0.05 to 0.15 upward push added after scaling,
            // unlike the downward bias used for anvil impacts.
            shard.m_20334_(dx, dy, dz);
            
            level.m_7967_(shard);
        }
    }
    
    /**
     * Subscribes on the MOD bus, which is where the construct and setup lifecycle events are
     * posted.
     */
    @Mod.EventBusSubscriber(modid = "sarosbetterglassmod", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ModEventSubscriber {
        @SubscribeEvent
        public static void onModConstruct(FMLConstructModEvent event) {
            // Register the listener when the mod is constructed, on either physical side. This is
            // the only place an instance is created, so arrow glass breaking depends on it.
            new ArrowListener();
        }
        
        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
        }
        
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
        }
    }
}
