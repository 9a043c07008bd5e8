// Stand-in for Minecraft 1.10.2 with Forge: BlockStateContainer (every combination of the property values is a state).
package net.minecraft.block.state;

import com.google.common.base.Optional;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableTable;
import com.google.common.collect.Table;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.MapPopulator;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Cartesian;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.IUnlistedProperty;

public class BlockStateContainer {
    private final Block block;
    private final ImmutableSortedMap<String, IProperty<?>> properties;
    private final ImmutableList<IBlockState> validStates;

    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this(block, properties, null);
    }

    /**
     * Ignores the unlisted-property map and has no overridable createState hook; Forge's container
     * hands that map to createState for every state, so subclasses there can build extended
     * states.
     */
    public BlockStateContainer(Block block, IProperty<?>[] properties, ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlistedProperties) {
        this.block = block;
        Map<String, IProperty<?>> byName = new HashMap<String, IProperty<?>>();
        for (IProperty<?> property : properties) {
            byName.put(func_185919_a(block, property), property);
        }
        this.properties = ImmutableSortedMap.copyOf(byName);
        List<Iterable<Comparable<?>>> allowed = new ArrayList<Iterable<Comparable<?>>>();
        for (IProperty<?> property : this.properties.values()) {
            allowed.add(new ArrayList<Comparable<?>>(property.func_177700_c()));
        }
        Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states = new LinkedHashMap<Map<IProperty<?>, Comparable<?>>, StateImplementation>();
        for (List<Comparable<?>> values : Cartesian.func_179321_a(allowed)) {
            Map<IProperty<?>, Comparable<?>> map = MapPopulator.func_179400_b(this.properties.values(), values);
            states.put(map, new StateImplementation(block, ImmutableMap.copyOf(map)));
        }
        for (StateImplementation state : states.values()) {
            state.func_177235_a(states);
        }
        this.validStates = ImmutableList.<IBlockState>copyOf(states.values());
    }

    public static String func_185919_a(Block block, IProperty<?> property) {
        String name = property.func_177701_a();
        // Unlike the game, the names of the property's values are not checked against this
        // pattern.
        if (!name.matches("[a-z0-9_]+") || property.func_177700_c().size() <= 1) {
            throw new IllegalArgumentException("Block: " + block + " has invalid property: " + name);
        }
        return name;
    }

    public ImmutableList<IBlockState> func_177619_a() { return validStates; }

    public IBlockState func_177621_b() { return validStates.get(0); }

    public Block func_177622_c() { return block; }

    public Collection<IProperty<?>> func_177623_d() { return properties.values(); }

    public IProperty<?> func_185920_a(String name) { return properties.get(name); }

    public static class StateImplementation implements IBlockState {
        private final Block block;
        private final ImmutableMap<IProperty<?>, Comparable<?>> properties;
        protected ImmutableTable<IProperty<?>, Comparable<?>, IBlockState> propertyValueTable;

        protected StateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties) {
            this.block = block;
            this.properties = properties;
        }

        protected StateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties, ImmutableTable<IProperty<?>, Comparable<?>, IBlockState> propertyValueTable) {
            this(block, properties);
            this.propertyValueTable = propertyValueTable;
        }

        /**
         * Unlike the game's, this may run again on a state that already has a table and simply
         * rebuilds it, where the game throws.
         */
        public void func_177235_a(Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states) {
            Table<IProperty<?>, Comparable<?>, IBlockState> table = HashBasedTable.create();
            for (IProperty<?> property : properties.keySet()) {
                for (Object value : property.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> map = new HashMap<IProperty<?>, Comparable<?>>(properties);
                    map.put(property, (Comparable<?>) value);
                    table.put(property, (Comparable<?>) value, states.get(map));
                }
            }
            this.propertyValueTable = ImmutableTable.copyOf(table);
        }

        public ImmutableTable<IProperty<?>, Comparable<?>, IBlockState> getPropertyValueTable() { return propertyValueTable; }

        public Block func_177230_c() { return block; }

        public Collection<IProperty<?>> func_177227_a() { return properties.keySet(); }

        public ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b() { return properties; }

        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if (!properties.containsKey(property)) {
                throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
            }
            return (T) properties.get(property);
        }

        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            IBlockState state = propertyValueTable.get(property, value);
            if (state == null) {
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
            }
            return state;
        }

        public Material func_185904_a() { return block.func_149688_o(this); }

        public float func_185887_b(World world, BlockPos pos) { return block.func_176195_g(this, world, pos); }

        public IBlockState func_185899_b(IBlockAccess world, BlockPos pos) { return block.func_176221_a(this, world, pos); }

        public EnumBlockRenderType func_185901_i() { return block.func_149645_b(this); }

        public boolean func_185913_b() { return block.func_149730_j(this); }

        public void func_189546_a(World world, BlockPos pos, Block neighbor) { block.func_189540_a(this, world, pos, neighbor); }

        @Override
        public String toString() { return block + "" + properties; }
    }
}
