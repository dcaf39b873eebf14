// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block field_150350_a = register("air", false), field_150348_b = register("stone", true), field_196696_di = register("smooth_stone", true),
        field_150482_ag = register("diamond_ore", true), field_235398_nh_ = register("ancient_debris", true),
        field_150462_ai = register("crafting_table", true);
    private static Block register(String id, boolean solid) { Block block = new Block(solid); ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block); return block; }
}
