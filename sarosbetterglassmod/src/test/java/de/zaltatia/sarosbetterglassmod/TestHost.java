package de.zaltatia.sarosbetterglassmod;

import com.tacz.guns.GunMod;

import de.zaltatia.sarosbetterglassmod.config.ModConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Loads the mod once per test run on the stand-in Forge, as a client with TAC Zero beside it, and
 * builds small levels.
 */
public final class TestHost {
    private static boolean loaded;

    private TestHost() {
    }

    public static synchronized void load() throws Exception {
        if (!loaded) {
            ModLoader.load(Dist.CLIENT, SarosBetterGlassMod.class, GunMod.class);
            loaded = true;
        }
    }

    /** Loads the mod, then builds a server level with a stone floor at y = 64 from -8 to 8. */
    public static ServerLevel level() throws Exception {
        load();
        ServerLevel level = new ServerLevel();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                place(level, x, 64, z, Blocks.STONE);
            }
        }
        return level;
    }

    public static void place(Level level, int x, int y, int z, Block block) {
        level.setBlock(new BlockPos(x, y, z), block.m_49966_());
    }

    public static <T extends Entity> List<T> all(Level level, Class<T> type) {
        return level.m_45976_(type, new AABB(-100, -100, -100, 100, 400, 100));
    }

    public static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    /** Sets a config value as a player's reload does: the spec's value, then a ModConfigEvent. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void config(String path, Object value) {
        ((ForgeConfigSpec.ConfigValue) ModConfig.SPEC.getValues().get(path)).set(value);
        ModLoader.modBus("sarosbetterglassmod").post(new ModConfigEvent.Reloading());
    }

    /** Puts every config value back to its default. */
    public static void resetConfig() {
        ModConfig.SPEC.getValues().forEach((path, value) -> config(path, value.getDefault()));
    }
}
