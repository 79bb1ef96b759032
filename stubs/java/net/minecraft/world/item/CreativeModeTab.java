// Stand-in for Minecraft.
package net.minecraft.world.item;

public final class CreativeModeTab {
    private CreativeModeTab() {}
}
