// Stand-in for Minecraft.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonParser;

import java.nio.file.*;

import net.minecraft.server.packs.*;

public record Pack(PackLocationInfo location, Path root, PackSelectionConfig selectionConfig) {
    public static Pack readMetaAndCreate(PackLocationInfo location, PathPackResources.PathResourcesSupplier resources,
            PackType type, PackSelectionConfig selectionConfig) {
        try {
            String meta = Files.readString(resources.content().resolve("pack.mcmeta"));
            // Any "pack" object passes here; Minecraft also requires its description and format.
            return JsonParser.parseString(meta).getAsJsonObject().getAsJsonObject("pack") != null
                    ? new Pack(location, resources.content(), selectionConfig) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public enum Position {
        TOP
    }
}
