// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraft.resources;

import java.io.*;
import java.util.Collection;
import java.util.function.Predicate;
import net.minecraft.util.ResourceLocation;

public interface IResourceManager {
    Collection<ResourceLocation> func_199003_a(String folder, Predicate<String> fileNameFilter);
    InputStream open(ResourceLocation id) throws IOException;
}
