// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.network;

import io.netty.buffer.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import net.minecraft.nbt.*;
import net.minecraft.util.ResourceLocation;

public class PacketBuffer {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) { this.buf = buf; }
    public PacketBuffer func_150787_b(int value) { for (; (value & -128) != 0; value >>>= 7) buf.writeByte(value & 127 | 128); buf.writeByte(value); return this; }
    public int func_150792_a() {
        int value = 0;
        for (int i = 0; i < 5; i++) { byte b = buf.readByte(); value |= (b & 127) << 7 * i; if (b >= 0) return value; }
        throw new IllegalStateException("VarInt too big");
    }
    public PacketBuffer func_211400_a(String s, int max) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // Throws IllegalArgumentException here, where the game's PacketBuffer throws netty's
        // EncoderException for an over-long string.
        if (bytes.length > max) throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + max + ")");
        func_150787_b(bytes.length); buf.writeBytes(bytes); return this;
    }
    public String func_150789_c(int max) {
        int length = func_150792_a();
        if (length < 0 || length > max * 4) throw new IllegalStateException("The received encoded string buffer length is not allowed (" + length + " > " + max * 4 + ")");
        String s = buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (s.length() > max) throw new IllegalStateException("The received string length is longer than maximum allowed (" + s.length() + " > " + max + ")");
        return s;
    }
    public PacketBuffer func_192572_a(ResourceLocation id) { return func_211400_a(id.toString(), 32767); }
    public ResourceLocation func_192575_l() { return new ResourceLocation(func_150789_c(32767)); }
    public PacketBuffer func_150786_a(CompoundNBT nbt) {
        try { if (nbt == null) buf.writeByte(0); else CompressedStreamTools.func_74800_a(nbt, new ByteBufOutputStream(buf)); } catch (IOException e) { throw new UncheckedIOException(e); }
        return this;
    }
    /**
     * Reads the tag with no size limit, while the game caps incoming NBT at 2097152 bytes through
     * an NBT size tracker.
     */
    public CompoundNBT func_150793_b() {
        if (buf.getByte(buf.readerIndex()) == 0) { buf.readByte(); return null; }
        try { return CompressedStreamTools.func_74794_a(new ByteBufInputStream(buf)); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public PacketBuffer writeLong(long value) { buf.writeLong(value); return this; }
    public long readLong() { return buf.readLong(); }
    public PacketBuffer writeBoolean(boolean value) { buf.writeBoolean(value); return this; }
    public boolean readBoolean() { return buf.readBoolean(); }
}
