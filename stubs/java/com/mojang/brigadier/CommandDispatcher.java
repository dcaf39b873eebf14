// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();
    public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) { roots.add(command); return command; }
    public int execute(String input, S source) throws CommandSyntaxException {
        // The slash is stripped here; Brigadier's own execute keeps it, and Minecraft strips it
        // before dispatching.
        String text = input.trim(); if (text.startsWith("/")) text = text.substring(1);
        List<ArgumentBuilder<S, ?>> nodes = roots; ArgumentBuilder<S, ?> node = null; Map<String, Object> arguments = new HashMap<>();
        for (String token : text.split("\\s+")) {
            ArgumentBuilder<S, ?> found = null; CommandSyntaxException failure = null;
            for (ArgumentBuilder<S, ?> child : nodes) {
                if (!child.canUse(source)) continue;
                try { if (child.accept(token, source, arguments)) { found = child; break; } } catch (CommandSyntaxException e) { failure = e; }
            }
            if (found == null) throw failure != null ? failure : new CommandSyntaxException("Unknown or incomplete command, see below for error: " + token);
            node = found; nodes = found.getChildren();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command, see below for error: " + text);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
