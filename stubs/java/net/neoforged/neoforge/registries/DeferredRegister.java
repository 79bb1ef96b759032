// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    final ResourceKey<? extends Registry<T>> registryKey;
    final String namespace;
    final Map<Identifier, Supplier<? extends T>> entries = new LinkedHashMap<>();

    DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks(namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    /**
     * Calling this twice adds a second listener here, where NeoForge throws.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> event.register(registryKey,
                helper -> entries.forEach((id, entry) -> helper.register(id, entry.get()))));
    }

    public static final class Blocks extends DeferredRegister<Block> {
        Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        public <B extends Block> DeferredBlock<B> registerBlock(String name, Function<Properties, ? extends B> func,
                Properties props) {
            Identifier id = Identifier.fromNamespaceAndPath(namespace, name);
            // A repeated name silently replaces the earlier entry here, where NeoForge throws on
            // duplicate registration.
            entries.put(id, () -> func.apply(props.setId(ResourceKey.create(Registries.BLOCK, id))));
            return new DeferredBlock<>(id);
        }
    }

    public static final class Items extends DeferredRegister<Item> {
        Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        /**
         * Returns nothing here, unlike NeoForge, which returns the registered item.
         */
        public void registerSimpleBlockItem(DeferredBlock<?> block) {
            entries.put(block.getId(), () -> new BlockItem(block.get(),
                    new Item.Properties().useBlockDescriptionPrefix().setId(ResourceKey.create(Registries.ITEM, block.getId()))));
        }
    }
}
