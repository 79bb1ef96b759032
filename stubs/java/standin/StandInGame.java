// Stand-in for the game and its mod loader.
package standin;

import java.nio.file.Path;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInGame {
    private final IEventBus modBus = BusBuilder.builder().build();

    public StandInGame(Path gameDir, Map<String, Path> modFolders, Class<?>... mods) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        for (Class<?> mod : mods) {
            String modId = mod.getAnnotation(Mod.class).value();
            ModList.get().add(new ModContainer(modId, modFolders.get(modId)));
            // Only a constructor taking just the mod bus is looked up here, while FML also accepts
            // ones taking the ModContainer or Dist.
            mod.getConstructor(IEventBus.class).newInstance(modBus);
        }
        // Only the block and item registries get a RegisterEvent here, blocks first, while
        // NeoForge fires one for every registry.
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM));
    }

    public List<Item> tabContents(ResourceKey<CreativeModeTab> tab) {
        return modBus.post(new BuildCreativeModeTabContentsEvent(tab)).entries;
    }

    public List<Pack> packs(PackType type) {
        return modBus.post(new AddPackFindersEvent(type)).packs;
    }

    // A player's click: the state at pos is replaced when it says it can be; null when it can't.
    public static BlockState place(Level level, BlockPos pos, BlockItem item, Direction direction) {
        BlockPlaceContext context = new BlockPlaceContext(level, pos, direction, new ItemStack(item));
        if (!level.getBlockState(pos).canBeReplaced(context)) {
            return null;
        }
        BlockState state = item.getBlock().getStateForPlacement(context);
        level.setBlockAndUpdate(pos, state);
        return state;
    }
}
