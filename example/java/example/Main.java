/*
 * Boots a StandInGame in run/ with this mod's resources and othermod's. It then prints three
 * things in order. First come the building blocks tab's items, each with its registry id and
 * description id. Next, for each pack type, comes each pack that packs returns, with its settings
 * and every regular file's JSON. Last come two placements of one compat vertical slab at the same
 * spot.
 */
package example;

import com.google.gson.JsonParser;

import dev.brivotra.BrivoTra;

import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import standin.StandInGame;

/** Starts the stand-in game in run/ with the mod and othermod, and shows what the mod did. */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws Exception {
        StandInGame game = new StandInGame(Path.of("run"), Map.of(BrivoTra.MOD_ID, Path.of("src/main/resources"),
                "othermod", Path.of("example/othermod")), BrivoTra.class, OtherMod.class);
        for (Item item : game.tabContents(CreativeModeTabs.BUILDING_BLOCKS)) {
            System.out.println("Building blocks tab: " + BuiltInRegistries.ITEM.getKey(item) + " " + item.getDescriptionId());
        }

        for (PackType type : PackType.values()) {
            for (Pack pack : game.packs(type)) {
                System.out.println("Pack " + pack.location().id() + " \"" + pack.location().title().getString() + "\", required "
                        + pack.selectionConfig().required() + ", position " + pack.selectionConfig().defaultPosition());
                // Files.walk keeps directory handles open until its stream is closed, hence the
                // try-with-resources.
                try (Stream<Path> files = Files.walk(pack.root())) {
                    // Files.walk gives no fixed order, so sorting makes the listing the same on
                    // every run.
                    for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                        // Parsing and printing the JSON puts each file on one line; a file that is
                        // not valid JSON makes the parse throw and ends the run.
                        System.out.println("  " + pack.root().relativize(file) + " " + JsonParser.parseString(Files.readString(file)));
                    }
                }
            }
        }

        Level level = new Level();
        BlockPos pos = new BlockPos(0, 64, 0);
        // The id follows SlabIds.verticalFor for othermod:marble_slab: "othermod" + "_" +
        // "marble_slab" with its "_slab" cut, then "_vertical_slab" appended.
        BlockItem marble = (BlockItem) BuiltInRegistries.ITEM.getValue(Identifier.parse("brivotra:othermod_marble_vertical_slab"));
        // The first click prints a single slab facing east with the box from x 8 to 16. The second
        // click lands on that single slab with the same item in hand, so canBeReplaced allows it
        // and getStateForPlacement turns it double, with a full-block shape.
        for (int click = 1; click <= 2; click++) {
            BlockState state = StandInGame.place(level, pos, marble, Direction.EAST);
            System.out.println("Placement " + click + " facing east: " + state + " " + state.getShape(level, pos));
        }
    }
}
