// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.apache.logging.log4j.LogManager;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; values.forEach(v -> v.spec = this); }

    public void load(Path path) {
        try { Files.createDirectories(path.toAbsolutePath().getParent()); } catch (IOException e) { throw new UncheckedIOException(e); }
        boolean dirty = !Files.exists(path);
        CommentedFileConfig config = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().writingMode(WritingMode.REPLACE).build();
        config.load();
        for (ConfigValue<?> v : values) {
            Object raw = config.get(v.path), fixed = v.correct(raw);
            if (!fixed.equals(raw)) { if (raw != null) LogManager.getLogger().warn("Incorrect key {} was corrected from {} to {}", String.join(".", v.path), raw, fixed); config.set(v.path, fixed); dirty = true; }
            if (v.comment != null && !v.comment.equals(config.getComment(v.path))) { config.setComment(v.path, v.comment); dirty = true; }
            v.value = fixed;
        }
        if (dirty) config.save();
        file = config;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }
        public BooleanValue define(String name, boolean def) { return add(new BooleanValue(), name, def, null, null); }
        public IntValue defineInRange(String name, int def, int min, int max) { return add(new IntValue(), name, def, min, max); }
        public DoubleValue defineInRange(String name, double def, double min, double max) { return add(new DoubleValue(), name, def, min, max); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(new ArrayList<>(values)); }
        private <T extends Comparable<T>, V extends ConfigValue<T>> V add(V v, String name, T def, T min, T max) {
            v.path.addAll(path); v.path.add(name); v.def = def; v.min = min; v.max = max;
            String range = min == null ? null : "Range: " + min + " ~ " + max;
            v.comment = comment == null ? range : range == null ? comment : comment + "\n" + range;
            comment = null; values.add(v); return v;
        }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        final List<String> path = new ArrayList<>();
        String comment;
        T def, min, max;
        ForgeConfigSpec spec;
        Object value;

        @SuppressWarnings("unchecked") Object correct(Object raw) {
            if (raw instanceof Number n && def instanceof Double) raw = n.doubleValue();
            if (raw instanceof Long n && def instanceof Integer) raw = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, n));
            if (raw == null || raw.getClass() != def.getClass()) return def;
            T v = (T) raw;
            return min != null && v.compareTo(min) < 0 ? min : max != null && v.compareTo(max) > 0 ? max : v;
        }
        @SuppressWarnings("unchecked") public T get() { return value == null ? def : (T) value; }
        /**
         * Writes the value into the loaded file and saves it straight away; Forge's
         * ConfigValue.set only changes the loaded config, and writing it to disk takes a separate
         * save call.
         */
        public void set(T v) { value = v; if (spec != null && spec.file != null) { spec.file.set(path, v); spec.file.save(); } }
    }
    public static class BooleanValue extends ConfigValue<Boolean> { }
    public static class IntValue extends ConfigValue<Integer> { }
    public static class DoubleValue extends ConfigValue<Double> { }
}
