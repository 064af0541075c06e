package de.zaltatia.sarosbetterglassmod.compat;

import de.zaltatia.sarosbetterglassmod.SarosBetterGlassMod;
import de.zaltatia.sarosbetterglassmod.listener.EntityGlassBreakListener;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;

/**
 * Handler for TAC Zero (TacZ) Guns compatibility.
 * Listens for TACZ bullet hits and breaks glass using our custom logic.
 */
public final class TacZGlassCompatHandler {

    /**
     * Registers the listener only when the mod id "tacz" is loaded. The event class is looked up
     * by name, so this file compiles without that mod.
     */
    public static void init() {
        if (ModList.get().isLoaded("tacz")) {
            try {
                // Try to register our event listener for TACZ events
                Class<?> ammoHitBlockEventClass = Class.forName("com.tacz.guns.api.event.server.AmmoHitBlockEvent");

                // Register for TACZ's AmmoHitBlockEvent
                MinecraftForge.EVENT_BUS.addListener(event -> {
                    // The listener is not typed to the event class, so events of every other type
                    // reach it and are dropped here.
                    if (ammoHitBlockEventClass.isInstance(event)) {
                        try {
                            // Use reflection to access the methods of the event
                            java.lang.reflect.Method getLevel = event.getClass().getMethod("getLevel");
                            java.lang.reflect.Method getHitResult = event.getClass().getMethod("getHitResult");
                            java.lang.reflect.Method getAmmo = event.getClass().getMethod("getAmmo");

                            Level level = (Level) getLevel.invoke(event);
                            Object hitResult = getHitResult.invoke(event);

                            // Get the block position from the hit result
                            java.lang.reflect.Method getBlockPos = hitResult.getClass().getMethod("m_82425_");
                            BlockPos blockPos = (BlockPos) getBlockPos.invoke(hitResult);

                            Object ammo = getAmmo.invoke(event);
                            // Get the owner (shooter) of the ammo
                            java.lang.reflect.Method getOwner = ammo.getClass().getMethod("m_19749_");
                            Entity shooter = (Entity) getOwner.invoke(ammo);

                            // Break the glass using our full handler logic
                            EntityGlassBreakListener.handleGlassBreak(level, blockPos, null, shooter);
                        } catch (Exception e) {
                            SarosBetterGlassMod.LOGGER.error("Error while processing AmmoHitBlockEvent", e);
                        }
                    }
                });

                SarosBetterGlassMod.LOGGER.info("TACZ Guns compatibility initialized successfully.");
            } catch (ClassNotFoundException e) {
                // Reached when the mod is loaded but the event class is absent. No listener is
                // registered in that case.
                SarosBetterGlassMod.LOGGER.info("TACZ Guns mod not found, disabling TACZ compatibility.");
            }
        }
    }

    private TacZGlassCompatHandler() {
        // Prevent instantiation
    }
}
