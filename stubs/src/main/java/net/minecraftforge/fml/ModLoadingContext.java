// Stand-in for Forge's ModLoadingContext: collects the configs of the mod being constructed.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    final List<String> configuredMods = new ArrayList<>();
    String activeModId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /**
     * The type and the spec are ignored in this stub, while Forge also loads the spec's values
     * from a config file.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configuredMods.add(activeModId);
    }
}
