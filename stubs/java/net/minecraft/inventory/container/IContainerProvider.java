// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.*;

@FunctionalInterface
public interface IContainerProvider { Container createMenu(int windowId, PlayerInventory inventory, PlayerEntity player); }
