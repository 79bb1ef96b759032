// Stand-in for NeoForge: each source hands its packs over at once.
package net.neoforged.neoforge.event;

import java.util.*;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.*;
import net.neoforged.bus.api.Event;

public class AddPackFindersEvent extends Event {
    public final List<Pack> packs = new ArrayList<>();
    private final PackType packType;

    public AddPackFindersEvent(PackType packType) {
        this.packType = packType;
    }

    public PackType getPackType() {
        return packType;
    }

    /**
     * Loads the packs at once here; NeoForge keeps the source for later loads.
     */
    public void addRepositorySource(RepositorySource source) {
        source.loadPacks(packs::add);
    }
}
