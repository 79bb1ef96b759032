package dev.brivotra.registry;

import dev.brivotra.BrivoTra;

import java.util.StringJoiner;

import net.minecraft.resources.Identifier;

/** Names the vertical twin of another mod's slab. */
public final class SlabIds {
    private SlabIds() {}

    /** brivotra:namespace_path, "_slab" at its end made "_vertical_slab" (or that added), "/" made "_". */
    public static Identifier verticalFor(Identifier source) {
        String path = source.getNamespace() + "_" + source.getPath().replace('/', '_');
        if (path.endsWith("_slab")) {
            path = path.substring(0, path.length() - "_slab".length());
        }
        return Identifier.fromNamespaceAndPath(BrivoTra.MOD_ID, path + "_vertical_slab");
    }

    /** The words of the vertical path without the namespace, capitalised: "Marble Vertical Slab". */
    public static String englishName(Identifier source) {
        String path = verticalFor(source).getPath().substring(source.getNamespace().length() + 1);
        StringJoiner name = new StringJoiner(" ");
        for (String word : path.split("_")) {
            if (!word.isEmpty()) {
                name.add(Character.toUpperCase(word.charAt(0)) + word.substring(1));
            }
        }
        return name.toString();
    }
}
