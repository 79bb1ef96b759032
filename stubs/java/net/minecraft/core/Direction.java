// Stand-in for Minecraft: the horizontal directions.
package net.minecraft.core;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    /**
     * Only four values here; Minecraft's Direction also has DOWN and UP.
     */
    NORTH, SOUTH, WEST, EAST;

    @Override
    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
