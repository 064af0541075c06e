// Stand-in for Forge's mod loading: given the dist and the @Mod classes, puts every mod id in
// ModList, builds each mod's event bus, constructs the mod, registers the mod's own
// @Mod.EventBusSubscriber classes for this dist, then posts FMLConstructModEvent, RegisterEvent,
// ModConfigEvent for each registered config, FMLCommonSetupEvent, and FMLClientSetupEvent on the
// client.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();

    public static IEventBus modBus(String modId) {
        return MOD_BUSES.get(modId);
    }

    public static void load(Dist dist, Class<?>... modClasses) throws Exception {
        FMLEnvironment.dist = dist;
        for (Class<?> modClass : modClasses) {
            ModList.get().modIds.add(modClass.getAnnotation(Mod.class).value());
        }
        for (Class<?> modClass : modClasses) {
            String modId = modClass.getAnnotation(Mod.class).value();
            IEventBus bus = new EventBus();
            MOD_BUSES.put(modId, bus);
            FMLJavaModLoadingContext.get().setModEventBus(bus);
            ModLoadingContext.get().activeModId = modId;
            modClass.getConstructor().newInstance();
            for (Class<?> type : ownClasses(modClass)) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // A subscriber with the default empty modid is skipped in this stub, while Forge
                // treats it as belonging to the mod whose file holds it.
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
        }
        postToMods(new FMLConstructModEvent());
        postToMods(new RegisterEvent());
        // Configs of every type load here at startup, while Forge loads server configs only when a
        // server starts, and it reads no config file here.
        for (String modId : ModLoadingContext.get().configuredMods) {
            MOD_BUSES.get(modId).post(new ModConfigEvent.Loading());
        }
        postToMods(new FMLCommonSetupEvent());
        // No FMLDedicatedServerSetupEvent is posted on the dedicated server dist, unlike Forge.
        if (dist == Dist.CLIENT) {
            postToMods(new FMLClientSetupEvent());
        }
    }

    private static void postToMods(Event event) {
        MOD_BUSES.values().forEach(bus -> bus.post(event));
    }

    /** The classes in the mod class's package and below, from the folder or jar it was loaded from. */
    private static List<Class<?>> ownClasses(Class<?> modClass) throws IOException, URISyntaxException, ClassNotFoundException {
        // Only classes in the mod class's package and below are scanned, while Forge scans every
        // class in the mod file.
        Path source = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        String prefix = modClass.getPackageName().replace('.', '/') + "/";
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(source)) {
            try (Stream<Path> files = Files.walk(source)) {
                files.map(file -> source.relativize(file).toString().replace('\\', '/')).forEach(names::add);
            }
        } else {
            try (JarFile jar = new JarFile(source.toFile())) {
                jar.stream().map(entry -> entry.getName()).forEach(names::add);
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            if (name.startsWith(prefix) && name.endsWith(".class")) {
                String className = name.substring(0, name.length() - ".class".length()).replace('/', '.');
                classes.add(Class.forName(className, false, modClass.getClassLoader()));
            }
        }
        return classes;
    }
}
