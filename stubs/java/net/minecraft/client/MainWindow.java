// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client;

public class MainWindow {
    private final int width, height;
    public MainWindow(int width, int height) { this.width = width; this.height = height; }
    public int func_198107_o() { return width; }
    public int func_198087_p() { return height; }
}
