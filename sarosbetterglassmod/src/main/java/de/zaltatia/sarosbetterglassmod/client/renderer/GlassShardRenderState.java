package de.zaltatia.sarosbetterglassmod.client.renderer;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

/**
 * State-Objekt für Glas-Fragment-Renderer.
 * 
 * Die Rendering-Daten werden vor dem eigentlichen Rendern aus der Entity
 * extrahiert und in diesem State-Objekt gespeichert.
 */
public class GlassShardRenderState extends EntityRenderState {
    // Zusätzliche Daten, die wir beim Rendern benötigen
    public int glassType;
    /**
     * Read by the renderer: below 20 the shard fades, and at zero or below it is invisible.
     */
    public int lifetime;
    public long entityId; // Zum Berechnen einer konsistenten Rotation basierend auf Entity-ID
}
