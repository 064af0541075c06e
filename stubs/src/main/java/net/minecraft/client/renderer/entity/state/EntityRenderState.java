// Stand-in for Minecraft's EntityRenderState: an empty class.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
}
