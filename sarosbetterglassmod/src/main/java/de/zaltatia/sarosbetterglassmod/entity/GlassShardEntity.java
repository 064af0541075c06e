/*
 * Defines a small physics entity that is spawned from a glass block at a point with a random
 * starting velocity, then advanced by m_8119_. On each call it damps velocity and adds gravity,
 * checks for living entities ahead when it is airborne and fast, and moves. On first ground
 * contact it switches to ground damping and a shorter lifetime, and it counts the lifetime down
 * until m_146870_ is called. Glass type, lifetime and the on-ground flag live in synched entity
 * data. settled and groundTime are plain fields that persist only through the tag read and write
 * methods.
 */
package de.zaltatia.sarosbetterglassmod.entity;

import de.zaltatia.sarosbetterglassmod.config.ModConfig;
import de.zaltatia.sarosbetterglassmod.util.ModDamageSources;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class GlassShardEntity extends Entity {
    /**
     * Three synched data keys, each given its starting value in m_8097_; the getters and setters
     * below read and write them through f_19804_ rather than through fields.
     */
    private static final EntityDataAccessor<Integer> GLASS_TYPE = SynchedEntityData.m_135353_(GlassShardEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> LIFETIME = SynchedEntityData.m_135353_(GlassShardEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> ON_GROUND_SHARD = SynchedEntityData.m_135353_(GlassShardEntity.class, EntityDataSerializers.f_135035_);

    private boolean settled = false; // True when the shard has stopped moving on ground
    private int groundTime = 0; // How long the shard has been on the ground
    /**
     * Only the level-and-position constructor sets this, and it is never written to the tag, so a
     * shard loaded from saved data keeps this default while GLASS_TYPE carries the saved id.
     */
    private Block sourceBlock = Blocks.f_50058_;

    public GlassShardEntity(EntityType<? extends GlassShardEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = false;
        this.m_20242_(false);
        this.m_20331_(true);
        this.m_20225_(false);
    }

    /**
     * Spawn constructor; the chained call resolves ModEntityTypes.GLASS_SHARD, so it can only run
     * after that registry object has been populated.
     */
    public GlassShardEntity(Level level, double x, double y, double z, Block glassBlock) {
        this(ModEntityTypes.GLASS_SHARD.get(), level);
        this.m_6034_(x, y, z);
        this.sourceBlock = glassBlock;

        // Set the glass type based on the block
        this.setGlassType(getGlassTypeId(glassBlock));

        // Start with the configured lifetime
        this.setLifetime(ModConfig.glassShardLifetime);

        // Add some random velocity
        double motionX = level.f_46441_.m_188500_() * 0.2 - 0.1;
        // Each draw r is scaled to r*0.2-0.1 horizontally and r*0.2 vertically, so r=0.75 gives
        // 0.05 sideways and 0.15 upward; for draws in [0,1) the vertical part is never negative.
        double motionY = level.f_46441_.m_188500_() * 0.2;
        double motionZ = level.f_46441_.m_188500_() * 0.2 - 0.1;
        this.m_20334_(motionX, motionY, motionZ);
    }

    @Override
    protected void m_8097_() {
        // LIFETIME also starts at the configured value here, so an entity built by the type-only
        // constructor already has a positive countdown before any tag is read.
        this.f_19804_.m_135372_(GLASS_TYPE, 0);
        this.f_19804_.m_135372_(LIFETIME, ModConfig.glassShardLifetime);
        this.f_19804_.m_135372_(ON_GROUND_SHARD, false);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // This vector is captured before any update, and the ground branch and the speed tests use
        // it, so the air damping written below is overwritten whenever the ground branch runs.
        Vec3 movement = this.m_20184_();
        // Horizontal parts are scaled by 1 - friction*0.2 per call, so friction 0.1 keeps 98%,
        // while the vertical part loses a flat 0.04.
        double frictionFactor = ModConfig.glassShardFriction;

        // Apply physics properties
        this.m_20334_(
                movement.f_82479_ * (1.0 - frictionFactor * 0.2), // Less air resistance
                movement.f_82480_ - 0.04, // Standard gravity
                movement.f_82481_ * (1.0 - frictionFactor * 0.2)  // Less air resistance
        );

        // Check for entity collisions if moving fast enough
        if (!this.f_19804_.m_135370_(ON_GROUND_SHARD) && movement.m_82556_() > 0.01) {
            // This runs after the air update but before the move, so the collision test sees the
            // damped velocity; the 0.01 gate uses the pre-update vector, and only shards not yet
            // flagged as on ground are checked.
            checkForEntityCollisions();
        }

        // Apply movement
        this.m_6478_(MoverType.SELF, this.m_20184_());

        // Check if on ground: the block below the shard
        BlockPos blockPos = this.m_20183_().m_7495_();
        BlockState blockState = this.m_9236_().m_8055_(blockPos);
        // Ground needs both m_60795_ to be false for the block directly below the shard's block
        // position and f_19863_ to be true after the move; neither alone is enough.
        boolean isOnGround = !blockState.m_60795_() && this.f_19863_;

        if (isOnGround) {
            // Slow down on the ground with higher friction
            double groundFriction = frictionFactor * 1.5; // 50% more friction on ground
            // Velocity is rebuilt from the pre-move vector: friction 0.1 gives a horizontal factor
            // of 0.85, and a downward 0.3 becomes an upward 0.06.
            this.m_20334_(
                    movement.f_82479_ * (1.0 - groundFriction),
                    -movement.f_82480_ * 0.2, // Slight bounce, but mostly stops vertical movement
                    movement.f_82481_ * (1.0 - groundFriction)
            );

            // If moving quickly, make a very soft sound when hitting the ground
            if (Math.abs(movement.f_82480_) > 0.2 && !this.m_20067_()) {
                // Volume stays at 0.1, and pitch shifts by the difference of two random floats
                // times 0.8, which keeps it between 0.2 and 1.8 when those floats lie in [0,1).
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        SoundEvents.f_11983_, SoundSource.BLOCKS,
                        0.1F, 1.0F + (this.f_19796_.m_188501_() - this.f_19796_.m_188501_()) * 0.8F);
                this.m_20225_(true); // Only play this sound once when first landing
            }

            // Set ground state if not already set
            if (!this.f_19804_.m_135370_(ON_GROUND_SHARD)) {
                // The flag makes the lifetime reset happen once, on first contact; later ground
                // calls keep counting down instead of restarting from the ground time.
                this.f_19804_.m_135381_(ON_GROUND_SHARD, true);
                // Set shorter lifetime when on ground
                this.setLifetime(ModConfig.glassShardGroundTime);
            }

            // Increment ground time
            this.groundTime++;

            // Check if the shard has nearly stopped moving (settled)
            if (!settled && Math.abs(movement.f_82479_) < 0.01 && Math.abs(movement.f_82481_) < 0.01) {
                // Settling is judged on the pre-move horizontal speeds, and once set, settled is
                // never cleared in this method.
                this.settled = true;
                // Debug message to confirm when shard settles
                System.out.println("Glass shard settled on ground");
            }
        }

        // Handle lifetime countdown
        int currentLifetime = this.getLifetime();
        // The reset value is decremented in the same call, so a ground time of 3 is stored as 2 on
        // landing, then 1, then 0, and the fourth call sees 0 and calls m_146870_.
        if (currentLifetime <= 0) {
            this.m_146870_();
        } else {
            this.setLifetime(currentLifetime - 1);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Every key is optional; a missing key leaves the value from m_8097_ or from the field
        // initialiser.
        if (tag.m_128441_("GlassType")) {
            this.setGlassType(tag.m_128451_("GlassType"));
        }
        if (tag.m_128441_("Lifetime")) {
            this.setLifetime(tag.m_128451_("Lifetime"));
        }
        if (tag.m_128441_("OnGroundShard")) {
            this.f_19804_.m_135381_(ON_GROUND_SHARD, tag.m_128471_("OnGroundShard"));
        }
        if (tag.m_128441_("GroundTime")) {
            this.groundTime = tag.m_128451_("GroundTime");
        }
        if (tag.m_128441_("Settled")) {
            this.settled = tag.m_128471_("Settled");
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // These key names must match those read in m_7378_, or the saved values are ignored on
        // load.
        tag.m_128405_("GlassType", this.getGlassType());
        tag.m_128405_("Lifetime", this.getLifetime());
        tag.m_128379_("OnGroundShard", this.f_19804_.m_135370_(ON_GROUND_SHARD));
        tag.m_128405_("GroundTime", this.groundTime);
        tag.m_128379_("Settled", this.settled);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    public int getGlassType() {
        return this.f_19804_.m_135370_(GLASS_TYPE);
    }

    public void setGlassType(int type) {
        this.f_19804_.m_135381_(GLASS_TYPE, type);
    }

    public int getLifetime() {
        return this.f_19804_.m_135370_(LIFETIME);
    }

    public void setLifetime(int lifetime) {
        this.f_19804_.m_135381_(LIFETIME, lifetime);
    }

    public Block getSourceBlock() {
        return this.sourceBlock;
    }

    public boolean isOnGround() {
        // This is true only when both the synched flag and the local settled field are set;
        // settled is not synched data, so it reflects this side's own settling check or its loaded
        // tag.
        return this.f_19804_.m_135370_(ON_GROUND_SHARD) && this.settled;
    }

    // Check for collisions with entities for damage
    private void checkForEntityCollisions() {
        // Returns at once when m_5776_ is true, so the damage, the sounds and the m_146870_ call
        // in this method happen only when it is false.
        if (this.m_9236_().m_5776_()) return;

        Vec3 velocity = this.m_20184_();
        // This speed is taken after this call's air damping and gravity, and the damage below
        // scales from it.
        double speed = velocity.m_82553_();

        // Only damage entities if moving fast enough (threshold: 0.1)
        if (speed > 0.1) {
            // Calculate direction of movement
            Vec3 direction = velocity.m_82541_();

            // Create a slightly larger AABB in the direction of movement
            double lookAhead = 0.3;
            // Grows the box 0.3 blocks along the unit direction, so a shard moving straight along
            // +x gains 0.3 on its +x face only.
            AABB collisionBox = this.m_20191_().m_82363_(
                    direction.f_82479_ * lookAhead,
                    direction.f_82480_ * lookAhead,
                    direction.f_82481_ * lookAhead
            );

            // Check for entities in this box
            List<LivingEntity> entities = this.m_9236_().m_45976_(LivingEntity.class, collisionBox);
            // At most one entity is hit per call; damage is min(speed*5, 1), so speed 0.15 deals
            // 0.75 and any speed from 0.2 up deals 1.0.
            for (LivingEntity entity : entities) {
                // Skip checking the shooter or creative mode players
                if (entity instanceof Player player && player.m_7500_() || entity.equals(this.getOwner())) {
                    // Only players for which m_7500_ is true reach this, because getOwner returns
                    // null and equals with null is false.
                    continue;
                }

                // Calculate damage based on speed (capped at 1.0)
                float damage = (float) Math.min(speed * 5.0, 1.0);

                // Apply damage using custom damage source
                boolean damaged = entity.m_6469_(ModDamageSources.glassShardDamage(this.m_9236_(), this, this.getOwner()), damage);

                // Only an accepted m_6469_ call ends the loop; a rejected hit moves on to the next
                // entity in the box, and the shard survives if no entity accepts.
                if (damaged) {
                    // Play hit sound
                    this.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                            SoundEvents.f_12323_, SoundSource.PLAYERS,
                            0.5F, 1.0F);

                    // Play shard sound with higher volume for more distinct sound
                    this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                            SoundEvents.f_11983_, SoundSource.BLOCKS,
                            0.8F, 0.8F + this.f_19796_.m_188501_() * 0.4F);

                    // The shard calls m_146870_ and stops scanning after its first accepted hit.
                    this.m_146870_();
                    break;
                }
            }
        }
    }

    // Convert Block to glass type ID
    private int getGlassTypeId(Block glassBlock) {
        // Chained identity checks map the source block to the id stored in GLASS_TYPE; ids run 0
        // to 17 and 100 to 116, and any unmatched block falls through to 0, the same id as
        // f_50058_.
        if (glassBlock == Blocks.f_50058_) return 0;
        if (glassBlock == Blocks.f_50147_) return 1;
        if (glassBlock == Blocks.f_50148_) return 2;
        if (glassBlock == Blocks.f_50202_) return 3;
        if (glassBlock == Blocks.f_50203_) return 4;
        if (glassBlock == Blocks.f_50204_) return 5;
        if (glassBlock == Blocks.f_50205_) return 6;
        if (glassBlock == Blocks.f_50206_) return 7;
        if (glassBlock == Blocks.f_50207_) return 8;
        if (glassBlock == Blocks.f_50208_) return 9;
        if (glassBlock == Blocks.f_50209_) return 10;
        if (glassBlock == Blocks.f_50210_) return 11;
        if (glassBlock == Blocks.f_50211_) return 12;
        if (glassBlock == Blocks.f_50212_) return 13;
        if (glassBlock == Blocks.f_50213_) return 14;
        if (glassBlock == Blocks.f_50214_) return 15;
        if (glassBlock == Blocks.f_50215_) return 16;
        if (glassBlock == Blocks.f_152498_) return 17;
        if (glassBlock == Blocks.f_50185_) return 100;
        if (glassBlock == Blocks.f_50303_) return 101;
        if (glassBlock == Blocks.f_50304_) return 102;
        if (glassBlock == Blocks.f_50305_) return 103;
        if (glassBlock == Blocks.f_50306_) return 104;
        if (glassBlock == Blocks.f_50307_) return 105;
        if (glassBlock == Blocks.f_50361_) return 106;
        if (glassBlock == Blocks.f_50362_) return 107;
        if (glassBlock == Blocks.f_50363_) return 108;
        if (glassBlock == Blocks.f_50364_) return 109;
        if (glassBlock == Blocks.f_50365_) return 110;
        if (glassBlock == Blocks.f_50366_) return 111;
        if (glassBlock == Blocks.f_50367_) return 112;
        if (glassBlock == Blocks.f_50368_) return 113;
        if (glassBlock == Blocks.f_50369_) return 114;
        if (glassBlock == Blocks.f_50370_) return 115;
        if (glassBlock == Blocks.f_50371_) return 116;
        return 0;
    }

    /**
     * Both the collision skip test and the damage source built in checkForEntityCollisions receive
     * this null.
     */
    public Entity getOwner() {
        // No owner is tracked
        return null;
    }
}
