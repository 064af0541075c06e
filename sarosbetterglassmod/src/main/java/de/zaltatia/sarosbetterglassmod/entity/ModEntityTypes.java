/*
 * Registers the shard entity type through a Forge deferred register under the sarosbetterglassmod
 * namespace. The type is built lazily by its supplier, only once register has attached the
 * deferred register to an event bus and that bus fires registration.
 */
package de.zaltatia.sarosbetterglassmod.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "sarosbetterglassmod");

    /**
     * GlassShardEntity::new matches the type-and-level constructor, and the id string passed last
     * repeats the registered namespace and path.
     */
    public static final RegistryObject<EntityType<GlassShardEntity>> GLASS_SHARD =
            ENTITY_TYPES.register("glass_shard",
                    () -> EntityType.Builder.<GlassShardEntity>m_20704_(GlassShardEntity::new, MobCategory.MISC)
                            .m_20699_(0.4F, 0.4F)
                            .m_20702_(8)
                            .m_20717_(3)
                            .m_20712_(new ResourceLocation("sarosbetterglassmod", "glass_shard").toString()));

    /**
     * Must be called with the mod event bus during setup; until registration runs,
     * GLASS_SHARD.get(), which GlassShardEntity's spawn constructor calls, has no value.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
