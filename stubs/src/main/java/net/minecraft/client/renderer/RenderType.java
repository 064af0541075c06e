// Stand-in for Minecraft's RenderType: how and with which texture something is drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType m_110470_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }
}
