// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.command;

import java.util.*;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

/**
 * Feedback is only collected in the messages list rather than sent anywhere, and the allowLogging
 * flag is ignored.
 */
public class CommandSource {
    public final List<ITextComponent> messages = new ArrayList<>();
    private final MinecraftServer server; private final Entity entity; private final int permissionLevel;
    public CommandSource(MinecraftServer server, Entity entity, int permissionLevel) { this.server = server; this.entity = entity; this.permissionLevel = permissionLevel; }
    public boolean func_197034_c(int level) { return permissionLevel >= level; }
    public void func_197030_a(ITextComponent message, boolean allowLogging) { messages.add(message); }
    public void func_197021_a(ITextComponent message) { messages.add(message); }
    public MinecraftServer func_197028_i() { return server; }
    public Entity func_197022_f() { return entity; }
}
