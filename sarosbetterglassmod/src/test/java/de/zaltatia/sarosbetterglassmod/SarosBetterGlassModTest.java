/*
 * Checks that loading the mod registers the shard entity type under
 * sarosbetterglassmod:glass_shard, fills ModConfig with its defaults and creates a
 * GlassShardRenderer for that type.
 */
package de.zaltatia.sarosbetterglassmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.zaltatia.sarosbetterglassmod.client.renderer.GlassShardRenderer;
import de.zaltatia.sarosbetterglassmod.config.ModConfig;
import de.zaltatia.sarosbetterglassmod.entity.ModEntityTypes;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class SarosBetterGlassModTest {
    @Test
    void loadingRegistersTheShardItsConfigAndItsRenderer() throws Exception {
        // TestHost loads the mods only once per run, so this test shares the loaded state with the
        // other test classes.
        TestHost.load();
        assertSame(ModEntityTypes.GLASS_SHARD.get(),
                ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("sarosbetterglassmod", "glass_shard")));
        // These default values hold only because every test that changes the config resets it
        // afterwards.
        assertEquals(23, ModConfig.glassShardCount);
        assertEquals(true, ModConfig.enableArrowGlassBreaking);
        assertInstanceOf(GlassShardRenderer.class, EntityRenderers.createRenderer(ModEntityTypes.GLASS_SHARD.get()));
    }
}
