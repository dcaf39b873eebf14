// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> { <S> T parse(String token, S source) throws CommandSyntaxException; }
