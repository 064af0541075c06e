package de.zaltatia.sarosbetterglassmod.listener;

import com.mojang.logging.LogUtils;

import de.zaltatia.sarosbetterglassmod.config.ModConfig;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;
import de.zaltatia.sarosbetterglassmod.util.GlassUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * Enhanced listener that detects when an entity breaks through glass.
 * Tracks the rate of deceleration to determine if glass should break.
 */
@Mod.EventBusSubscriber(modid = "sarosbetterglassmod")
public class EntityGlassBreakListener {

    /**
     * Break reports go here: info level for players, debug level for other entities.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    // Store previous velocities and last glass breaking times for each entity
    private static final Map<UUID, Vec3> previousVelocities = new HashMap<>();
    /**
     * Both maps are static and keyed by entity UUID, so they hold entries across all levels. Break
     * times are wall-clock milliseconds, not game ticks.
     */
    private static final Map<UUID, Long> lastGlassBreakTimes = new HashMap<>();
    
    // Minimum time between glass breaks for the same entity in milliseconds
    private static final long GLASS_BREAK_COOLDOWN = 1000; // 1 seconds
    
    /**
     * Gate order per living entity: server only, config, speed, cooldown, deceleration, damage
     * estimate, and only then the block scan.
     */
    @SubscribeEvent
    public static void onEntityTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();

        // Only process on server
        if (level.m_5776_()) {
            return;
        }

        // Check if entity glass breaking is enabled in the config
        if (!ModConfig.enableEntityGlassBreaking) return;

        // Get current velocity
        Vec3 velocity = entity.m_20184_();
        // Speed is the length of the movement vector.
        double speed = velocity.m_82553_();

        // Adjust movement speed threshold based on entity size
        double speedThreshold = 0.1;
        // Entities wider than 1.0 or taller than 2.0 use half the speed threshold (0.05 instead of
        // 0.1).
        if (entity.m_20205_() > 1.0 || entity.m_20206_() > 2.0) {
            speedThreshold = 0.05;
        }

        // Only check for glass breaking if entity is moving fast enough
        if (speed < speedThreshold) {
            // Update stored velocity and return
            previousVelocities.put(entity.m_20148_(), velocity);
            // The velocity is stored even when slow, so the next fast tick measures its change
            // against a recent value. This return also skips the periodic cleanup below.
            return;
        }

        // Check cooldown for this entity
        UUID entityId = entity.m_20148_();
        long currentTime = System.currentTimeMillis();
        Long lastBreakTime = lastGlassBreakTimes.get(entityId);

        // The 1000 ms cooldown uses wall-clock time, so it does not depend on how many ticks pass.
        if (lastBreakTime != null && currentTime - lastBreakTime < GLASS_BREAK_COOLDOWN) {
            // Entity is in cooldown, skip glass breaking check but update velocity
            previousVelocities.put(entityId, velocity);
            return;
        }

        // Calculate deceleration
        Vec3 prevVelocity = previousVelocities.getOrDefault(entityId, Vec3.f_82478_);
        // Any change in velocity counts, including speeding up or turning. With no stored value
        // the comparison is against zero, so deceleration equals the current speed.
        Vec3 velocityChange = prevVelocity.m_82546_(velocity);
        double deceleration = velocityChange.m_82553_();

        // Update stored velocity
        previousVelocities.put(entityId, velocity);

        // Adjust deceleration threshold based on entity size
        double decelerationThreshold = 0.05;
        // Large entities (same size rule as the speed check) need only 0.03 deceleration instead
        // of 0.05.
        if (entity.m_20205_() > 1.0 || entity.m_20206_() > 2.0) {
            decelerationThreshold = 0.03;
        }

        // For big entities, we don't need as drastic a deceleration to break glass
        // Entities should be able to run through windows
        if (deceleration > decelerationThreshold) {
            // Calculate potential glass damage based on velocity and mass
            // For simplicity, we'll use speed * deceleration * 10 as an approximation of damage
            double sizeFactor = (entity.m_20205_() * entity.m_20206_()) / 2; // Rough estimate of entity size
            // Example: speed 0.3 and deceleration 0.1 give 0.3 when sizeFactor is at most 1, since
            // the max keeps small entities at factor 1. A width of 2 and height of 3 give
            // sizeFactor 3, so the result is 0.9.
            double potentialDamage = speed * deceleration * 10.0 * Math.max(1.0, sizeFactor); // Larger entities break glass easier

            // Check if the potential damage is enough to break glass
            // Use the configurable threshold from ModConfig
            if (potentialDamage >= ModConfig.entityGlassBreakingThreshold) {
                // Entity should break through glass - check if there's glass in front
                if (checkAndBreakGlass(entity, level, velocity)) {
                    // Update the last glass break time for this entity
                    lastGlassBreakTimes.put(entityId, currentTime);

                    // For player entities, log with higher visibility
                    if (entity instanceof Player) {
                        LOGGER.info("Player broke through glass! Potential damage: {} hearts", potentialDamage);
                    } else {
                        LOGGER.debug("Entity {} broke through glass! Potential damage: {} hearts",
                                entity.m_6095_().m_20675_(), potentialDamage);
                    }
                }
            }
        }

        // Clean up old entries periodically (every ~10 seconds)
        if (level.m_46467_() % 200 == 0) {
            // Cleanup runs only on ticks where game time is divisible by 200, and only if some
            // entity gets this far on that tick. Entries older than 60 seconds are dropped.
            long expiryTime = currentTime - 60000; // 1 minute expiry
            // Velocity history is dropped for every entity without a break in the last minute,
            // including ones that never broke glass (default 0L). Their next deceleration is then
            // measured against zero.
            previousVelocities.entrySet().removeIf(entry -> 
                lastGlassBreakTimes.getOrDefault(entry.getKey(), 0L) < expiryTime);
            lastGlassBreakTimes.entrySet().removeIf(entry -> entry.getValue() < expiryTime);
        }
    }
    
    /**
     * Checks for glass blocks in the direction of movement and breaks them if found
     * 
     * @param entity The entity that is moving
     * @param level The level the entity is in
     * @param velocity The entity's velocity vector
     * @return True if glass was broken, false otherwise
     */
    private static boolean checkAndBreakGlass(LivingEntity entity, Level level, Vec3 velocity) {
        // Get normalized movement direction
        Vec3 direction = velocity.m_82541_();
        
        // Check the block in front of the entity
        AABB entityBox = entity.m_20191_();
        // The bounding box extents feed the look-ahead distance below.
        double width = entityBox.m_82362_();
        double height = entityBox.m_82376_();
        
        // Adjust check distance based on entity size
        double speedFactor = Math.min(2.0, velocity.m_82553_() * 5.0);
        // Example: speed 0.3 gives speedFactor 1.5, and a width of 0.6 then gives 0.9 blocks. At
        // speed 0.4 or more the factor is capped at 2, and widths under 0.5 count as 0.5.
        double lookAhead = Math.max(width, 0.5) * speedFactor;
        
        // Create a box in front of the entity that represents the window checking zone
        AABB checkBox = entityBox.m_82400_(0.2).m_82386_(
                direction.f_82479_ * lookAhead,
                direction.f_82480_ * lookAhead,
                direction.f_82481_ * lookAhead
        );
        
        // For each block in the check box, see if it's glass. An entity on the ground is scanned
        // from its feet up, so the floor under it is never taken for a window.
        double minY = entity.m_20096_() ? Math.max(checkBox.f_82289_, entityBox.f_82289_) : checkBox.f_82289_;
        for (int x = (int) Math.floor(checkBox.f_82288_); x <= (int) Math.floor(checkBox.f_82291_); x++) {
            // The bounds are inclusive block coordinates from the floored box edges. Blocks are
            // scanned in x, y, z order.
            for (int y = (int) Math.floor(minY); y <= (int) Math.floor(checkBox.f_82292_); y++) {
                for (int z = (int) Math.floor(checkBox.f_82290_); z <= (int) Math.floor(checkBox.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);
                    Block block = state.m_60734_();
                    
                    if (GlassUtil.isGlassBlock(block)) {
                        LOGGER.debug("Entity {} is breaking glass at {}", entity.m_6095_().m_20675_(), pos);
                        
                        // Returns on the first glass block found, so at most one block breaks per
                        // call.
                        return handleGlassBreak(level, pos, direction, entity);
                    }
                }
            }
        }
        
        return false;
    }
    
    /**
     * Breaks the glass block at pos, if it is glass, with particles, shards and sound.
     * 
     * @param level The level the glass is in
     * @param pos The position of the glass block
     * @param direction The direction the shards fly, or null for none
     * @param breaker The entity breaking the glass, or null
     * @return True if glass was broken, false otherwise
     */
    public static boolean handleGlassBreak(Level level, BlockPos pos, Vec3 direction, Entity breaker) {
        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();
        if (!GlassUtil.isGlassBlock(block)) {
            return false;
        }
        
        // Break the glass
        level.m_46953_(pos, false, breaker);
        
        // Create glass particles - always create these for visual feedback
        createGlassParticles(level, pos, state);
        
        // Particles and sound always play, but shards depend on the shard config.
        if (ModConfig.enableGlassShards) {
            // Spawn some falling glass shards
            spawnGlassShards(level, pos, block, direction == null ? Vec3.f_82478_ : direction);
        }
        
        // Play sound effect
        level.m_5594_(null, pos, SoundEvents.f_11983_, SoundSource.BLOCKS, 1.0F, 1.0F);
        
        return true;
    }
    
    /**
     * Creates particle effects when glass breaks.
     * 
     * @param level The level to create particles in
     * @param pos The position of the broken glass
     * @param state The state of the broken glass block
     */
    private static void createGlassParticles(Level level, BlockPos pos, BlockState state) {
        // Only create particles on server
        if (level.m_5776_()) {
            return;
        }
        
        // Particles are sent through the server level, which the client-side check above already
        // guarantees.
        if (level instanceof ServerLevel serverLevel) {
            // Create a block particle
            BlockParticleOption options = new BlockParticleOption(ParticleTypes.f_123794_, state);
            
            // Calculate position (center of the block)
            double x = pos.m_123341_() + 0.5;
            double y = pos.m_123342_() + 0.5;
            double z = pos.m_123343_() + 0.5;
            
            // Spawn a burst of particles
            for (int i = 0; i < 50; i++) {
                // Random spread in all directions
                double velX = level.f_46441_.m_188583_() * 0.2;
                double velY = level.f_46441_.m_188583_() * 0.2;
                double velZ = level.f_46441_.m_188583_() * 0.2;
                
                serverLevel.m_8767_(
                        options,
                        x, y, z,
                        1, // count - we create a single particle at a time
                        velX, velY, velZ,
                        0.05  // speed
                );
            }
        }
    }
    
    /**
     * Spawns falling glass shard entities when glass breaks.
     * 
     * @param level The level to spawn shards in
     * @param pos The position of the broken glass
     * @param block The block that was broken
     * @param direction The direction the entity was moving
     */
    private static void spawnGlassShards(Level level, BlockPos pos, Block block, Vec3 direction) {
        // Only spawn entities on server
        if (level.m_5776_()) {
            return;
        }
        
        // Number of shards to spawn
        int count = level.f_46441_.m_188503_(4) + 3; // 3-6 shards
        
        for (int i = 0; i < count; i++) {
            // Calculate position with slight randomization
            double x = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
            double y = pos.m_123342_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
            double z = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
            
            // Create glass shard entity
            GlassShardEntity shard = new GlassShardEntity(level, x, y, z, block);
            
            // Set velocity based on direction plus randomness
            double velX = direction.f_82479_ * 0.2 + (level.f_46441_.m_188500_() - 0.5) * 0.1;
            double velY = direction.f_82480_ * 0.2 + (level.f_46441_.m_188500_() - 0.5) * 0.1;
            double velZ = direction.f_82481_ * 0.2 + (level.f_46441_.m_188500_() - 0.5) * 0.1;
            
            shard.m_20334_(velX, velY, velZ);
            
            // Add to world
            level.m_7967_(shard);
        }
    }
}
