// Stand-in for Minecraft's ParticleTypes: the block particle alone.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>();
}
