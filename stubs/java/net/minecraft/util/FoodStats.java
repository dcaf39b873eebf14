// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util;

public class FoodStats {
    private int foodLevel = 20; private float saturation = 5.0F;
    public void func_75122_a(int food, float saturationModifier) { foodLevel = Math.min(food + foodLevel, 20); saturation = Math.min(saturation + food * saturationModifier * 2.0F, foodLevel); }
}
