// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.entity.passive;

import java.util.UUID;
import net.minecraft.entity.*;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

public class WolfEntity extends LivingEntity {
    private UUID owner;
    public WolfEntity(EntityType<? extends WolfEntity> type, World world) { super(type, world); }
    /**
     * Only records the owner; Minecraft's taming also raises wolf health.
     */
    public void func_193101_c(PlayerEntity player) { owner = player.func_110124_au(); }
    public boolean func_70909_n() { return owner != null; }
    @Override protected boolean alliedTo(Entity other) { return owner != null && (owner.equals(other.func_110124_au()) || other instanceof WolfEntity && owner.equals(((WolfEntity) other).owner)); }
}
