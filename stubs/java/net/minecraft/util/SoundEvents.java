// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util;

import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    public static final SoundEvent field_187802_ec = register("entity.player.levelup"), field_190021_aL = register("block.enchantment_table.use");
    private static SoundEvent register(String id) { ResourceLocation name = new ResourceLocation(id); SoundEvent sound = new SoundEvent(name); ForgeRegistries.SOUND_EVENTS.register(name, sound); return sound; }
}
