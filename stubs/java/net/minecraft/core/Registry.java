// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public final class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public void register(Identifier id, T value) {
        byId.put(id, value);
        byValue.put(value, id);
    }

    public Identifier getKey(T value) {
        return byValue.get(value);
    }

    /**
     * Unknown ids give null here; Minecraft's block and item registries give air instead.
     */
    public T getValue(Identifier id) {
        return byId.get(id);
    }

    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
