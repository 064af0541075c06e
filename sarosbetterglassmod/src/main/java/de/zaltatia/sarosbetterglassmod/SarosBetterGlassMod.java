/*
 * Forge constructs this class as the mod's entry point. The constructor passes the mod event bus
 * to ModEntityTypes, registers ModConfig.SPEC as the common config and initialises the TAC Zero
 * compatibility handler. A nested subscriber that runs only on the client handles client setup by
 * running SarosBetterGlassModClient.
 */
package de.zaltatia.sarosbetterglassmod;

import com.mojang.logging.LogUtils;

import de.zaltatia.sarosbetterglassmod.client.SarosBetterGlassModClient;
import de.zaltatia.sarosbetterglassmod.compat.TacZGlassCompatHandler;
import de.zaltatia.sarosbetterglassmod.config.ModConfig;
import de.zaltatia.sarosbetterglassmod.entity.ModEntityTypes;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * The mod's entry point, constructed by Forge.
 */
@Mod("sarosbetterglassmod")
public class SarosBetterGlassMod {
    public static final Logger LOGGER = LogUtils.getLogger();

    public SarosBetterGlassMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // ModEntityTypes receives the mod bus, so it registers its entries through that bus. The
        // tests look up GLASS_SHARD by the id sarosbetterglassmod:glass_shard.
        ModEntityTypes.register(modEventBus);
        // Forge's ModConfig is written fully qualified because the mod's own ModConfig class is
        // imported under the same simple name. COMMON makes a single spec apply on both the client
        // and the server.
        ModLoadingContext.get().registerConfig(net.minecraftforge.fml.config.ModConfig.Type.COMMON, ModConfig.SPEC);
        TacZGlassCompatHandler.init();
    }

    /**
     * Registers the shard renderer and model layer during client setup.
     */
    @Mod.EventBusSubscriber(modid = "sarosbetterglassmod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // A new client initialiser is created for each setup event and kept nowhere.
            new SarosBetterGlassModClient().onInitializeClient();
        }
    }
}
