package de.zaltatia.sarosbetterglassmod.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import de.zaltatia.sarosbetterglassmod.client.model.GlassShardModel;
import de.zaltatia.sarosbetterglassmod.entity.GlassShardEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Draws each shard with a fixed orientation taken from its id and a colour chosen from its glass
 * type. It fades once its lifetime drops below 20.
 */
public class GlassShardRenderer extends EntityRenderer<GlassShardEntity> {
    
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/block/glass.png");
    /**
     * The white stained glass texture, which every positive glass type uses.
     */
    private static final ResourceLocation TEXTURE_STAINED = new ResourceLocation("minecraft", "textures/block/white_stained_glass.png");
    
    private final GlassShardModel model;
    
    public GlassShardRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Disable shadows
        this.f_114477_ = 0.0F;
        this.model = new GlassShardModel(context.m_174023_(GlassShardModel.LAYER_LOCATION));
    }
    
    @Override
    public void m_7392_(GlassShardEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        
        // Scale the glass shard model down slightly
        poseStack.m_85841_(0.8F, 0.8F, 0.8F);
        
        // Pseudo-random rotation based on entity ID to make each shard look different
        long entityId = entity.m_19879_();
        
        // Use different multipliers per axis to create more varied rotations
        float rotX = (entityId * 127) % 360;
        float rotY = (entityId * 237) % 360;
        float rotZ = (entityId * 347) % 360;
        
        // The angles depend only on the id, so a shard keeps the same orientation every frame. Id
        // 5 gives 275, 105 and 295. A negative id gives negative remainders.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(rotX));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotY));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(rotZ));
        
        // Get the glass type and determine the color
        int glassType = entity.getGlassType();
        // Types 0 and below skip the switch and keep these values.
        float r = 1.0F, g = 1.0F, b = 1.0F, a = 0.9F; // Default to clear glass
        
        // Apply tint based on glass type
        if (glassType > 0) {
            // This is a stained or tinted glass
            // Set color tint based on type - these are approximations of Minecraft dye colors
            switch (glassType % 100) { // Use modulo to handle tinted variants (100 and above map to the same colors)
                // Remainders with no case, such as 0 or 18 to 99, keep the white default. So 100
                // stays white, and 117 takes the tinted glass colour.
                case 1: r = 1.0F; g = 1.0F; b = 1.0F; break; // White
                case 2: r = 1.0F; g = 0.5F; b = 0.0F; break; // Orange
                case 3: r = 0.9F; g = 0.3F; b = 0.9F; break; // Magenta
                case 4: r = 0.4F; g = 0.6F; b = 0.9F; break; // Light Blue
                case 5: r = 1.0F; g = 0.9F; b = 0.0F; break; // Yellow
                case 6: r = 0.4F; g = 0.9F; b = 0.0F; break; // Lime
                case 7: r = 1.0F; g = 0.7F; b = 0.8F; break; // Pink
                case 8: r = 0.3F; g = 0.3F; b = 0.3F; break; // Gray
                case 9: r = 0.7F; g = 0.7F; b = 0.7F; break; // Light Gray
                case 10: r = 0.0F; g = 0.8F; b = 0.8F; break; // Cyan
                case 11: r = 0.6F; g = 0.0F; b = 0.8F; break; // Purple
                case 12: r = 0.0F; g = 0.0F; b = 1.0F; break; // Blue
                case 13: r = 0.5F; g = 0.3F; b = 0.1F; break; // Brown
                case 14: r = 0.0F; g = 0.6F; b = 0.0F; break; // Green
                case 15: r = 1.0F; g = 0.0F; b = 0.0F; break; // Red
                case 16: r = 0.1F; g = 0.1F; b = 0.1F; break; // Black
                case 17: r = 0.3F; g = 0.3F; b = 0.4F; a = 0.7F; break; // Tinted glass (bluish tint)
            }
            
            // If it's a tinted variant (100 and above), lower the alpha
            if (glassType >= 100) {
                // Tinted glass 117 ends at 0.7 - 0.1 = 0.6, and other types of 100 and above end
                // at 0.9 - 0.1 = 0.8.
                a -= 0.1F;
            }
        }
        
        // Adjust the alpha based on entity lifetime for a fade-out effect
        float fadeAlpha = Mth.m_14036_(entity.getLifetime() / 20.0F, 0.0F, 1.0F);
        // A lifetime of 10 gives a factor of 0.5, so an alpha of 0.8 becomes 0.4. A lifetime of 20
        // gives 1.0 and leaves alpha unchanged.
        a *= fadeAlpha;
        
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110470_(this.m_5478_(entity)));
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, r, g, b, a);
        
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
    
    /**
     * Returns TEXTURE for glass types 0 and below and TEXTURE_STAINED for every positive type,
     * including 17. For stained types, only the colour set in the render method tells them apart.
     */
    @Override
    public ResourceLocation m_5478_(GlassShardEntity entity) {
        // Get the glass type to provide more specific textures
        int glassType = entity.getGlassType();
        
        // If this is a stained or tinted glass, return the appropriate texture
        if (glassType > 0) {
            // The same base texture is used for all variants
            if (glassType == 17) { // Tinted glass
                return TEXTURE_STAINED;
            }
            // All stained glass uses the same texture
            return TEXTURE_STAINED;
        }
        
        // Default to regular glass texture
        return TEXTURE;
    }
}
