// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

/**
 * Only byte, int, long, double, string, list and compound tags can be put here; Minecraft's short,
 * float and array tags have no put methods.
 */
public class CompoundNBT implements INBT {
    private final Map<String, INBT> map = new LinkedHashMap<>();

    @Override public byte func_74732_a() { return 10; }
    @Override public CompoundNBT func_74737_b() { CompoundNBT copy = new CompoundNBT(); map.forEach((k, v) -> copy.map.put(k, v.func_74737_b())); return copy; }
    @Override public void func_74734_a(DataOutput out) throws IOException {
        for (Map.Entry<String, INBT> e : map.entrySet()) { out.writeByte(e.getValue().func_74732_a()); out.writeUTF(e.getKey()); e.getValue().func_74734_a(out); }
        out.writeByte(0);
    }
    public void func_74768_a(String key, int value) { map.put(key, new IntNBT(value)); }
    public void func_74772_a(String key, long value) { map.put(key, new LongNBT(value)); }
    public void func_74780_a(String key, double value) { map.put(key, new DoubleNBT(value)); }
    public void func_74778_a(String key, String value) { map.put(key, StringNBT.func_229705_a_(value)); }
    public void func_74757_a(String key, boolean value) { map.put(key, new ByteNBT((byte) (value ? 1 : 0))); }
    public INBT func_218657_a(String key, INBT value) { return map.put(key, Objects.requireNonNull(value, key)); }
    public INBT func_74781_a(String key) { return map.get(key); }
    private Number number(String key) { return map.get(key) instanceof NumberNBT ? ((NumberNBT) map.get(key)).value : 0; }
    public int func_74762_e(String key) { return number(key).intValue(); }
    public long func_74763_f(String key) { return number(key).longValue(); }
    public double func_74769_h(String key) { return number(key).doubleValue(); }
    public boolean func_74767_n(String key) { return number(key).byteValue() != 0; }
    public String func_74779_i(String key) { return map.get(key) instanceof StringNBT ? ((StringNBT) map.get(key)).value : ""; }
    public CompoundNBT func_74775_l(String key) { return map.get(key) instanceof CompoundNBT ? (CompoundNBT) map.get(key) : new CompoundNBT(); }
    public ListNBT func_150295_c(String key, int type) { INBT t = map.get(key); return t instanceof ListNBT && (((ListNBT) t).isEmpty() || ((ListNBT) t).type == type) ? (ListNBT) t : new ListNBT(); }
    public boolean func_74764_b(String key) { return map.containsKey(key); }
    public Set<String> func_150296_c() { return map.keySet(); }
    @Override public boolean equals(Object o) { return o instanceof CompoundNBT && ((CompoundNBT) o).map.equals(map); }
    @Override public int hashCode() { return map.hashCode(); }
}
