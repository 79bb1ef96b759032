/*
 * Builds the blocks the compat rules are tested on when the mod is constructed, and hands both
 * deferred registers to the mod event bus.
 */
package testmod;

import dev.brivotra.BrivoTra;

import java.util.List;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Blocks for the registrar's rules and the texture lookup; models in src/test/resources/testmod. */
@Mod("testmod")
public class TestMod {
    public TestMod(IEventBus modEventBus) {
        DeferredRegister.Blocks blocks = DeferredRegister.createBlocks("testmod");
        DeferredRegister.Blocks brivotra = DeferredRegister.createBlocks(BrivoTra.MOD_ID);
        // Registration order here is the twin order that BrivoTraTest's TWINS expects;
        // fancy_vertical_slab already names itself vertical and must get no twin.
        for (String name : List.of("child_slab", "particle_slab", "bare_slab", "fancy_vertical_slab")) {
            // Only child_slab sounds like wood, which puts its twin alone in the axe tag.
            blocks.registerBlock(name, SlabBlock::new, Properties.of().sound(name.startsWith("child") ? SoundType.WOOD : SoundType.STONE));
        }
        // Not a slab, so it gets no twin.
        blocks.registerBlock("marble_block", Block::new, Properties.of());
        // Registered as brivotra:plain_slab, a slab in this mod's own namespace, which must get no
        // twin.
        brivotra.registerBlock("plain_slab", SlabBlock::new, Properties.of());
        blocks.register(modEventBus);
        brivotra.register(modEventBus);
    }
}
