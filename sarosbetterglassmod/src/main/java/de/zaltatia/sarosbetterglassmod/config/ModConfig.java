/*
 * Declares sixteen options on one Forge config spec, covering glass breaking by weapons, arrows,
 * anvils and entities and the count, motion, lifetime and damage of glass shards. Each option is
 * held twice: as a private spec value that Forge reads from the config file, and as a public
 * static field that onLoad copies that value into. Code elsewhere can then read plain fields
 * without going through the spec.
 */
package de.zaltatia.sarosbetterglassmod.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Registering on the MOD bus with this mod id lets Forge find the static onLoad handler and
 * deliver this mod's config events to it.
 */
@Mod.EventBusSubscriber(modid = "sarosbetterglassmod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModConfig {
    /**
     * Every define call below adds its entry to this single builder, and the comment passed just
     * before each define is attached to that entry.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue ENABLE_TAC_WEAPON_GLASS_BREAKING = BUILDER
            .comment("Enable TAC-Zero weapons breaking glass using the Saros system instead of vanilla/weapon logic")
            .define("enableTacWeaponGlassBreaking", true);
    
    private static final ForgeConfigSpec.BooleanValue ENABLE_ARROW_GLASS_BREAKING = BUILDER
            .comment("Enable arrows breaking glass when they hit it")
            .define("enableArrowGlassBreaking", true);
    
    private static final ForgeConfigSpec.BooleanValue ENABLE_ANVIL_GLASS_BREAKING = BUILDER
            .comment("Enable anvils breaking glass when they fall on it")
            .define("enableAnvilGlassBreaking", true);
    
    private static final ForgeConfigSpec.BooleanValue ENABLE_MODDED_GLASS_SUPPORT = BUILDER
            .comment("Enable support for modded glass blocks")
            .define("enableModdedGlassSupport", true);
    
    private static final ForgeConfigSpec.BooleanValue ENABLE_GLASS_SHARDS = BUILDER
            .comment("Enable glass shards when glass breaks")
            .define("enableGlassShards", true);
    
    private static final ForgeConfigSpec.IntValue GLASS_SHARD_COUNT = BUILDER
            .comment("Number of glass shards to spawn when glass breaks")
            .defineInRange("glassShardCount", 23, 1, 30);
    
    private static final ForgeConfigSpec.DoubleValue GLASS_SHARD_FRICTION = BUILDER
            .comment("Friction factor for glass shards (higher = less sliding)")
            .defineInRange("glassShardFriction", 0.7, 0.1, 1.0);
    
    private static final ForgeConfigSpec.IntValue GLASS_SHARD_LIFETIME = BUILDER
            .comment("Lifetime of glass shards in ticks (20 ticks = 1 second)")
            .defineInRange("glassShardLifetime", 200, 20, 6000);
    
    private static final ForgeConfigSpec.IntValue GLASS_SHARD_GROUND_TIME = BUILDER
            .comment("Time in ticks that glass shards stay on the ground before despawning (20 ticks = 1 second)")
            .defineInRange("glassShardGroundTime", 100, 20, 1200);
    
    private static final ForgeConfigSpec.BooleanValue ENABLE_MINING_GLASS_SHARDS = BUILDER
            .comment("Enable glass shards when mining glass blocks")
            .define("enableMiningGlassShards", true);
    
    private static final ForgeConfigSpec.BooleanValue ENABLE_EXPLOSION_GLASS_SHARDS = BUILDER
            .comment("Enable glass shards when glass blocks are destroyed by explosions")
            .define("enableExplosionGlassShards", true);
    
    private static final ForgeConfigSpec.BooleanValue ENABLE_ENTITY_GLASS_BREAKING = BUILDER
            .comment("Enable entities breaking through glass when they would take enough damage")
            .define("enableEntityGlassBreaking", true);
            
    private static final ForgeConfigSpec.DoubleValue ENTITY_GLASS_BREAKING_THRESHOLD = BUILDER
            .comment("Minimum damage (in hearts) an entity needs to take to break through glass")
            .defineInRange("entityGlassBreakingThreshold", 2.0, 0.5, 10.0);
            
    private static final ForgeConfigSpec.BooleanValue ENABLE_GLASS_SHARD_DAMAGE = BUILDER
            .comment("Enable damage when entities step on glass shards")
            .define("enableGlassShardDamage", true);
    
    private static final ForgeConfigSpec.DoubleValue GLASS_SHARD_DAMAGE_AMOUNT = BUILDER
            .comment("Amount of damage (in half hearts) entities take when stepping on glass shards")
            .defineInRange("glassShardDamageAmount", 1.0, 0.5, 5.0);
            
    private static final ForgeConfigSpec.BooleanValue SHOES_PROTECT_FROM_GLASS = BUILDER
            .comment("Whether wearing any type of boots protects from glass shard damage")
            .define("shoesProtectFromGlass", true);
    
    /**
     * Static initializers run in textual order, so this build call sees every define above it. A
     * define placed below this line would be left out of SPEC.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * These mirrors hold Java defaults (false, 0, 0.0), not the spec defaults, until onLoad has
     * run at least once.
     */
    public static boolean enableTacWeaponGlassBreaking;
    public static boolean enableArrowGlassBreaking;
    public static boolean enableAnvilGlassBreaking;
    public static boolean enableModdedGlassSupport;
    public static boolean enableGlassShards;
    public static int glassShardCount;
    public static double glassShardFriction;
    public static int glassShardLifetime;
    public static int glassShardGroundTime;
    public static boolean enableMiningGlassShards;
    public static boolean enableExplosionGlassShards;
    public static boolean enableEntityGlassBreaking;
    public static double entityGlassBreakingThreshold;
    public static boolean enableGlassShardDamage;
    public static double glassShardDamageAmount;
    public static boolean shoesProtectFromGlass;

    /**
     * Subscribing to the base ModConfigEvent means this handler runs for config loading and for
     * reloading, so the mirrors follow changes made to the file.
     */
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        // Each get reads the value the spec currently holds, and the assignment copies it into the
        // matching public field.
        enableTacWeaponGlassBreaking = ENABLE_TAC_WEAPON_GLASS_BREAKING.get();
        enableArrowGlassBreaking = ENABLE_ARROW_GLASS_BREAKING.get();
        enableAnvilGlassBreaking = ENABLE_ANVIL_GLASS_BREAKING.get();
        enableModdedGlassSupport = ENABLE_MODDED_GLASS_SUPPORT.get();
        enableGlassShards = ENABLE_GLASS_SHARDS.get();
        // IntValue and DoubleValue return boxed numbers, which are unboxed on assignment to these
        // primitive fields.
        glassShardCount = GLASS_SHARD_COUNT.get();
        glassShardFriction = GLASS_SHARD_FRICTION.get();
        glassShardLifetime = GLASS_SHARD_LIFETIME.get();
        glassShardGroundTime = GLASS_SHARD_GROUND_TIME.get();
        enableMiningGlassShards = ENABLE_MINING_GLASS_SHARDS.get();
        enableExplosionGlassShards = ENABLE_EXPLOSION_GLASS_SHARDS.get();
        enableEntityGlassBreaking = ENABLE_ENTITY_GLASS_BREAKING.get();
        entityGlassBreakingThreshold = ENTITY_GLASS_BREAKING_THRESHOLD.get();
        enableGlassShardDamage = ENABLE_GLASS_SHARD_DAMAGE.get();
        glassShardDamageAmount = GLASS_SHARD_DAMAGE_AMOUNT.get();
        shoesProtectFromGlass = SHOES_PROTECT_FROM_GLASS.get();
    }
}
