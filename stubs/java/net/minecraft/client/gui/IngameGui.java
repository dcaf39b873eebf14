// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client.gui;

public class IngameGui {
    private final NewChatGui chat = new NewChatGui();
    public NewChatGui func_146158_b() { return chat; }
}
