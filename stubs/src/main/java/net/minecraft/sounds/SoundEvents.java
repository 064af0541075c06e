// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11983_ = new SoundEvent("block.glass.break");
    public static final SoundEvent f_11987_ = new SoundEvent("block.glass.step");
    public static final SoundEvent f_12323_ = new SoundEvent("entity.player.hurt");
}
