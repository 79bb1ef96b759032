/*
 * onAddPackFinders runs once for each pack type it is given, first writing that type's files
 * through writePack and then wrapping the folder as a pack. The client and data writers walk the
 * same compat mapping and skip any vertical with no recorded source slab. From the source they
 * derive each vertical's models, blockstate, item model, name, loot table, recipes and mining tag.
 * Textures come from the source slab's own block model, read out of the owning mod's file and
 * followed up its parent chain. Every file passes through writeJson.
 */
package dev.brivotra.registry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import dev.brivotra.BrivoTra;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.KnownPack;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.slf4j.Logger;

/**
 * Writes a resource pack and a data pack for the compat vertical slabs into the
 * game directory at runtime and attaches them as built-in packs.
 */
public final class CompatPackGenerator {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    /**
     * Used wherever a texture cannot be resolved, so no model file ever holds a null or a dangling
     * #reference.
     */
    private static final String FALLBACK_TEXTURE = "minecraft:block/stone";

    private CompatPackGenerator() {}

    public static void onAddPackFinders(AddPackFindersEvent event) {
        // With no compat slab, nothing is written and no pack is attached.
        if (SlabMappings.compatCount() == 0) {
            return;
        }

        // Both pack types share this root, and writePack adds the resources or data subfolder.
        Path root = FMLPaths.GAMEDIR.get().resolve("brivotra").resolve("generated");
        try {
            writePack(root, event.getPackType());
        } catch (IOException e) {
            // A write failure cancels attachment for this pack type only; the other type is
            // handled by its own call.
            LOGGER.error("Failed to write generated vertical slab pack", e);
            return;
        }

        PackType type = event.getPackType();
        // Must pick the same folder as writePack, or the pack would point at a directory that
        // holds nothing.
        Path packRoot = root.resolve(type == PackType.CLIENT_RESOURCES ? "resources" : "data");
        if (!Files.isDirectory(packRoot)) {
            return;
        }

        // Both ids embed the pack type's directory name, so the client pack and the data pack
        // never share an id.
        PackLocationInfo location = new PackLocationInfo(
                "brivotra/generated_" + type.getDirectory(),
                Component.literal("Vertical Slabs (Generated Compat)"),
                PackSource.BUILT_IN,
                Optional.of(new KnownPack(BrivoTra.MOD_ID, "generated_" + type.getDirectory(), "1.0.0"))
        );

        // Reads the pack.mcmeta just written and yields null when the metadata cannot be used. The
        // selection config marks the pack as required, places it at the top and leaves it not
        // fixed, so it stays enabled and overrides packs below it.
        Pack pack = Pack.readMetaAndCreate(
                location,
                new PathPackResources.PathResourcesSupplier(packRoot),
                type,
                new PackSelectionConfig(true, Pack.Position.TOP, false)
        );

        // A null pack is dropped silently, without the info log.
        if (pack != null) {
            event.addRepositorySource(consumer -> consumer.accept(pack));
            LOGGER.info("Attached generated {} pack with {} compat vertical slabs", type.getDirectory(),
                    SlabMappings.compatCount());
        }
    }

    /**
     * Creates the pack folder before either writer runs. Any PackType other than CLIENT_RESOURCES
     * is written as a data pack.
     */
    private static void writePack(Path root, PackType type) throws IOException {
        Path packRoot = root.resolve(type == PackType.CLIENT_RESOURCES ? "resources" : "data");
        Files.createDirectories(packRoot);

        if (type == PackType.CLIENT_RESOURCES) {
            writeClientPack(packRoot);
        } else {
            writeDataPack(packRoot);
        }
    }

    private static void writeClientPack(Path packRoot) throws IOException {
        writeJson(packRoot.resolve("pack.mcmeta"), Map.of(
                "pack", Map.of(
                        "description", "Vertical Slabs generated assets for other mods",
                        "min_format", List.of(84, 0),
                        "max_format", List.of(99, 0)
                )
        ));

        Path assets = packRoot.resolve("assets").resolve(BrivoTra.MOD_ID);

        // Shared parent model, written once. Each slab model points to it as
        // brivotra:block/vertical_slab.
        writeJson(assets.resolve("models/block/vertical_slab.json"), verticalSlabParent());

        // Insertion order follows the walk of the mapping, so the lang file lists slabs in that
        // order.
        Map<String, String> lang = new LinkedHashMap<>();

        for (Map.Entry<Identifier, Block> entry : SlabMappings.compatVerticals().entrySet()) {
            Identifier verticalId = entry.getKey();
            Block vertical = entry.getValue();
            Block source = SlabMappings.sourceOf(vertical);
            // A vertical without a recorded source gets no assets, no name and, in writeDataPack,
            // no data either.
            if (source == null) {
                continue;
            }

            Identifier sourceId = BuiltInRegistries.BLOCK.getKey(source);
            // The id path alone names every file for this slab; all of them go under the brivotra
            // namespace.
            String name = verticalId.getPath();
            TextureSet textures = resolveTextures(sourceId);

            // Map.of rejects null values, which is why resolveTextures always hands back three
            // non-null strings.
            writeJson(assets.resolve("models/block/" + name + ".json"), Map.of(
                    "parent", BrivoTra.MOD_ID + ":block/vertical_slab",
                    "textures", Map.of(
                            "bottom", textures.bottom,
                            "top", textures.top,
                            "side", textures.side
                    )
            ));

            // The double state uses the vanilla cube_bottom_top parent with the same three
            // textures, giving a full cube.
            writeJson(assets.resolve("models/block/" + name + "_double.json"), Map.of(
                    "parent", "minecraft:block/cube_bottom_top",
                    "textures", Map.of(
                            "bottom", textures.bottom,
                            "top", textures.top,
                            "side", textures.side
                    )
            ));

            Map<String, Object> variants = new LinkedHashMap<>();
            // Each facing turns the north-facing shared model a further 90 degrees about the
            // vertical axis: east gets y 90, south 180 and west 270. North keeps the model
            // unrotated, so it gets no y key.
            for (String facing : new String[] { "north", "east", "south", "west" }) {
                int y = switch (facing) {
                    case "north" -> 0;
                    case "east" -> 90;
                    case "south" -> 180;
                    case "west" -> 270;
                    default -> 0;
                };

                Map<String, Object> single = new LinkedHashMap<>();
                single.put("model", BrivoTra.MOD_ID + ":block/" + name);
                if (y != 0) {
                    single.put("y", y);
                }

                variants.put("facing=" + facing + ",type=single", single);
                // A double slab fills the whole block, so it needs no rotation.
                variants.put("facing=" + facing + ",type=double", Map.of("model", BrivoTra.MOD_ID + ":block/" + name + "_double"));
            }

            writeJson(assets.resolve("blockstates/" + name + ".json"), Map.of("variants", variants));

            // The item model points at the single model, so the item shows the unrotated
            // north-facing half.
            writeJson(assets.resolve("items/" + name + ".json"), Map.of("model", Map.of(
                    "type", "minecraft:model",
                    "model", BrivoTra.MOD_ID + ":block/" + name
            )));

            // Keyed as a brivotra block translation key; the text comes from the source slab's id.
            lang.put("block." + BrivoTra.MOD_ID + "." + name, SlabIds.englishName(sourceId));
        }

        writeJson(assets.resolve("lang/en_us.json"), lang);
    }

    /**
     * For each compat slab this writes a loot table and a crafting recipe in each direction, and
     * sorts the block into one of two mining tags. Both tags are written once, after the loop.
     */
    private static void writeDataPack(Path packRoot) throws IOException {
        writeJson(packRoot.resolve("pack.mcmeta"), Map.of(
                "pack", Map.of(
                        "description", "Vertical Slabs generated data for other mods",
                        "min_format", List.of(101, 1),
                        "max_format", List.of(120, 0)
                )
        ));

        Path data = packRoot.resolve("data").resolve(BrivoTra.MOD_ID);
        List<String> pickaxe = new ArrayList<>();
        List<String> axe = new ArrayList<>();

        for (Map.Entry<Identifier, Block> entry : SlabMappings.compatVerticals().entrySet()) {
            Identifier verticalId = entry.getKey();
            Block vertical = entry.getValue();
            Block source = SlabMappings.sourceOf(vertical);
            if (source == null) {
                continue;
            }

            Identifier sourceId = BuiltInRegistries.BLOCK.getKey(source);
            String name = verticalId.getPath();
            String blockId = verticalId.toString();

            // Drops one vertical slab, or two when the broken state has type=double.
            // explosion_decay lets an explosion destroy part of that drop.
            writeJson(data.resolve("loot_table/blocks/" + name + ".json"), Map.of(
                    "type", "minecraft:block",
                    "pools", List.of(Map.of(
                            "bonus_rolls", 0.0,
                            "rolls", 1.0,
                            "entries", List.of(Map.of(
                                    "type", "minecraft:item",
                                    "name", blockId,
                                    "functions", List.of(
                                            Map.of(
                                                    "function", "minecraft:set_count",
                                                    "count", 2.0,
                                                    "add", false,
                                                    "conditions", List.of(Map.of(
                                                            "condition", "minecraft:block_state_property",
                                                            "block", blockId,
                                                            "properties", Map.of("type", "double")
                                                    ))
                                            ),
                                            Map.of("function", "minecraft:explosion_decay")
                                    )
                            ))
                    )),
                    "random_sequence", BrivoTra.MOD_ID + ":blocks/" + name
            ));

            // Three source slabs in a column craft three vertical slabs.
            writeJson(data.resolve("recipe/" + name + ".json"), Map.of(
                    "type", "minecraft:crafting_shaped",
                    "category", "building",
                    "key", Map.of("S", sourceId.toString()),
                    "pattern", List.of("S", "S", "S"),
                    "result", Map.of("count", 3, "id", blockId)
            ));

            // Three verticals in a row give back three source slabs, so a round trip through both
            // recipes keeps the count: 3 slabs make 3 verticals, which make 3 slabs.
            writeJson(data.resolve("recipe/" + name + "_to_slab.json"), Map.of(
                    "type", "minecraft:crafting_shaped",
                    "category", "building",
                    "key", Map.of("V", blockId),
                    "pattern", List.of("VVV"),
                    "result", Map.of("count", 3, "id", sourceId.toString())
            ));

            // Each slab goes into exactly one of the two lists, and anything not judged wooden
            // goes to pickaxe.
            if (isAxeMineable(source)) {
                axe.add(blockId);
            } else {
                pickaxe.add(blockId);
            }
        }

        // replace false adds these entries to the vanilla mineable tags instead of overwriting
        // them. Both files are written even when their list is empty.
        writeJson(packRoot.resolve("data/minecraft/tags/block/mineable/pickaxe.json"), Map.of(
                "replace", false,
                "values", pickaxe
        ));
        writeJson(packRoot.resolve("data/minecraft/tags/block/mineable/axe.json"), Map.of(
                "replace", false,
                "values", axe
        ));
    }

    /**
     * Chooses the tool from the source's default-state sound: any of the listed wood, bamboo or
     * stem sounds means axe, and every other sound means pickaxe.
     */
    private static boolean isAxeMineable(Block source) {
        SoundType sound = source.defaultBlockState().getSoundType();
        return sound == SoundType.WOOD
                || sound == SoundType.NETHER_WOOD
                || sound == SoundType.NETHER_WOOD_HANGING_SIGN
                || sound == SoundType.BAMBOO_WOOD
                || sound == SoundType.BAMBOO_WOOD_HANGING_SIGN
                || sound == SoundType.CHERRY_WOOD
                || sound == SoundType.CHERRY_WOOD_HANGING_SIGN
                || sound == SoundType.BAMBOO
                || sound == SoundType.STEM;
    }

    /**
     * One element spans the full width and height but only z 0 to 8, the north half of the block.
     * The up and down faces take the matching half of their textures, while west and east each
     * take one half of the side texture. The south face lies at z 8 inside the block, so it has no
     * cullface; the other five lie on the block edge and are culled against a neighbour on that
     * side.
     */
    private static Map<String, Object> verticalSlabParent() {
        Map<String, Object> faces = new LinkedHashMap<>();
        faces.put("down", Map.of("uv", List.of(0, 8, 16, 16), "texture", "#bottom", "cullface", "down"));
        faces.put("up", Map.of("uv", List.of(0, 0, 16, 8), "texture", "#top", "cullface", "up"));
        faces.put("north", Map.of("uv", List.of(0, 0, 16, 16), "texture", "#side", "cullface", "north"));
        faces.put("south", Map.of("uv", List.of(0, 0, 16, 16), "texture", "#side"));
        faces.put("west", Map.of("uv", List.of(0, 0, 8, 16), "texture", "#side", "cullface", "west"));
        faces.put("east", Map.of("uv", List.of(8, 0, 16, 16), "texture", "#side", "cullface", "east"));

        return Map.of(
                "parent", "minecraft:block/block",
                "textures", Map.of("particle", "#side"),
                "elements", List.of(Map.of(
                        "from", List.of(0, 0, 0),
                        "to", List.of(16, 16, 8),
                        "faces", faces
                ))
        );
    }

    /**
     * Reads the model at models/block/<slab path>.json in the slab's namespace and merges textures
     * up its parent chain. Each face falls back from its own key to all, then particle, then
     * stone. For example, a model that only sets all to othermod:block/marble gives that texture
     * to bottom, top and side.
     */
    private static TextureSet resolveTextures(Identifier slabId) {
        JsonObject model = readModelJson(slabId.getNamespace(),
                "assets/" + slabId.getNamespace() + "/models/block/" + slabId.getPath() + ".json");

        // With no readable model, every face gets stone.
        if (model == null) {
            return new TextureSet(FALLBACK_TEXTURE, FALLBACK_TEXTURE, FALLBACK_TEXTURE);
        }

        Map<String, String> textures = new LinkedHashMap<>();
        collectTextures(model, textures, 0);

        String particle = textures.getOrDefault("particle", FALLBACK_TEXTURE);
        String bottom = textures.getOrDefault("bottom", textures.getOrDefault("all", particle));
        String top = textures.getOrDefault("top", textures.getOrDefault("all", particle));
        String side = textures.getOrDefault("side", textures.getOrDefault("all", particle));

        return new TextureSet(normalizeTexture(bottom), normalizeTexture(top), normalizeTexture(side));
    }

    /**
     * The child is collected before its parents and putIfAbsent never overwrites, so a model's own
     * textures win over inherited ones. Depths 0 to 8 are read, so at most nine models per chain,
     * and this also ends a parent cycle.
     */
    private static void collectTextures(JsonObject model, Map<String, String> textures, int depth) {
        if (depth > 8 || model == null) {
            return;
        }

        if (model.has("textures") && model.get("textures").isJsonObject()) {
            JsonObject tex = model.getAsJsonObject("textures");
            for (Map.Entry<String, JsonElement> entry : tex.entrySet()) {
                textures.putIfAbsent(entry.getKey(), entry.getValue().getAsString());
            }
        }

        if (model.has("parent")) {
            String parent = model.get("parent").getAsString();
            // As in the game, a parent without a namespace is a minecraft model.
            Identifier parentId = Identifier.parse(parent);
            JsonObject parentModel = readModelJson(parentId.getNamespace(),
                    "assets/" + parentId.getNamespace() + "/models/" + parentId.getPath() + ".json");
            collectTextures(parentModel, textures, depth + 1);
        }
    }

    /**
     * A value still starting with # names a variable that no model in the chain defined, so it
     * falls back to stone. A value without a namespace gains minecraft, so block/andesite becomes
     * minecraft:block/andesite.
     */
    private static String normalizeTexture(String texture) {
        if (texture.startsWith("#")) {
            return FALLBACK_TEXTURE;
        }
        return texture.contains(":") ? texture : "minecraft:" + texture;
    }

    /**
     * Reads straight from the owning mod's own file rather than the loaded resource packs, so only
     * models that mod ships are seen. A namespace matching no loaded mod, a missing file or any
     * read or parse error all give null, logged at debug level only.
     */
    private static JsonObject readModelJson(String modId, String relativePath) {
        return ModList.get().getModContainerById(modId)
                .map(container -> {
                    try {
                        byte[] data = container.getModInfo()
                                .getOwningFile()
                                .getFile()
                                .getContents()
                                .readFile(relativePath);
                        if (data == null) {
                            return null;
                        }
                        return GSON.fromJson(new String(data, StandardCharsets.UTF_8), JsonObject.class);
                    } catch (Exception e) {
                        LOGGER.debug("Could not read {} from mod {}: {}", relativePath, modId, e.toString());
                        return null;
                    }
                })
                .orElse(null);
    }

    /**
     * Creates missing folders and replaces any existing file, so every call rewrites the pack from
     * the current mapping.
     */
    private static void writeJson(Path path, Object value) throws IOException {
        Files.createDirectories(path.getParent());
        Files.writeString(path, GSON.toJson(value) + "\n", StandardCharsets.UTF_8);
    }

    /**
     * The three texture references shared by the single and double models.
     */
    private record TextureSet(String bottom, String top, String side) {}
}
