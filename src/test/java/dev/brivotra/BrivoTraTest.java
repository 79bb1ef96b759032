/*
 * Starts one game for the whole class in a temporary directory with BrivoTra and TestMod,
 * capturing stderr into LOG while it starts. Each test then reads one result: the load message,
 * the own slabs' items and bundled resources, which compat twins exist, the building blocks tab's
 * order, the generated client and data packs, placement and doubling, and id naming. The tests
 * share that game and its registries and only read them; the placement test builds its own Level.
 */
package dev.brivotra;

import static dev.brivotra.block.VerticalSlabBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import dev.brivotra.registry.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;
import testmod.TestMod;

/** One stand-in game with the mod and the test mod; a test a job, then the rules. */
class BrivoTraTest {
    /**
     * Expected compat twin paths in registration order, following the order in which TestMod
     * registers its three slabs; fancy_vertical_slab, marble_block and brivotra:plain_slab must
     * get none. Several tests rely on this order.
     */
    static final List<String> TWINS = List.of("testmod_child_vertical_slab", "testmod_particle_vertical_slab", "testmod_bare_vertical_slab");
    /**
     * Collects what is written to stderr while the game starts, for startLoadsTheMod to search.
     */
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    static StandInGame game;

    @BeforeAll
    static void start(@TempDir Path gameDir) throws Exception {
        PrintStream err = System.err;
        // Autoflush makes each write reach LOG at once; the old stream is put back right after
        // startup, so later output is not captured.
        System.setErr(new PrintStream(LOG, true));
        // Only testmod is given a resource folder; its blocks supply the compat cases.
        game = new StandInGame(gameDir, Map.of("testmod", Path.of("src/test/resources/testmod")), BrivoTra.class, TestMod.class);
        System.setErr(err);
    }

    @Test
    void startLoadsTheMod() {
        assertTrue(LOG.toString().contains("Vertical Slabs loaded"));
    }

    @Test
    void ownSlabsHaveItemsAndShippedResources() {
        for (var slab : ModBlocks.allBrivoTra()) {
            assertEquals("block.brivotra." + slab.getId().getPath(), slab.asItem().getDescriptionId());
            // formatted ignores the extra slab path for the lang entry, which has no %s, so every
            // slab checks the one shared en_us.json. The leading slash added below makes
            // getResource look from the classpath root, for example
            // /data/brivotra/recipe/oak_vertical_slab_to_slab.json.
            for (String path : List.of("assets/brivotra/blockstates/%s", "assets/brivotra/models/block/%s", "assets/brivotra/items/%s",
                    "assets/brivotra/lang/en_us", "data/brivotra/loot_table/blocks/%s", "data/brivotra/recipe/%s", "data/brivotra/recipe/%s_to_slab")) {
                assertNotNull(getClass().getResource("/" + path.formatted(slab.getId().getPath()) + ".json"));
            }
        }
    }

    // None for minecraft's and brivotra's slabs, a "vertical_slab" id or a block that is no slab.
    @Test
    void onlyOtherModsSlabsGetTwinsWithItems() {
        // Comparing the paths as a list checks the registration order as well as which twins
        // exist; any extra twin fails.
        assertEquals(TWINS, SlabMappings.compatVerticals().keySet().stream().map(Identifier::getPath).toList());
        SlabMappings.compatVerticals().forEach((id, block) -> assertEquals("block.brivotra." + id.getPath(), block.asItem().getDescriptionId()));
    }

    @Test
    void buildingBlocksTabListsOwnSlabsThenCompatOnes() {
        // ModBlocks' own slabs come first in their declared order, then the twins in TWINS order;
        // List.toString gives the bracketed, comma-separated form.
        assertEquals("[oak_vertical_slab, stone_vertical_slab, " + String.join(", ", TWINS) + "]", game.tabContents(CreativeModeTabs.BUILDING_BLOCKS)
                .stream().map(item -> BuiltInRegistries.ITEM.getKey(item).getPath()).toList().toString());
        // A tab nothing was added to, minecraft:search, gives an empty list rather than an error.
        assertEquals(List.of(), game.tabContents(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.parse("search"))));
    }

    // Child over parent, "all", "particle", stone for no model or "#ref".
    @Test
    void clientPackHoldsTheTwinsFilesWithTexturesFromTheirModelChain() throws IOException {
        Path root = attached(PackType.CLIENT_RESOURCES, "brivotra/generated_assets", 15).resolve("assets/brivotra/");
        List<String> textures = new ArrayList<>();
        for (String name : TWINS) {
            JsonObject model = json(root.resolve("models/block/" + name + ".json")).getAsJsonObject("textures");
            // There are three entries per twin, in TWINS order and in the order bottom, top, side,
            // so the expected list reads as child, particle, then bare; vanilla textures lose
            // their minecraft:block/ prefix.
            List.of("bottom", "top", "side").forEach(face -> textures.add(model.get(face).getAsString().replace("minecraft:block/", "")));
        }
        assertEquals("[base_all, testmod:child, stone, testmod:p, testmod:p, testmod:p, stone, stone, stone]",
                textures.toString());
    }

    // Only the child slab sounds like wood; three slabs craft three twins.
    @Test
    void dataPackHoldsLootTablesRecipesAndToolTags() throws IOException {
        Path data = attached(PackType.SERVER_DATA, "brivotra/generated_data", 12).resolve("data/"), tags = data.resolve("minecraft/tags/block/mineable/");
        // child_slab is the only slab TestMod gives wood sound, so the axe tag holds only its twin
        // and the pickaxe tag holds the other two.
        assertEquals("[\"brivotra:" + TWINS.get(0) + "\"]", json(tags.resolve("axe.json")).get("values").toString());
        assertEquals(2, json(tags.resolve("pickaxe.json")).getAsJsonArray("values").size());
        assertEquals(3, json(data.resolve("brivotra/recipe/" + TWINS.get(0) + ".json")).getAsJsonObject("result").get("count").getAsInt());
    }

    @Test
    void placingFacesThePlayerAndASecondOfTheSameMakesItDouble() {
        BlockItem oak = (BlockItem) ModBlocks.OAK_VERTICAL_SLAB.asItem();
        Level level = new Level();
        List<VoxelShape> shapes = new ArrayList<>();
        // Direction here has four horizontal values; setting x to the ordinal gives each its own
        // spot, 0 to 3.
        for (Direction facing : Direction.values()) {
            BlockPos pos = new BlockPos(facing.ordinal(), 0, 0);
            assertEquals(facing, StandInGame.place(level, pos, oak, facing).getValue(FACING));
            shapes.add(level.getBlockState(pos).getShape(level, pos));
        }
        // These are in Direction order: north covers z 0 to 8, south z 8 to 16, west x 0 to 8 and
        // east x 8 to 16.
        assertEquals(List.of(Block.box(0, 0, 0, 16, 16, 8), Block.box(0, 0, 8, 16, 16, 16), Block.box(0, 0, 0, 8, 16, 16),
                Block.box(8, 0, 0, 16, 16, 16)), shapes);
        BlockPos east = new BlockPos(3, 0, 0);
        BlockState single = level.getBlockState(east);
        // x 3 holds the single east slab. canBeReplaced wants the slab's own item in hand, so the
        // stone slab places nothing.
        assertNull(StandInGame.place(level, east, (BlockItem) ModBlocks.STONE_VERTICAL_SLAB.asItem(), Direction.EAST));
        // Joining keeps the existing facing, east, and only sets TYPE to DOUBLE, whatever
        // direction the player faces.
        BlockState full = StandInGame.place(level, east, oak, Direction.WEST);
        assertEquals(List.of(single.setValue(TYPE, Type.DOUBLE), Shapes.block()), List.of(full, full.getShape(level, east)));
        // A double slab cannot be replaced, so a third oak slab places nothing.
        assertNull(StandInGame.place(level, east, oak, Direction.WEST));
    }

    @Test
    void slabIdsNameTheTwinAfterTheSource() {
        // my_mod:trim/top becomes "my_mod_trim_top"; it has no "_slab" end to cut, so
        // "_vertical_slab" is appended.
        assertEquals("brivotra:my_mod_trim_top_vertical_slab", SlabIds.verticalFor(Identifier.parse("my_mod:trim/top")).toString());
        // englishName cuts "my_mod_" by the namespace's length plus one, so the underscore inside
        // my_mod leaves no stray word.
        assertEquals("Trim Top Vertical Slab", SlabIds.englishName(Identifier.parse("my_mod:trim/top")));
    }

    /**
     * Checks that the first pack of the type is attached with this id, is required, sits at the
     * top and holds this many regular files, then returns its root; get(0) throws when no pack is
     * attached.
     */
    private static Path attached(PackType type, String id, int files) throws IOException {
        Pack pack = game.packs(type).get(0);
        // The long count is cast to int because List.equals compares boxed values, and a Long
        // never equals an Integer.
        assertEquals(List.of(id, true, Pack.Position.TOP, files), List.of(pack.location().id(), pack.selectionConfig().required(),
                pack.selectionConfig().defaultPosition(), (int) Files.walk(pack.root()).filter(Files::isRegularFile).count()));
        return pack.root();
    }

    private static JsonObject json(Path file) throws IOException {
        // Throws when the file's top level is not a JSON object.
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }
}
