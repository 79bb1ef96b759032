// Stand-in for Minecraft.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record BlockPlaceContext(Level getLevel, BlockPos getClickedPos, Direction getHorizontalDirection,
        ItemStack getItemInHand) {}
