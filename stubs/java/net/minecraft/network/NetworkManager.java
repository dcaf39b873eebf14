// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.network;

import net.minecraft.entity.player.ServerPlayerEntity;

public class NetworkManager {
    public static ServerPlayerEntity local;
}
