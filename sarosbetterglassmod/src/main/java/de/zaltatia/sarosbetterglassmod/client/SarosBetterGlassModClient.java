/*
 * Client-side startup that tells Fabric how to draw the glass shard entity: it binds the shard's
 * entity type to its renderer and registers the shard model's layer definition under that model's
 * layer location.
 */
package de.zaltatia.sarosbetterglassmod.client;

import de.zaltatia.sarosbetterglassmod.client.model.GlassShardModel;
import de.zaltatia.sarosbetterglassmod.client.renderer.GlassShardRenderer;
import de.zaltatia.sarosbetterglassmod.entity.ModEntityTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;

/**
 * Marks the class as client-only, since the rendering registries it uses exist only on the client.
 */
@Environment(EnvType.CLIENT)
public class SarosBetterGlassModClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntityTypes.GLASS_SHARD.get(), GlassShardRenderer::new);
        ModelLayerRegistry.registerModelLayer(GlassShardModel.LAYER_LOCATION, GlassShardModel::createBodyLayer);
    }
}
