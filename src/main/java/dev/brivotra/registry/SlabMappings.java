package dev.brivotra.registry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

/** The compat vertical slabs and their source slabs, filled during block registration. */
public final class SlabMappings {
    private static final Map<Identifier, Block> COMPAT_VERTICALS = new LinkedHashMap<>();
    private static final Map<Block, Block> SOURCE_BY_VERTICAL = new HashMap<>();

    private SlabMappings() {}

    public static void registerCompat(Identifier verticalId, Block vertical, Block source) {
        COMPAT_VERTICALS.put(verticalId, vertical);
        SOURCE_BY_VERTICAL.put(vertical, source);
    }

    /** Id to block, in registration order. */
    public static Map<Identifier, Block> compatVerticals() {
        return COMPAT_VERTICALS;
    }

    /** Null when none was recorded. */
    public static Block sourceOf(Block vertical) {
        return SOURCE_BY_VERTICAL.get(vertical);
    }

    public static boolean hasVerticalFor(Block source) {
        return SOURCE_BY_VERTICAL.containsValue(source);
    }

    public static int compatCount() {
        return COMPAT_VERTICALS.size();
    }
}
