package com.example.astralskilltree;

import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.player.PlayerSkillProvider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TranslationTextComponent;

/** Starts the stand-in client with its integrated server; each test class runs in a JVM of its own. */
public final class TestHost {
    private TestHost() {}

    public static Minecraft start(Path gameDir, Path... datapacks) { return Minecraft.start(gameDir, Arrays.asList(datapacks)); }
    /** The config file as a user left it before the start. */
    public static void config(Path gameDir, String toml) { write(gameDir.resolve("config/astral_skill_tree-common.toml"), toml); }
    public static void write(Path file, String text) {
        try { Files.createDirectories(file.getParent()); Files.writeString(file, text); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
    /** Joins the local player and lets one tick pass, as a login does. */
    public static ServerPlayerEntity join(String name) { ServerPlayerEntity player = Minecraft.func_71410_x().join(name); Minecraft.func_71410_x().runTick(); return player; }
    public static PlayerSkillData data(PlayerEntity player) { return PlayerSkillProvider.get(player).orElse(null); }
    public static void send(AstralNetwork.Action action) { AstralNetwork.CHANNEL.sendToServer(action); }
    public static ResourceLocation id(String path) { return new ResourceLocation(AstralSkillTreeMod.MOD_ID, path); }
    /** The translation key of the player's last message. */
    public static String last(PlayerEntity player) { return player.messages.isEmpty() ? "" : ((TranslationTextComponent) player.messages.get(player.messages.size() - 1)).func_150268_i(); }
}
