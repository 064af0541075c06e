// Stand-in for Minecraft's AbstractArrow: flies with gravity and drag; the first non-air block on
// its path posts ProjectileImpactEvent, and an arrow still alive after it sticks.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class AbstractArrow extends Projectile {
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private boolean critArrow;
    private boolean inGround;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_8119_() {
        // Stays put even if its block is removed; Minecraft's stuck arrow starts to fall once its
        // block is gone.
        if (inGround) {
            return;
        }
        Vec3 from = position();
        Vec3 motion = m_20184_();
        double length = motion.m_82553_();
        // Samples points 0.05 apart and checks only whether their blocks are air, never entities;
        // Minecraft clips the path against block shapes and hits entities too.
        for (double travelled = 0; travelled < length; travelled += 0.05) {
            Vec3 at = motion.scale(travelled / length).add(from.f_82479_, from.f_82480_, from.f_82481_);
            BlockPos pos = BlockPos.containing(at.f_82479_, at.f_82480_, at.f_82481_);
            if (!m_9236_().m_8055_(pos).m_60795_()) {
                MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, new BlockHitResult(pos)));
                // Sticks whether or not a listener canceled the event; in Forge a canceled impact
                // skips the hit.
                if (m_6084_()) {
                    m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
                    m_20334_(0, 0, 0);
                    inGround = true;
                }
                return;
            }
        }
        m_6034_(from.f_82479_ + motion.f_82479_, from.f_82480_ + motion.f_82480_, from.f_82481_ + motion.f_82481_);
        m_20334_(motion.f_82479_ * 0.99, motion.f_82480_ * 0.99 - 0.05, motion.f_82481_ * 0.99);
    }

    public boolean isInGround() {
        return inGround;
    }

    public boolean isCritArrow() {
        return critArrow;
    }

    public void setCritArrow(boolean critArrow) {
        this.critArrow = critArrow;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128379_("crit", critArrow);
        tag.m_128379_("inGround", inGround);
        tag.m_128405_("pickup", f_36705_.ordinal());
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        critArrow = tag.m_128471_("crit");
        inGround = tag.m_128471_("inGround");
        f_36705_ = Pickup.values()[tag.m_128451_("pickup")];
    }

    public enum Pickup {
        DISALLOWED, ALLOWED
    }
}
