// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(Block getBlock, Map<EnumProperty<?>, Object> values) {
    /**
     * An absent property gives null here, unlike Minecraft, which throws IllegalArgumentException.
     */
    public <T extends Enum<T> & StringRepresentable> T getValue(EnumProperty<T> property) {
        return property.type().cast(values.get(property));
    }

    /**
     * An absent property is added here, where Minecraft throws instead.
     */
    public <T extends Enum<T> & StringRepresentable> BlockState setValue(EnumProperty<T> property, T value) {
        Map<EnumProperty<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(getBlock, changed);
    }

    public boolean is(Block block) {
        return getBlock == block;
    }

    public SoundType getSoundType() {
        return getBlock.properties.soundType;
    }

    public boolean canBeReplaced(BlockPlaceContext context) {
        return getBlock.canBeReplaced(this, context);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return getBlock.getShape(this, level, pos, null);
    }

    @Override
    public String toString() {
        StringJoiner joiner = new StringJoiner(",", getBlock.properties.id.location() + "[", "]");
        values.forEach((property, value) -> joiner.add(property.name() + "=" + ((StringRepresentable) value).getSerializedName()));
        return joiner.toString();
    }
}
