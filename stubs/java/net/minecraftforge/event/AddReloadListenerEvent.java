// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.event;

import java.util.*;
import net.minecraft.resources.IFutureReloadListener;
import net.minecraftforge.eventbus.api.Event;

public class AddReloadListenerEvent extends Event {
    private final List<IFutureReloadListener> listeners = new ArrayList<>();

    public void addListener(IFutureReloadListener listener) { listeners.add(listener); }
    public List<IFutureReloadListener> getListeners() { return Collections.unmodifiableList(listeners); }
}
