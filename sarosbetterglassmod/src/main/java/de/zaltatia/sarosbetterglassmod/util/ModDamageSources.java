package de.zaltatia.sarosbetterglassmod.util;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Damage sources used for glass shard damage.
 */
public class ModDamageSources {
    
    /**
     * Creates a DamageSource for glass shard damage (not attributed to any entity).
     */
    public static DamageSource glassShardDamage(Level level) {
        return level.m_269111_().m_269325_();
    }
    
    /**
     * Creates a DamageSource for glass shard damage (attributed to a source entity).
     */
    public static DamageSource glassShardDamage(Level level, Entity source) {
        // Passes null as the second entity, so this matches the three-argument form with no
        // indirect source.
        return level.m_269111_().m_269390_(source, null);
    }
    
    /**
     * Creates a DamageSource for glass shard damage (attributed to a source entity via indirect entity).
     */
    public static DamageSource glassShardDamage(Level level, Entity source, Entity indirectSource) {
        // Both entities are passed through in the given order; neither is checked for null here.
        return level.m_269111_().m_269390_(source, indirectSource);
    }
}
