// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.util.math.vector;

import net.minecraft.util.math.Vector3i;

public class Vector3d {
    public static final Vector3d field_186680_a = new Vector3d(0, 0, 0);
    public final double field_72450_a, field_72448_b, field_72449_c;

    public Vector3d(double x, double y, double z) { field_72450_a = x; field_72448_b = y; field_72449_c = z; }
    public static Vector3d func_237489_a_(Vector3i v) { return new Vector3d(v.func_177958_n() + 0.5, v.func_177956_o() + 0.5, v.func_177952_p() + 0.5); }
    public Vector3d func_72441_c(double x, double y, double z) { return new Vector3d(field_72450_a + x, field_72448_b + y, field_72449_c + z); }
    public Vector3d func_178787_e(Vector3d v) { return func_72441_c(v.field_72450_a, v.field_72448_b, v.field_72449_c); }
    public Vector3d func_178786_a(double x, double y, double z) { return func_72441_c(-x, -y, -z); }
    public Vector3d func_178788_d(Vector3d v) { return func_178786_a(v.field_72450_a, v.field_72448_b, v.field_72449_c); }
    public Vector3d func_186678_a(double f) { return new Vector3d(field_72450_a * f, field_72448_b * f, field_72449_c * f); }
    public double func_72430_b(Vector3d v) { return field_72450_a * v.field_72450_a + field_72448_b * v.field_72448_b + field_72449_c * v.field_72449_c; }
    public double func_189985_c() { return func_72430_b(this); }
    public double func_72433_c() { return Math.sqrt(func_189985_c()); }
    /**
     * Scales by 1/l instead of dividing each part by l as the game does, so results can differ in
     * the last bit.
     */
    public Vector3d func_72432_b() { double l = func_72433_c(); return l < 1.0E-4 ? field_186680_a : func_186678_a(1 / l); }
    @Override public boolean equals(Object o) { return o instanceof Vector3d && toString().equals(o.toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public String toString() { return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")"; }
}
