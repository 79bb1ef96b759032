/*
 * Starts a game with BrivoTra alone, so no other mod's slab exists. It then checks that no pack of
 * either type is attached and that the game directory has no brivotra folder, the folder the
 * generated packs' ids begin with.
 */
package dev.brivotra;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import net.minecraft.server.packs.PackType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;

class NoCompatSlabTest {
    @Test
    void noPackIsWrittenOrAttachedWithoutCompatSlabs(@TempDir Path gameDir) throws Exception {
        StandInGame game = new StandInGame(gameDir, Map.of(), BrivoTra.class);
        for (PackType type : PackType.values()) {
            assertEquals(List.of(), game.packs(type));
        }
        assertFalse(Files.exists(gameDir.resolve("brivotra")));
    }
}
