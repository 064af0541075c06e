// Stand-in for Minecraft's DamageSources: the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource m_269325_() {
        return new DamageSource("generic", null, null);
    }

    public DamageSource m_269390_(Entity direct, Entity causing) {
        return new DamageSource("thrown", direct, causing);
    }
}
