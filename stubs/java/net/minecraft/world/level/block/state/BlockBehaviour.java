// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        Objects.requireNonNull(properties.id, "Block id not set");
        this.properties = properties;
    }

    // Of the stand-in's blocks, only air is replaceable.
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        return this == Blocks.AIR;
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    public static class Properties {
        SoundType soundType = SoundType.STONE;
        ResourceKey<Block> id;

        public static Properties of() {
            return new Properties();
        }

        /**
         * Only the sound type is copied here, while Minecraft's full copy also carries over the
         * block's other settings.
         */
        public static Properties ofFullCopy(BlockBehaviour block) {
            return of().sound(block.properties.soundType);
        }

        public Properties sound(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }
    }
}
