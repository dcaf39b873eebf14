// Example start of the stand-in host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package example;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;

public final class Example {
    public static void main(String[] args) {
        List<Path> datapacks = new ArrayList<>();
        for (String arg : args) datapacks.add(Paths.get(arg));
        Minecraft minecraft = Minecraft.start(Paths.get("run"), datapacks);
        minecraft.join("Dev");
        for (int tick = 0; tick < 40; tick++) minecraft.runTick();
        minecraft.leave();
    }
}
