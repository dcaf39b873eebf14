// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.entity;

import java.util.function.*;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> field_200765_E = register("item", ItemEntity::new, 0.25F, 0.25F, 0);
    public static final EntityType<PlayerEntity> field_200729_aH = register("player", null, 0.6F, 1.8F, 20);
    public static final EntityType<WolfEntity> field_200724_aC = register("wolf", WolfEntity::new, 0.6F, 0.85F, 8);
    public static final EntityType<LivingEntity> field_200760_az = register("wither", (t, w) -> new LivingEntity(t, w) {}, 0.9F, 3.5F, 300);
    public static final EntityType<LivingEntity> field_200802_p = register("ender_dragon", (t, w) -> new LivingEntity(t, w) {}, 16.0F, 8.0F, 200);
    /**
     * Real EntityType keeps no max health; Minecraft reads it from entity attributes, while this
     * stub fixes it per type.
     */
    private final BiFunction<EntityType<T>, World, T> factory; final float width, height, maxHealth;

    private EntityType(BiFunction<EntityType<T>, World, T> factory, float width, float height, float maxHealth) { this.factory = factory; this.width = width; this.height = height; this.maxHealth = maxHealth; }
    private static <T extends Entity> EntityType<T> register(String id, BiFunction<EntityType<T>, World, T> factory, float width, float height, float maxHealth) { EntityType<T> type = new EntityType<>(factory, width, height, maxHealth); ForgeRegistries.ENTITIES.register(new ResourceLocation(id), type); return type; }
    public T func_200721_a(World world) { return factory == null ? null : factory.apply(this, world); }
}
