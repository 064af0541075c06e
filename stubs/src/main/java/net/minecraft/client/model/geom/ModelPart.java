// Stand-in for Minecraft's ModelPart: a baked part sends each box corner, moved by the pose, with
// the colour it was given, to the vertex consumer.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Vector4f;

public class ModelPart {
    private final List<float[]> boxes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<float[]> boxes, Map<String, ModelPart> children) {
        this.boxes = boxes;
        this.children = children;
    }

    /**
     * An unknown name gives null here; Minecraft throws NoSuchElementException.
     */
    public ModelPart m_171324_(String name) {
        return children.get(name);
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        for (float[] box : boxes) {
            // Emits eight bare corners per box, not Minecraft's textured faces, and skips the
            // part's own pose.
            for (int corner = 0; corner < 8; corner++) {
                Vector4f at = poseStack.pose().transform(new Vector4f(
                        (box[0] + (corner & 1) * box[3]) / 16.0F,
                        (box[1] + (corner >> 1 & 1) * box[4]) / 16.0F,
                        (box[2] + (corner >> 2 & 1) * box[5]) / 16.0F, 1.0F));
                consumer.vertex(at.x, at.y, at.z, red, green, blue, alpha, packedOverlay, packedLight);
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }
}
