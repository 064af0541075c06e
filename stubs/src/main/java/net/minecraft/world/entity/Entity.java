// Stand-in for Minecraft's Entity: position, motion, collision with full-cube blocks, synced data,
// saving and loading, removal.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround;
    private RemovalReason removalReason;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean silent;
    public boolean f_19863_;
    public boolean f_19794_;
    protected final RandomSource f_19796_ = new RandomSource();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
    }

    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag tag) {
    }

    protected void m_7380_(CompoundTag tag) {
    }

    /**
     * Does nothing here, and subclasses that override it do not call it; Minecraft's Entity.tick
     * runs the shared per-tick upkeep, such as fire and portal handling.
     */
    public void m_8119_() {
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    public Level m_9236_() {
        return level;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20334_(double x, double y, double z) {
        this.deltaMovement = new Vec3(x, y, z);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public float m_20205_() {
        return type.width;
    }

    public float m_20206_() {
        return type.height;
    }

    public AABB m_20191_() {
        double half = m_20205_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    /** Moves by the vector, stopping at the faces of non-air blocks: along y, then x, then z. */
    public void m_6478_(MoverType type, Vec3 delta) {
        if (f_19794_) {
            m_6034_(x + delta.f_82479_, y + delta.f_82480_, z + delta.f_82481_);
            return;
        }
        double[] wanted = {delta.f_82479_, delta.f_82480_, delta.f_82481_};
        double[] moved = wanted.clone();
        AABB box = m_20191_();
        List<AABB> blocks = level.blockBoxes(box.m_82363_(wanted[0], wanted[1], wanted[2]));
        // Always y, then x, then z here; Minecraft resolves y first and then moves z before x when
        // the z move is the larger of the two.
        for (int axis : new int[] {1, 0, 2}) {
            for (AABB block : blocks) {
                if (overlapsBeside(box, block, axis)) {
                    if (moved[axis] > 0 && box.max(axis) <= block.min(axis)) {
                        moved[axis] = Math.min(moved[axis], block.min(axis) - box.max(axis));
                    } else if (moved[axis] < 0 && box.min(axis) >= block.max(axis)) {
                        moved[axis] = Math.max(moved[axis], block.max(axis) - box.min(axis));
                    }
                }
            }
            box = box.m_82386_(axis == 0 ? moved[0] : 0, axis == 1 ? moved[1] : 0, axis == 2 ? moved[2] : 0);
        }
        m_6034_(x + moved[0], y + moved[1], z + moved[2]);
        this.f_19863_ = moved[1] != wanted[1];
        this.onGround = f_19863_ && wanted[1] < 0;
        m_20334_(moved[0] != wanted[0] ? 0 : wanted[0], f_19863_ ? 0 : wanted[1], moved[2] != wanted[2] ? 0 : wanted[2]);
    }

    private static boolean overlapsBeside(AABB box, AABB block, int axis) {
        for (int other = 0; other < 3; other++) {
            if (other != axis && (box.max(other) <= block.min(other) || box.min(other) >= block.max(other))) {
                return false;
            }
        }
        return true;
    }

    public boolean m_6084_() {
        return removalReason == null;
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void m_142687_(RemovalReason reason) {
        this.removalReason = reason;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public void m_20225_(boolean silent) {
        this.silent = silent;
    }

    public boolean m_20067_() {
        return silent;
    }

    /** Writes id, Pos, Motion and UUID, then the entity's own data. */
    public boolean m_20223_(CompoundTag tag) {
        // Always writes and returns true here; Minecraft's save returns false and writes nothing
        // for a passenger or for an entity removed for good, such as a discarded one, and saves
        // many more keys.
        tag.put("id", type.id);
        tag.put("Pos", new double[] {x, y, z});
        tag.put("Motion", deltaMovement);
        tag.put("UUID", uuid);
        m_7380_(tag);
        return true;
    }

    /** Reads what the tag holds; without a UUID the entity keeps its own. */
    public void m_20258_(CompoundTag tag) {
        if (tag.m_128441_("Pos")) {
            double[] pos = tag.get("Pos");
            m_6034_(pos[0], pos[1], pos[2]);
        }
        if (tag.m_128441_("Motion")) {
            this.deltaMovement = tag.get("Motion");
        }
        if (tag.m_128441_("UUID")) {
            this.uuid = tag.get("UUID");
        }
        m_7378_(tag);
    }

    public enum RemovalReason {
        DISCARDED
    }
}
