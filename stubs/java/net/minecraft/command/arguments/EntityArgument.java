// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.command.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;

public class EntityArgument implements ArgumentType<EntityArgument.Selector> {
    public static final class Selector {
        private final String token;
        Selector(String token) { this.token = token; }
        List<ServerPlayerEntity> select(CommandSource source) {
            List<ServerPlayerEntity> out = new ArrayList<>();
            if (token.equals("@s")) { if (source.func_197022_f() instanceof ServerPlayerEntity) out.add((ServerPlayerEntity) source.func_197022_f()); return out; }
            for (ServerPlayerEntity p : source.func_197028_i().players()) if (token.equals("@a") || token.equalsIgnoreCase(p.func_200200_C_().getString())) out.add(p);
            return out;
        }
    }
    public static EntityArgument func_197094_d() { return new EntityArgument(); }
    @Override public <S> Selector parse(String token, S source) throws CommandSyntaxException {
        // Only @a, @s and plain names of 1 to 16 word characters parse in this stub; the real
        // argument also accepts @p, @r, @e, UUIDs and bracketed selector options.
        if (token.equals("@a") || token.equals("@s") || token.matches("[A-Za-z0-9_]{1,16}")) return new Selector(token);
        throw new CommandSyntaxException(token.startsWith("@") ? "Unknown selector type '" + token + "'" : "Invalid name or UUID");
    }
    public static Collection<ServerPlayerEntity> func_197090_e(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        List<ServerPlayerEntity> players = context.getArgument(name, Selector.class).select(context.getSource());
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }
}
