// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public record DeferredBlock<T extends Block>(Identifier getId) implements ItemLike, Supplier<T> {
    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Reads the registry on each call; NeoForge binds a holder and throws if unbound.
        return (T) BuiltInRegistries.BLOCK.getValue(getId);
    }

    @Override
    public Item asItem() {
        return get().asItem();
    }
}
