// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class ListNBT extends AbstractList<INBT> implements INBT {
    private final List<INBT> list = new ArrayList<>();
    byte type;

    @Override public byte func_74732_a() { return 9; }
    @Override public ListNBT func_74737_b() { ListNBT copy = new ListNBT(); for (INBT tag : list) copy.add(tag.func_74737_b()); return copy; }
    @Override public void func_74734_a(DataOutput out) throws IOException { out.writeByte(list.isEmpty() ? 0 : type); out.writeInt(list.size()); for (INBT tag : list) tag.func_74734_a(out); }
    @Override public INBT get(int index) { return list.get(index); }
    @Override public int size() { return list.size(); }
    @Override public void add(int index, INBT tag) { check(tag); list.add(index, tag); }
    @Override public INBT set(int index, INBT tag) { check(tag); return list.set(index, tag); }
    @Override public INBT remove(int index) { return list.remove(index); }
    private void check(INBT tag) {
        if (!list.isEmpty() && tag.func_74732_a() != type) throw new UnsupportedOperationException("Trying to add tag of type " + tag.func_74732_a() + " to list of " + type);
        type = tag.func_74732_a();
    }
    public CompoundNBT func_150305_b(int i) { return i >= 0 && i < size() && list.get(i) instanceof CompoundNBT ? (CompoundNBT) list.get(i) : new CompoundNBT(); }
    /**
     * In this stub a non-string element gives an empty string; the real list returns that
     * element's text form instead.
     */
    public String func_150307_f(int i) { return i >= 0 && i < size() && list.get(i) instanceof StringNBT ? ((StringNBT) list.get(i)).value : ""; }
}
