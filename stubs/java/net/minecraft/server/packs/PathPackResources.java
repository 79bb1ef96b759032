// Stand-in for Minecraft.
package net.minecraft.server.packs;

import java.nio.file.Path;

public final class PathPackResources {
    private PathPackResources() {}

    public record PathResourcesSupplier(Path content) {}
}
