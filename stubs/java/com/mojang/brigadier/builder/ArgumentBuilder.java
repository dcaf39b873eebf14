// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    final List<ArgumentBuilder<S, ?>> children = new ArrayList<>(); Predicate<S> requirement = s -> true; Command<S> command;
    protected abstract T getThis();
    /**
     * Literals go first so the stub's first-match dispatch prefers them, as Brigadier does for a
     * matching literal.
     */
    public T then(ArgumentBuilder<S, ?> child) { children.add(child instanceof LiteralArgumentBuilder ? 0 : children.size(), child); return getThis(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }
    public List<ArgumentBuilder<S, ?>> getChildren() { return children; }
    public abstract boolean accept(String token, S source, Map<String, Object> arguments) throws CommandSyntaxException;
}
