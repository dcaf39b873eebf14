/*
 * Client-side handlers for received packets: sync loads the player's skill state and server time,
 * and catalog passes skill definitions to SkillRegistry.
 */
package com.example.astralskilltree.client;

import com.example.astralskilltree.skill.SkillRegistry;

import net.minecraft.nbt.CompoundNBT;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientPacketHandlers {
    private ClientPacketHandlers() {}

    public static void sync(CompoundNBT nbt, long serverTime) {
        ClientRuntime.DATA.deserialize(nbt);
        // Resets the local clock that ClientRuntime advances on each tick.
        ClientRuntime.SERVER_TIME = serverTime;
    }

    public static void catalog(CompoundNBT nbt) {
        SkillRegistry.acceptCatalog(nbt);
    }
}
