/*
 * Makes a vertical twin for each qualifying slab in two steps. When the block registry fills,
 * registerBlocks creates the block, records it in SlabMappings and queues it. When the item
 * registry fills, registerItems turns each queued block into a block item and empties the queue.
 * PENDING_ITEMS is the only state shared between the steps, so blocks must be handled before
 * items.
 */
package dev.brivotra.registry;

import com.mojang.logging.LogUtils;

import dev.brivotra.BrivoTra;
import dev.brivotra.block.VerticalSlabBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.slf4j.Logger;

/**
 * Auto-creates a vertical variant for every slab block added by other mods.
 *
 * Listens to {@link RegisterEvent} at lowest priority: every registered slab
 * that is neither from brivotra nor from minecraft, and has no vertical
 * variant yet, gets a vertical twin block and a matching block item.
 */
public final class CompatSlabRegistrar {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Filled by registerBlocks and drained by registerItems; it is empty again once the items are
     * registered.
     */
    private static final List<PendingItem> PENDING_ITEMS = new ArrayList<>();

    private CompatSlabRegistrar() {}

    public static void register(IEventBus modEventBus) {
        // Only slabs already present in the block registry when the block handler runs can get a
        // twin.
        modEventBus.addListener(EventPriority.LOWEST, CompatSlabRegistrar::onRegister);
    }

    private static void onRegister(RegisterEvent event) {
        // Each helper is called only for its own registry, so one listener serves both the block
        // and the item registration.
        event.register(Registries.BLOCK, CompatSlabRegistrar::registerBlocks);
        event.register(Registries.ITEM, CompatSlabRegistrar::registerItems);
    }

    private static void registerBlocks(RegisterEvent.RegisterHelper<Block> registry) {
        // Snapshot existing blocks — we don't want to iterate while we register new ones.
        List<Block> existing = new ArrayList<>();
        BuiltInRegistries.BLOCK.forEach(existing::add);

        int created = 0;
        // Checks run cheapest first; a slab is kept only if every one passes.
        for (Block block : existing) {
            if (!(block instanceof SlabBlock)) continue;
            if (block instanceof VerticalSlabBlock) continue;

            Identifier sourceId = BuiltInRegistries.BLOCK.getKey(block);
            if (sourceId == null) continue;
            String sourceMod = sourceId.getNamespace();
            if (BrivoTra.MOD_ID.equals(sourceMod)) continue;
            if ("minecraft".equals(sourceMod)) continue;
            // Also skips ids that already read like a vertical slab, such as
            // othermod:stone_vertical_slab, so no vertical of a vertical is made.
            if (sourceId.getPath().contains("vertical_slab")) continue;

            // Skip slabs that already have a mapped vertical variant.
            if (SlabMappings.hasVerticalFor(block)) continue;

            Identifier verticalId = SlabIds.verticalFor(sourceId);
            // Avoids registering over a block that already holds the computed id.
            if (BuiltInRegistries.BLOCK.containsKey(verticalId)) {
                continue; // already present
            }

            ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, verticalId);
            // A full copy of the source's properties carries over values such as hardness and
            // sound; setId binds the copy to this block's own key.
            VerticalSlabBlock vertical = new VerticalSlabBlock(
                    BlockBehaviour.Properties.ofFullCopy(block).setId(key));

            registry.register(verticalId, vertical);
            SlabMappings.registerCompat(verticalId, vertical, block);
            // The item is deferred because items are registered in the later item pass.
            PENDING_ITEMS.add(new PendingItem(verticalId, vertical));
            created++;
        }

        if (created > 0) {
            LOGGER.info("Auto-created {} vertical slabs from other mods' slabs", created);
        }
    }

    private static void registerItems(RegisterEvent.RegisterHelper<Item> registry) {
        for (PendingItem pending : PENDING_ITEMS) {
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, pending.id());
            BlockItem item = new BlockItem(pending.block(),
                    new Item.Properties().useBlockDescriptionPrefix().setId(key));
            registry.register(pending.id(), item);
        }
        PENDING_ITEMS.clear();
    }

    private record PendingItem(Identifier id, Block block) {}
}
