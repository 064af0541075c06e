// Stand-in for Minecraft's FallingBlockEntity: falls, and on landing places its block and is
// discarded.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
    private final BlockState blockState;

    public FallingBlockEntity(Level level, double x, double y, double z, BlockState blockState) {
        super(EntityType.FALLING_BLOCK, level);
        this.blockState = blockState;
        m_6034_(x, y, z);
    }

    public BlockState m_31980_() {
        return blockState;
    }

    @Override
    public void m_8119_() {
        Vec3 motion = m_20184_();
        m_6478_(MoverType.SELF, new Vec3(motion.f_82479_, motion.f_82480_ - 0.04, motion.f_82481_));
        m_20334_(m_20184_().f_82479_ * 0.98, m_20184_().f_82480_ * 0.98, m_20184_().f_82481_ * 0.98);
        if (m_20096_()) {
            // Places the block on any landing, on either side, replacing whatever is there;
            // Minecraft checks that the spot can take the block and otherwise drops it as an item.
            m_9236_().setBlock(m_20183_(), blockState);
            m_146870_();
        }
    }
}
