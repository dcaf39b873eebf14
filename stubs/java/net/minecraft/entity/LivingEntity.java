// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.entity;

import java.util.*;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.*;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final Map<Effect, EffectInstance> effects = new LinkedHashMap<>(); private final Random rand = new Random(); private float health, lastHurt;

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) { super(type, world); health = func_110138_aP(); }
    public float func_110143_aJ() { return health; }
    public void func_70606_j(float health) { this.health = Math.max(0.0F, Math.min(func_110138_aP(), health)); }
    public float func_110138_aP() { return func_200600_R().maxHealth; }
    public void func_70691_i(float amount) { if (func_70089_S()) func_70606_j(health + amount); }
    @Override public boolean func_70089_S() { return super.func_70089_S() && health > 0.0F; }
    /**
     * Posts no LivingAttackEvent and skips armor, unlike Minecraft; only LivingHurtEvent and
     * LivingDeathEvent fire here.
     */
    @Override public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || !func_70089_S()) return false;
        // Hurt cooldown: within the first 10 of its 20 ticks only the part above the last hit lands
        boolean cooling = field_70172_ad > 10; if (cooling && amount <= lastHurt) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, cooling ? amount - lastHurt : amount); lastHurt = amount; field_70172_ad = 20;
        if (MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) return false;
        func_70606_j(health - event.getAmount()); field_70133_I = true;
        if (health <= 0.0F && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) onDeath();
        return true;
    }
    /**
     * Removes the entity at once; Minecraft removes it only after a death animation.
     */
    protected void onDeath() { func_70106_y(); }
    public boolean func_195064_c(EffectInstance effect) {
        EffectInstance old = effects.get(effect.func_188419_a());
        // Always returns true; Minecraft can refuse an effect and fires Forge potion events.
        if (old == null || effect.func_76458_c() > old.func_76458_c() || effect.func_76458_c() == old.func_76458_c() && effect.func_76459_b() > old.func_76459_b()) effects.put(effect.func_188419_a(), effect);
        return true;
    }
    public boolean func_195063_d(Effect effect) { return effects.remove(effect) != null; }
    public boolean func_70644_a(Effect effect) { return effects.containsKey(effect); }
    /**
     * Always empty here; Minecraft returns the item held in that hand.
     */
    public ItemStack func_184586_b(Hand hand) { return ItemStack.field_190927_a; }
    public ItemStack func_184614_ca() { return func_184586_b(Hand.MAIN_HAND); }
    public Random func_70681_au() { return rand; }
    public boolean func_70685_l(Entity other) {
        if (other.field_70170_p != field_70170_p) return false;
        Vector3d from = func_174824_e(1.0F), line = other.func_174824_e(1.0F).func_178788_d(from); int steps = (int) Math.ceil(line.func_72433_c() * 4);
        for (int i = 1; i < steps; i++) { BlockPos p = new BlockPos(from.func_178787_e(line.func_186678_a(i / (double) steps))); if (!field_70170_p.func_180495_p(p).func_196952_d(field_70170_p, p).func_197766_b()) return false; }
        return true;
    }
    @Override public void func_70071_h_() {
        super.func_70071_h_(); if (field_70172_ad > 0) field_70172_ad--;
        if (!field_70170_p.field_72995_K && MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        effects.values().removeIf(e -> !e.func_76455_a(this));
    }
}
