/*
 * Renders shards through a recording buffer source and checks what reaches the buffer. It checks
 * the texture requested for each glass type, the tint and alpha from the type switch, the fade
 * from lifetime, and the vertex position produced by the scale and the id-based rotations.
 */
package de.zaltatia.sarosbetterglassmod.client.renderer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import de.zaltatia.sarosbetterglassmod.TestHost;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;
import de.zaltatia.sarosbetterglassmod.entity.ModEntityTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.junit.jupiter.api.Test;

class GlassShardRendererTest {
    /** What one render sent to the buffer: the render type asked for and each vertex. */
    record Drawn(List<RenderType> types, List<float[]> vertices) {
        /**
         * Each vertex is stored as x, y, z, r, g, b, a, so indices 3 to 6 hold the colour. One
         * vertex is enough because the model uses the same colour for every vertex.
         */
        float[] colour() {
            float[] first = vertices.get(0);
            return new float[] {first[3], first[4], first[5], first[6]};
        }
    }

    /**
     * The buffer source records each render type it is asked for and returns a consumer that keeps
     * the position and colour and drops the overlay and light.
     */
    static Drawn render(GlassShardEntity shard) throws Exception {
        EntityRenderer<GlassShardEntity> renderer = EntityRenderers.createRenderer(ModEntityTypes.GLASS_SHARD.get());
        Drawn drawn = new Drawn(new ArrayList<>(), new ArrayList<>());
        renderer.m_7392_(shard, 0, 0, new PoseStack(), type -> {
            drawn.types().add(type);
            return (x, y, z, r, g, b, a, overlay, light) -> drawn.vertices().add(new float[] {x, y, z, r, g, b, a});
        }, 15728880);
        return drawn;
    }

    static GlassShardEntity shard(Block block) throws Exception {
        // TestHost.level builds a new level on every call, so each shard gets its own world.
        ServerLevel level = TestHost.level();
        return new GlassShardEntity(level, 0, 70, 0, block);
    }

    @Test
    void aBlueShardIsDrawnBlueTurnedByItsIdAndScaled() throws Exception {
        GlassShardEntity shard = shard(Blocks.f_50211_);
        Drawn drawn = render(shard);

        assertEquals("minecraft:textures/block/white_stained_glass.png", drawn.types().get(0).texture().toString());
        assertEquals(8, drawn.vertices().size());
        // Blue is case 12 of the switch, giving (0, 0, 1). Alpha stays at 0.9, so a new shard's
        // lifetime must be at least 20 for the fade factor to clamp to 1.
        assertArrayEquals(new float[] {0, 0, 1, 0.9F}, drawn.colour(), 1e-6F);

        long id = shard.m_19879_();
        // This rebuilds the renderer's transform in the same order: scale by 0.8, then rotate
        // about X, Y and Z by id × 127, id × 237 and id × 347, each taken modulo 360. It then maps
        // the box's first model corner through that transform.
        Matrix4f pose = new Matrix4f().scale(0.8F)
                .rotate(Axis.f_252529_.m_252977_((id * 127) % 360))
                .rotate(Axis.f_252436_.m_252977_((id * 237) % 360))
                .rotate(Axis.f_252403_.m_252977_((id * 347) % 360));
        Vector4f corner = pose.transform(new Vector4f(-2 / 16F, -0.5F / 16F, -2 / 16F, 1));
        float[] first = drawn.vertices().get(0);
        assertArrayEquals(new float[] {corner.x, corner.y, corner.z}, new float[] {first[0], first[1], first[2]}, 1e-5F);
    }

    @Test
    void coloursPanesAndFadingFollowTheGlass() throws Exception {
        // Clear glass has a type of 0 or below, so it skips the switch, keeps white at 0.9 and
        // gets glass.png.
        Drawn clear = render(shard(Blocks.f_50058_));
        assertEquals("minecraft:textures/block/glass.png", clear.types().get(0).texture().toString());
        assertArrayEquals(new float[] {1, 1, 1, 0.9F}, clear.colour(), 1e-6F);
        // Type 17 uses the tinted case, which also lowers alpha to 0.7.
        assertArrayEquals(new float[] {0.3F, 0.3F, 0.4F, 0.7F}, render(shard(Blocks.f_152498_)).colour(), 1e-6F);
        // Type 104 gives 104 % 100 = 4, light blue. Because it is 100 or above, alpha becomes 0.9
        // - 0.1 = 0.8.
        assertArrayEquals(new float[] {0.4F, 0.6F, 0.9F, 0.8F}, render(shard(Blocks.f_50306_)).colour(), 1e-6F);

        GlassShardEntity fading = shard(Blocks.f_50058_);
        fading.setLifetime(10);
        // A lifetime of 10 gives a fade factor of 10 / 20 = 0.5, so 0.9 becomes 0.45.
        assertEquals(0.45F, render(fading).colour()[3], 1e-6F);
        fading.setLifetime(0);
        // A lifetime of 0 clamps the fade factor to 0, so the shard is drawn fully transparent.
        assertEquals(0.0F, render(fading).colour()[3], 1e-6F);
    }
}
