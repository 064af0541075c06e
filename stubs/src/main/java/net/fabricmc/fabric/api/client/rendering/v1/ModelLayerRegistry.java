// Stand-in for the Fabric API's model layer registry: hands the layer definition to the game.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderers;

public class ModelLayerRegistry {
    public static void registerModelLayer(ModelLayerLocation layer, TexturedModelDataProvider provider) {
        EntityRenderers.registerLayer(layer, provider::createModelData);
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        LayerDefinition createModelData();
    }
}
