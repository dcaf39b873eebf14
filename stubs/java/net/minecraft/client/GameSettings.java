// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.settings.KeyBinding;

/**
 * Reads and writes only the lang line of options.txt, and saving overwrites the whole file with
 * that one line, unlike the real settings file, which holds every option.
 */
public class GameSettings {
    public String field_74363_ab = "en_us"; public boolean field_74319_N; public KeyBinding[] field_74324_K = new KeyBinding[0];
    private final Path file;
    public GameSettings(Path gameDir) {
        file = gameDir.resolve("options.txt");
        try { if (Files.exists(file)) for (String line : Files.readAllLines(file)) if (line.startsWith("lang:")) field_74363_ab = line.substring(5).trim(); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
    public void func_74303_b() {
        try { Files.createDirectories(file.getParent()); Files.write(file, ("lang:" + field_74363_ab + "\n").getBytes()); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
