// Stand-in for Minecraft's Level: blocks in a map, entities in a list.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime;
    public final RandomSource f_46441_ = new RandomSource();

    protected Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
    }

    public boolean m_46961_(BlockPos pos, boolean drop) {
        return blocks.remove(pos) != null;
    }

    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        // Ignores the drop flag and the breaker: no items, particles or sound, unlike Minecraft's
        // destroyBlock.
        return m_46961_(pos, drop);
    }

    /** The unit boxes of the non-air blocks that the region touches. */
    public List<AABB> blockBoxes(AABB region) {
        List<AABB> boxes = new ArrayList<>();
        for (int x = (int) Math.floor(region.f_82288_); x <= (int) Math.floor(region.f_82291_); x++) {
            for (int y = (int) Math.floor(region.f_82289_); y <= (int) Math.floor(region.f_82292_); y++) {
                for (int z = (int) Math.floor(region.f_82290_); z <= (int) Math.floor(region.f_82293_); z++) {
                    if (blocks.containsKey(new BlockPos(x, y, z))) {
                        boxes.add(new AABB(x, y, z, x + 1, y + 1, z + 1));
                    }
                }
            }
        }
        return boxes;
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(box)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /**
     * Plays nothing and tells no listener.
     */
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /**
     * Plays nothing and tells no listener.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public long m_46467_() {
        return gameTime;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    /**
     * Fixed here; in Minecraft the bottom and top build heights come from the dimension type.
     */
    public int m_141937_() {
        return -64;
    }

    public int m_151558_() {
        return 320;
    }
}
