// Stand-in for Minecraft.
package net.minecraft.world.phys.shapes;

public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(0, 0, 0, 1, 1, 1);

    private Shapes() {}

    public static VoxelShape block() {
        return BLOCK;
    }
}
