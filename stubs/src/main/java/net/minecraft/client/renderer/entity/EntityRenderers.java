// Stand-in for the game's renderer and model layer tables: a renderer is made from the provider
// registered for an entity type, and model layers are baked from their registered definitions.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> LAYERS = new HashMap<>();

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    public static void registerLayer(ModelLayerLocation layer, Supplier<LayerDefinition> definition) {
        LAYERS.put(layer, definition);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> createRenderer(EntityType<T> type) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) PROVIDERS.get(type);
        return provider == null ? null : provider.create(new EntityRendererProvider.Context());
    }

    static ModelPart bakeLayer(ModelLayerLocation layer) {
        return LAYERS.get(layer).get().bakeRoot();
    }
}
