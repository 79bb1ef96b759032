package dev.brivotra.registry;

import dev.brivotra.BrivoTra;
import dev.brivotra.block.VerticalSlabBlock;

import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's own vertical slabs for vanilla slabs, each with a block item; their assets and data ship with the mod. */
public final class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(BrivoTra.MOD_ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(BrivoTra.MOD_ID);

    public static final DeferredBlock<VerticalSlabBlock> OAK_VERTICAL_SLAB = registerSlab("oak_vertical_slab", Blocks.OAK_SLAB);
    public static final DeferredBlock<VerticalSlabBlock> STONE_VERTICAL_SLAB = registerSlab("stone_vertical_slab", Blocks.STONE_SLAB);

    private ModBlocks() {}

    public static List<DeferredBlock<VerticalSlabBlock>> allBrivoTra() {
        return List.of(OAK_VERTICAL_SLAB, STONE_VERTICAL_SLAB);
    }

    // Copies the vanilla slab's properties: hardness, sound and light match.
    private static DeferredBlock<VerticalSlabBlock> registerSlab(String name, Block source) {
        DeferredBlock<VerticalSlabBlock> slab = BLOCKS.registerBlock(name, VerticalSlabBlock::new,
                BlockBehaviour.Properties.ofFullCopy(source));
        ITEMS.registerSimpleBlockItem(slab);
        return slab;
    }
}
