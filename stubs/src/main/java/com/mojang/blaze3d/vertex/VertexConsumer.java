// Stand-in for Minecraft's VertexConsumer: receives the vertices of what is drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
    void vertex(float x, float y, float z, float red, float green, float blue, float alpha, int overlay, int light);
}
