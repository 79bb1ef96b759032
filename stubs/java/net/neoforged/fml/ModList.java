// Stand-in for FML.
package net.neoforged.fml;

import java.util.*;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new HashMap<>();

    private ModList() {}

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * NeoForge's ModList offers no such method, as the loader fills the list itself.
     */
    public void add(ModContainer container) {
        mods.put(container.getModId(), container);
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }
}
