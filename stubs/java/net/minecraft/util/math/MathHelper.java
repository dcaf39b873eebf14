// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util.math;

public class MathHelper {
    public static int func_76125_a(int value, int min, int max) { return value < min ? min : Math.min(value, max); }
    public static double func_151237_a(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static int func_76128_c(double value) { return (int) Math.floor(value); }
}
