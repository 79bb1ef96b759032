// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    /**
     * A plain Block here; Minecraft's air is an AirBlock marked as air and replaceable.
     */
    public static final Block AIR = register("air", Block::new, Properties.of());
    public static final Block OAK_SLAB = register("oak_slab", SlabBlock::new, Properties.of().sound(SoundType.WOOD));
    public static final Block STONE_SLAB = register("stone_slab", SlabBlock::new, Properties.of().sound(SoundType.STONE));

    private Blocks() {}

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        Identifier id = Identifier.parse(name);
        Block block = factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id)));
        BuiltInRegistries.BLOCK.register(id, block);
        return block;
    }
}
