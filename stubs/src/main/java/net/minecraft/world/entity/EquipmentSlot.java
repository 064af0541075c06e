// Stand-in for Minecraft's EquipmentSlot: the feet slot alone.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    FEET
}
