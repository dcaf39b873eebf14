// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;

public class DamageSource {
    public static final DamageSource field_76377_j = new DamageSource(null, null);
    private final Entity immediate, trueSource;
    public DamageSource(Entity immediate, Entity trueSource) { this.immediate = immediate; this.trueSource = trueSource; }
    public static DamageSource func_76365_a(PlayerEntity player) { return new DamageSource(player, player); }
    public static DamageSource func_76354_b(Entity source, Entity indirect) { return new DamageSource(source, indirect); }
    public Entity func_76346_g() { return trueSource; }
}
