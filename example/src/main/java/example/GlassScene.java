/*
 * Runs one scene end to end and prints the results. It loads the mod and TAC Zero as a client,
 * builds a stone floor with a three-by-three wall of f_50058_ blocks at x = 5 and a stone wall at
 * x = 10, fires one arrow at the glass and ticks the level 60 times. It then reports which wall
 * blocks became air, how many distinct shards appeared, how many lie on the ground and where each
 * arrow ended up. Finally it renders one shard through a capturing buffer to show the colour the
 * renderer chose.
 */
package example;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;
import com.tacz.guns.GunMod;

import de.zaltatia.sarosbetterglassmod.SarosBetterGlassMod;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;
import de.zaltatia.sarosbetterglassmod.entity.ModEntityTypes;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * The host's part: loads the mod on the stand-in Forge as a client, shoots an arrow at a glass
 * wall on a stone floor, with a stone wall behind it, ticks three seconds and prints what the mod did.
 */
public class GlassScene {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT, SarosBetterGlassMod.class, GunMod.class);

        ServerLevel level = new ServerLevel();
        // The floor runs from x = -2 to 12, under both walls, so shards and the arrow have
        // something to land on.
        for (int x = -2; x <= 12; x++) {
            for (int z = -3; z <= 3; z++) {
                level.setBlock(new BlockPos(x, 64, z), Blocks.STONE.m_49966_());
            }
        }
        // The glass covers only z = -1 to 1, while the stone wall spans z = -3 to 3, so it is wide
        // enough to catch the arrow once it has passed the glass.
        for (int y = 65; y <= 67; y++) {
            for (int z = -1; z <= 1; z++) {
                level.setBlock(new BlockPos(5, y, z), Blocks.f_50058_.m_49966_());
            }
            for (int z = -3; z <= 3; z++) {
                level.setBlock(new BlockPos(10, y, z), Blocks.STONE.m_49966_());
            }
        }
        // The arrow starts at the height of the middle glass row and in the middle column, moving
        // 1.5 per tick along x with a slight rise of 0.05.
        Arrow arrow = new Arrow(level, 0.5, 66.5, 0.5);
        arrow.m_20334_(1.5, 0.05, 0);
        level.m_7967_(arrow);

        AABB scene = new AABB(-10, 60, -10, 20, 80, 10);
        // Shards expire over the 60 ticks, so ids are gathered on every tick. The set counts each
        // shard once even though it is seen on many ticks, so the total includes shards that are
        // gone by the end.
        Set<Integer> shardsSeen = new HashSet<>();
        for (int tick = 0; tick < 60; tick++) {
            level.tick();
            level.m_45976_(GlassShardEntity.class, scene).forEach(shard -> shardsSeen.add(shard.m_19879_()));
        }

        System.out.println("Glass wall at x=5 after an arrow and three seconds:");
        for (int y = 67; y >= 65; y--) {
            StringBuilder row = new StringBuilder("  y=" + y + "  ");
            for (int z = -1; z <= 1; z++) {
                row.append(level.m_8055_(new BlockPos(5, y, z)).m_60795_() ? "[ gone ]" : "[ glass]");
            }
            System.out.println(row);
        }
        List<GlassShardEntity> shards = level.m_45976_(GlassShardEntity.class, scene);
        System.out.println("Shards spawned: " + shardsSeen.size());
        System.out.println("Shards lying on the floor: " + shards.stream().filter(GlassShardEntity::isOnGround).count());
        // Comparing by identity with the first arrow tells whether the arrow that hit was kept or
        // replaced by a new entity.
        for (Arrow flying : level.m_45976_(Arrow.class, scene)) {
            System.out.println("The arrow flew on and stuck at " + flying.position() + (flying == arrow ? " (the first arrow)" : " (a new arrow)"));
        }

        EntityRenderer<GlassShardEntity> renderer = EntityRenderers.createRenderer(ModEntityTypes.GLASS_SHARD.get());
        GlassShardEntity shard = new GlassShardEntity(level, 0, 70, 0, Blocks.f_50211_);
        float[] colour = new float[4];
        // The buffer source ignores the render type and returns a consumer that overwrites the
        // array on each vertex, so it ends with the last vertex's colour. The model draws every
        // vertex with one colour, so that is the shard's tint.
        renderer.m_7392_(shard, 0, 0, new PoseStack(), type -> (x, y, z, r, g, b, a, overlay, light) -> {
            colour[0] = r;
            colour[1] = g;
            colour[2] = b;
            colour[3] = a;
        }, 15728880);
        System.out.printf("A blue stained glass shard is drawn with colour (%.1f, %.1f, %.1f) at alpha %.1f%n",
                colour[0], colour[1], colour[2], colour[3]);
    }
}
