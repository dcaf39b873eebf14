// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.entity.player;

import java.util.UUID;
import net.minecraft.advancements.PlayerAdvancements;
import net.minecraft.command.CommandSource;
import net.minecraft.item.ItemStack;
import net.minecraft.util.*;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayerEntity extends PlayerEntity {
    public int field_71139_cq;
    public ServerPlayerEntity(ServerWorld world, UUID id, String name) { super(world, id, name); }
    public ServerWorld func_71121_q() { return (ServerWorld) field_70170_p; }
    public PlayerAdvancements func_192039_O() { return func_184102_h().advancements(uuid); }
    public void func_71117_bO() { field_71139_cq = field_71139_cq % 100 + 1; }
    public void func_193104_a(ServerPlayerEntity that, boolean keepEverything) {
        // Copies only the 36 main slots and nothing on death, whereas Minecraft also copies armor
        // and offhand and always keeps the ender chest.
        if (keepEverything) { func_70012_b(that.func_226277_ct_(), that.func_226278_cu_(), that.func_226281_cx_(), that.field_70177_z, that.field_70125_A); func_70606_j(that.func_110143_aJ()); field_71068_ca = that.field_71068_ca; field_71067_cb = that.field_71067_cb; field_71106_cc = that.field_71106_cc; levelPoints = that.levelPoints; for (int i = 0; i < 36; i++) field_71071_by.field_70462_a.set(i, that.field_71071_by.field_70462_a.get(i)); }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
    }
    public ActionResult<ItemStack> useItem(Hand hand) {
        ItemStack stack = func_184586_b(hand);
        if (stack.func_190926_b()) return ActionResult.func_226250_c_(stack);
        ActionResult<ItemStack> result = stack.func_77973_b().func_77659_a(field_70170_p, this, hand);
        func_184611_a(hand, result.func_188398_b().func_190926_b() ? ItemStack.field_190927_a : result.func_188398_b());
        return result;
    }
    public void travel(ServerWorld to) {
        ServerWorld from = func_71121_q(); if (from == to) return;
        from.entities().remove(this); to.func_217376_c(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, to.func_234923_W_()));
    }
}
