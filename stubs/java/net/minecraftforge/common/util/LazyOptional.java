// Stand-in of the host (Minecraft/Forge) for Astral Skill Tree; not part of the mod.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.*;

public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private Supplier<? extends T> supplier;
    private T resolved;

    private LazyOptional(Supplier<? extends T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return supplier == null ? empty() : new LazyOptional<>(supplier); }
    @SuppressWarnings("unchecked") public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
    @SuppressWarnings("unchecked") public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }
    /**
     * A supplier that returns null leaves the value absent and is called again on the next check;
     * Forge's LazyOptional throws IllegalStateException instead.
     */
    private T value() { if (resolved == null && supplier != null) resolved = supplier.get(); return supplier == null ? null : resolved; }
    public boolean isPresent() { return value() != null; }
    public void ifPresent(Consumer<? super T> consumer) { if (isPresent()) consumer.accept(value()); }
    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) { return isPresent() ? of(() -> mapper.apply(value())) : empty(); }
    public T orElse(T other) { return isPresent() ? value() : other; }
    public Optional<T> resolve() { return Optional.ofNullable(value()); }
}
