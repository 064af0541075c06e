// Stand-in for Minecraft's ServerLevel: the tick posts LevelTickEvent START, ticks each entity (a
// living one after its LivingTickEvent), drops removed ones, posts END and counts game time.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ServerLevel extends Level {
    private int particlesSent;

    public ServerLevel() {
        super(false);
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity instanceof LivingEntity living && !entity.isRemoved()) {
                MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
            }
            if (!entity.isRemoved()) {
                entity.m_8119_();
            }
        }
        entities.removeIf(Entity::isRemoved);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
        gameTime++;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        // Only tallies and returns the count here; Minecraft sends particle packets to nearby
        // players and returns how many it sent to.
        particlesSent += count;
        return count;
    }

    public int getParticlesSent() {
        return particlesSent;
    }
}
