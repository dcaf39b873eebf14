// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.nbt;

import java.io.*;

public class CompressedStreamTools {
    public static void func_74800_a(CompoundNBT nbt, DataOutput out) throws IOException { out.writeByte(10); out.writeUTF(""); nbt.func_74734_a(out); }
    public static CompoundNBT func_74794_a(DataInput in) throws IOException {
        if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        in.readUTF(); return (CompoundNBT) read(10, in, 0);
    }
    /**
     * Reads only tag ids 1, 3, 4, 6, 8, 9 and 10; other ids Minecraft accepts, such as short or
     * float, throw here.
     */
    private static INBT read(int id, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT tag depth > 512");
        switch (id) {
            case 1: return new ByteNBT(in.readByte());
            case 3: return new IntNBT(in.readInt());
            case 4: return new LongNBT(in.readLong());
            case 6: return new DoubleNBT(in.readDouble());
            case 8: return StringNBT.func_229705_a_(in.readUTF());
            case 9: ListNBT list = new ListNBT(); byte type = in.readByte(); for (int i = in.readInt(); i > 0; i--) list.add(read(type, in, depth + 1)); return list;
            case 10: CompoundNBT c = new CompoundNBT(); for (byte t; (t = in.readByte()) != 0; ) c.func_218657_a(in.readUTF(), read(t, in, depth + 1)); return c;
            default: throw new IOException("Unsupported NBT tag type " + id);
        }
    }
}
