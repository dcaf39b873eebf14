// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * This stub registers only six items; the real class registers every vanilla item.
 */
public class Items {
    public static final Item field_190931_a = register("air", new Item.Properties()), field_151042_j = register("iron_ingot", new Item.Properties()),
        field_151043_k = register("gold_ingot", new Item.Properties()), field_151078_bh = register("rotten_flesh", new Item.Properties()),
        field_151116_aA = register("leather", new Item.Properties()), field_151035_b = register("iron_pickaxe", new Item.Properties().func_200918_c(250));
    private static Item register(String id, Item.Properties properties) { Item item = new Item(properties); ForgeRegistries.ITEMS.register(new ResourceLocation(id), item); return item; }
}
