/*
 * Queues two SlabBlocks under the othermod namespace, marble with stone sound and maple with wood
 * sound, and hands the register to the mod event bus when the mod is constructed; Main looks up
 * the marble slab's twin as brivotra:othermod_marble_vertical_slab.
 */
package example;

import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredRegister;

/** A sample other mod: marble has a model file under example/othermod, maple has none. */
@Mod("othermod")
public class OtherMod {
    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("othermod");

    static {
        BLOCKS.registerBlock("marble_slab", SlabBlock::new, Properties.of().sound(SoundType.STONE));
        BLOCKS.registerBlock("maple_slab", SlabBlock::new, Properties.of().sound(SoundType.WOOD));
    }

    public OtherMod(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
