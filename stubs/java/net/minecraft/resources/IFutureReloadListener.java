// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.resources;

public interface IFutureReloadListener {
    void onReload(IResourceManager manager);
}
