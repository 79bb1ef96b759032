// Stand-in for FML: each link of the chain to a mod's files is its folder.
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.*;

public record ModContainer(String getModId, Path folder) {
    public ModContainer getModInfo() {
        return this;
    }

    public ModContainer getOwningFile() {
        return this;
    }

    public ModContainer getFile() {
        return this;
    }

    public ModContainer getContents() {
        return this;
    }

    public byte[] readFile(String relativePath) throws IOException {
        Path file = folder.resolve(relativePath);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }
}
