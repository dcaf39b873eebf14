// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.text.ITextComponent;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NewChatGui {
    private static final Logger LOGGER = LogManager.getLogger();
    public final List<ITextComponent> lines = new ArrayList<>();
    public void func_146227_a(ITextComponent message) { lines.add(message); LOGGER.info("[CHAT] {}", message.getString()); }
}
