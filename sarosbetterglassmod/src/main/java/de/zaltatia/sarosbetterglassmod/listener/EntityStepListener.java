package de.zaltatia.sarosbetterglassmod.listener;

import de.zaltatia.sarosbetterglassmod.config.ModConfig;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listener that handles when an entity steps on glass shards.
 * When an entity walks over glass shards, they take damage.
 */
@Mod.EventBusSubscriber(modid = "sarosbetterglassmod")
public class EntityStepListener {

    // Track when each entity last took damage to prevent spamming
    private static final Map<UUID, Long> lastDamageTimes = new HashMap<>();

    // Minimum time between damage instances in milliseconds
    private static final long DAMAGE_COOLDOWN = 500;

    private static final Block[] GLASS_BLOCKS = {
        Blocks.f_50016_
    };

    /**
     * Gate order per living entity: server only, config, on ground, boots, creative player, then
     * cooldown.
     */
    @SubscribeEvent
    public static void onEntityStep(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();

        // Only process on server
        if (level.m_5776_()) {
            return;
        }

        // Check if glass shard damage is enabled in the config
        if (!ModConfig.enableGlassShardDamage) {
            return;
        }

        // Only process if entity is on ground
        if (!entity.m_20096_()) {
            return;
        }

        // Check if shoes protection is enabled and entity is wearing shoes
        if (ModConfig.shoesProtectFromGlass && hasBootsEquipped(entity)) {
            // Any non-empty feet slot counts as boots, whatever the item is.
            return; // Shoes provide protection, exit early
        }

        // Skip damage check for creative mode players
        if (entity instanceof Player player && player.m_7500_()) {
            return;
        }

        // Check if entity is in cooldown period
        UUID entityId = entity.m_20148_();
        long currentTime = System.currentTimeMillis();
        Long lastDamageTime = lastDamageTimes.get(entityId);

        // There is a 500 ms wall-clock cooldown between hits. The entry is written only when
        // damage actually lands.
        if (lastDamageTime != null && currentTime - lastDamageTime < DAMAGE_COOLDOWN) {
            // Entity is still in cooldown period
            return;
        }

        // Check for glass shard entities near the entity's feet
        if (entity.m_20096_() && entity.m_6084_()) {
            // Check if this entity is near glass shards
            boolean hasGlassShardsNearby = checkForGlassShardsNearby(entity);

            if (hasGlassShardsNearby) {
                // Apply damage directly
                float damageAmount = (float) ModConfig.glassShardDamageAmount;
                // The cooldown time is recorded only when the hurt call returns true, so refused
                // damage is tried again on the next tick.
                boolean damaged = entity.m_6469_(level.m_269111_().m_269325_(), damageAmount);

                if (damaged) {
                    // Update last damage time, dropping entries whose cooldown has run out
                    lastDamageTimes.values().removeIf(time -> currentTime - time >= DAMAGE_COOLDOWN);
                    lastDamageTimes.put(entityId, currentTime);

                    // Sound effects
                    level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                            SoundEvents.f_12323_, SoundSource.PLAYERS, 0.5F, 1.0F);
                    level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                            SoundEvents.f_11987_, SoundSource.BLOCKS, 0.8F, 0.8F + level.f_46441_.m_188501_() * 0.4F);

                    // Debug
                    if (entity instanceof Player) {
                        System.out.println("Player took glass shard damage from direct approach!");
                    }
                }
            }
        }
    }

    /**
     * Checks if there are any glass shard entities near this entity
     *
     * @param entity The entity to check around
     * @return True if glass shards are nearby
     */
    private static boolean checkForGlassShardsNearby(Entity entity) {
        // The search box is 1 block wide horizontally and ±0.1 high around the entity's feet
        // position.
        Level level = entity.m_9236_();

        // Get entity's position and create a small search box around the feet
        AABB searchBox = new AABB(
                entity.m_20185_() - 0.5, entity.m_20186_() - 0.1, entity.m_20189_() - 0.5,
                entity.m_20185_() + 0.5, entity.m_20186_() + 0.1, entity.m_20189_() + 0.5
        );

        // Find all grounded glass shard entities in the box
        List<GlassShardEntity> shards = level.m_6443_(GlassShardEntity.class, searchBox,
                (shard) -> shard.isOnGround());

        // If we found any, debug output for player
        if (!shards.isEmpty() && entity instanceof Player) {
            System.out.println("Found " + shards.size() + " glass shards near player!");
        }

        // Only shards reporting isOnGround are counted, so airborne shards never cause damage.
        return !shards.isEmpty();
    }

    /**
     * Checks if the entity is wearing boots/shoes
     *
     * @param entity The entity to check
     * @return True if the entity has boots equipped
     */
    private static boolean hasBootsEquipped(LivingEntity entity) {
        // Get the boots (feet slot)
        ItemStack boots = entity.m_6844_(EquipmentSlot.FEET);

        // Check if there's actually something in the boots slot
        return !boots.m_41619_();
    }
}
