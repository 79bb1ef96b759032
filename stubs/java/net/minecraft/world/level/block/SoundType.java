// Stand-in for Minecraft.
package net.minecraft.world.level.block;

/**
 * An enum here, unlike Minecraft's SoundType class.
 */
public enum SoundType {
    STONE, WOOD, NETHER_WOOD, NETHER_WOOD_HANGING_SIGN, BAMBOO_WOOD, BAMBOO_WOOD_HANGING_SIGN,
    CHERRY_WOOD, CHERRY_WOOD_HANGING_SIGN, BAMBOO, STEM
}
