/*
 * Defines the shard's mesh and draws it. createBodyLayer builds a single part named "shard": a box
 * 4 wide, 1 high and 4 deep, centred on the origin, on a 16 by 16 texture. The constructor looks
 * up that part by the same name in the baked root. Drawing forwards the pose, light, overlay and a
 * single colour to the part, so every vertex gets the same tint.
 */
package de.zaltatia.sarosbetterglassmod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * A glass shard: one small flat box.
 */
public class GlassShardModel extends Model {
    /**
     * The renderer bakes the model from this location, so the layer definition must be registered
     * under the same location.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("sarosbetterglassmod", "glass_shard"), "main");

    private final ModelPart shard;

    public GlassShardModel(ModelPart root) {
        // The renderer asks the buffer for RenderType.m_110470_ with its chosen texture, which
        // matches this factory.
        super(RenderType::m_110470_);
        // The name must match the one given in createBodyLayer, or the lookup has no part to
        // return.
        this.shard = root.m_171324_("shard");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        // The box spans -2 to 2 in x and z and -0.5 to 0.5 in y. The renderer test expects the
        // first corner at (-2/16, -0.5/16, -2/16) before scaling and rotation, so one unit here is
        // 1/16 of a block.
        mesh.m_171576_().m_171599_("shard",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-2.0F, -0.5F, -2.0F, 4.0F, 1.0F, 4.0F),
                PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 16, 16);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.shard.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
