// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import java.util.List;

import net.minecraft.world.level.block.state.properties.EnumProperty;

public final class StateDefinition<O, S> {
    private StateDefinition() {}

    public record Builder<O, S>(List<EnumProperty<?>> properties) {
        /**
         * Duplicates are accepted here, unlike Minecraft's builder, which rejects them.
         */
        public Builder<O, S> add(EnumProperty<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }
    }
}
