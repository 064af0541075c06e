// Stand-in for Minecraft's Blocks: the blocks the mod and the host's scenes use.
package net.minecraft.world.level.block;

import net.minecraftforge.common.Tags;

public class Blocks {
    public static final Block f_50016_ = new Block("block.minecraft.air");
    public static final Block STONE = new Block("block.minecraft.stone");
    /**
     * A plain Block here, so it never falls; Minecraft's sand is a falling block.
     */
    public static final Block SAND = new Block("block.minecraft.sand");
    public static final Block f_50058_ = new GlassBlock("block.minecraft.glass");
    public static final Block f_152498_ = new Block("block.minecraft.tinted_glass", Tags.Blocks.GLASS);
    public static final Block f_50147_ = new StainedGlassBlock("white");
    public static final Block f_50148_ = new StainedGlassBlock("orange");
    public static final Block f_50202_ = new StainedGlassBlock("magenta");
    public static final Block f_50203_ = new StainedGlassBlock("light_blue");
    public static final Block f_50204_ = new StainedGlassBlock("yellow");
    public static final Block f_50205_ = new StainedGlassBlock("lime");
    public static final Block f_50206_ = new StainedGlassBlock("pink");
    public static final Block f_50207_ = new StainedGlassBlock("gray");
    public static final Block f_50208_ = new StainedGlassBlock("light_gray");
    public static final Block f_50209_ = new StainedGlassBlock("cyan");
    public static final Block f_50210_ = new StainedGlassBlock("purple");
    public static final Block f_50211_ = new StainedGlassBlock("blue");
    public static final Block f_50212_ = new StainedGlassBlock("brown");
    public static final Block f_50213_ = new StainedGlassBlock("green");
    public static final Block f_50214_ = new StainedGlassBlock("red");
    public static final Block f_50215_ = new StainedGlassBlock("black");
    public static final Block f_50183_ = new IronBarsBlock("block.minecraft.iron_bars");
    public static final Block f_50185_ = new IronBarsBlock("block.minecraft.glass_pane", Tags.Blocks.GLASS_PANES);
    public static final Block f_50303_ = new StainedGlassPaneBlock("white");
    public static final Block f_50304_ = new StainedGlassPaneBlock("orange");
    public static final Block f_50305_ = new StainedGlassPaneBlock("magenta");
    public static final Block f_50306_ = new StainedGlassPaneBlock("light_blue");
    public static final Block f_50307_ = new StainedGlassPaneBlock("yellow");
    public static final Block f_50361_ = new StainedGlassPaneBlock("lime");
    public static final Block f_50362_ = new StainedGlassPaneBlock("pink");
    public static final Block f_50363_ = new StainedGlassPaneBlock("gray");
    public static final Block f_50364_ = new StainedGlassPaneBlock("light_gray");
    public static final Block f_50365_ = new StainedGlassPaneBlock("cyan");
    public static final Block f_50366_ = new StainedGlassPaneBlock("purple");
    public static final Block f_50367_ = new StainedGlassPaneBlock("blue");
    public static final Block f_50368_ = new StainedGlassPaneBlock("brown");
    public static final Block f_50369_ = new StainedGlassPaneBlock("green");
    public static final Block f_50370_ = new StainedGlassPaneBlock("red");
    public static final Block f_50371_ = new StainedGlassPaneBlock("black");
    /**
     * Plain blocks here, with no facing and no falling; Minecraft's anvils fall and face a
     * direction.
     */
    public static final Block f_50322_ = new Block("block.minecraft.anvil");
    public static final Block f_50323_ = new Block("block.minecraft.chipped_anvil");
    public static final Block f_50324_ = new Block("block.minecraft.damaged_anvil");
}
