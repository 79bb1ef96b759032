/*
 * Mod entry point that hooks the block and item registers, the compat slab registrar and the
 * generated-pack hook onto the mod event bus. It then fills the building blocks creative tab with
 * this mod's own vertical slabs, followed by the compat ones.
 */
package dev.brivotra;

import com.mojang.logging.LogUtils;

import dev.brivotra.block.VerticalSlabBlock;
import dev.brivotra.registry.CompatPackGenerator;
import dev.brivotra.registry.CompatSlabRegistrar;
import dev.brivotra.registry.ModBlocks;
import dev.brivotra.registry.SlabMappings;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;

import org.slf4j.Logger;

@Mod(BrivoTra.MOD_ID)
public class BrivoTra {
    public static final String MOD_ID = "brivotra";

    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Everything is attached to the bus handed to the constructor, so registration and pack events
     * later reach these listeners.
     */
    public BrivoTra(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModBlocks.ITEMS.register(modEventBus);
        CompatSlabRegistrar.register(modEventBus);

        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(CompatPackGenerator::onAddPackFinders);

        LOGGER.info("Vertical Slabs loaded");
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        // Every other tab is left untouched; entries are accepted in the order of the two
        // collections, so all compat slabs come after the mod's own.
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
            for (DeferredBlock<VerticalSlabBlock> slab : ModBlocks.allBrivoTra()) {
                event.accept(slab);
            }
            for (Block compat : SlabMappings.compatVerticals().values()) {
                event.accept(compat);
            }
        }
    }
}
