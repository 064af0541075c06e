// Stand-in for TAC Zero's bullet entity: a projectile.
package com.tacz.guns.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class EntityKineticBullet extends Projectile {
    public static final EntityType<EntityKineticBullet> TYPE = EntityType.Builder.<EntityKineticBullet>m_20704_(EntityKineticBullet::new,
            MobCategory.MISC).m_20699_(0.0125F, 0.0125F).m_20712_("tacz:bullet");

    public EntityKineticBullet(EntityType<? extends EntityKineticBullet> type, Level level) {
        super(type, level);
    }
}
