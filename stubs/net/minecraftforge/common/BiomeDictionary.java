// Stand-in for Minecraft 1.10.2 with Forge: BiomeDictionary.
package net.minecraftforge.common;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.world.biome.Biome;

public class BiomeDictionary {
    private static final Map<Biome, Set<Type>> types = new HashMap<Biome, Set<Type>>();

    static {
        // Only these two biomes get types here; Forge's dictionary also types the other vanilla
        // biomes.
        registerBiomeType(Biome.PLAINS, Type.PLAINS);
        registerBiomeType(Biome.DESERT, Type.HOT, Type.DRY, Type.SANDY);
    }

    public static boolean registerBiomeType(Biome biome, Type... list) {
        if (!types.containsKey(biome)) types.put(biome, EnumSet.noneOf(Type.class));
        for (Type type : list) types.get(biome).add(type);
        return true;
    }

    public static boolean isBiomeOfType(Biome biome, Type type) {
        Set<Type> set = types.get(biome);
        return set != null && set.contains(type);
    }

    public enum Type {
        HOT, COLD, WET, DRY, SANDY, PLAINS
    }
}
