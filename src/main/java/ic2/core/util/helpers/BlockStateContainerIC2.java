/*
 * Builds a block-state container that creates its own property list and every combination of their
 * values, instead of letting the base class do it. The constructor keys each property by name and
 * turns each combination of allowed values into a state. It then links the states to each other
 * and asks the block which of them are valid. The base-state and valid-state queries read only the
 * block's chosen list, while getAllStates returns every combination. IC2BlockState copies an
 * existing state and attaches one extra object to it.
 */
package ic2.core.util.helpers;

import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.UnmodifiableIterator;

import ic2.core.util.obj.IBlockStateLoader;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.MapPopulator;
import net.minecraft.util.math.Cartesian;
import net.minecraftforge.common.property.IUnlistedProperty;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockStateContainerIC2 extends BlockStateContainer {

    /**
     * Turns a property into its name for toString, and prints "<NULL>" for a null entry instead of
     * throwing.
     */
    private static final Function<IProperty<?>, String> GET_NAME_FUNC = new Function<IProperty<?>, String>() {
        public String apply(IProperty<?> p_apply_1_) {
            return p_apply_1_ == null ? "<NULL>" : p_apply_1_.func_177701_a();
        }
    };
    private Block block;
    private ImmutableSortedMap<String, IProperty<?>> properties = ImmutableSortedMap.of();
    private ImmutableList<IBlockState> validStates = ImmutableList.of();
    private ImmutableList<IBlockState> allStates = ImmutableList.of();
    public BlockStateContainerIC2(Block blockIn, IProperty<?>... properties) {
        this(blockIn, properties, null);
    }

    public BlockStateContainerIC2(Block blockIn, IProperty<?>[] properties, ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlistedProperties) {
        // The base class gets no properties, so it builds no combinations of its own; the fields
        // set below take the place of its results.
        super(blockIn, new IProperty[0], null);
        this.block = blockIn;
        // The block must implement IBlockStateLoader, or this cast throws before any state is
        // built.
        IBlockStateLoader loader = (IBlockStateLoader)blockIn;
        Map<String, IProperty<?>> map = Maps.newHashMap();

        for (IProperty<?> property : properties) {
            // Each property goes through the base class validator before it is keyed by name; a
            // later property with the same name replaces the earlier one in the map.
            func_185919_a(blockIn, property);
            map.put(property.func_177701_a(), property);
        }

        // The sorted map fixes one property order, by name, and both the value lists and the state
        // maps below depend on that order.
        this.properties = ImmutableSortedMap.copyOf(map);
        Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> stateMaps = Maps.newLinkedHashMap();
        List<StateImplementation> stateList = Lists.newArrayList();

        // Each combination of allowed values becomes one state, so properties with 2 and 3 values
        // give 6 states. MapPopulator pairs the values with the properties in sorted order, the
        // same order getAllowedValues produced them in.
        for (List<Comparable<?>> values : Cartesian.func_179321_a(this.getAllowedValues())) {
            Map<IProperty<?>, Comparable<?>> stateMap = MapPopulator.func_179400_b(this.properties.values(), values);
            StateImplementation stateImpl = this.createState(blockIn, ImmutableMap.copyOf(stateMap), unlistedProperties);
            stateMaps.put(stateMap, stateImpl);
            stateList.add(stateImpl);
        }

        // Linking runs only after every state exists, because each state looks up its neighbour
        // for every property change in the complete map.
        for (StateImplementation stateImpl : stateList) {
            stateImpl.func_177235_a(stateMaps);
        }

        // allStates keeps the generation order, so the state handed to the block below is the
        // first combination.
        this.allStates = ImmutableList.copyOf(stateList);
        // The block decides which of all generated states are exposed as valid
        this.validStates = ImmutableList.copyOf(loader.getValidStates(this.allStates.get(0)));
    }

    /**
     * Hook for subclasses to supply their own state type; the default builds an IC2State and does
     * not use the unlisted properties.
     */
    protected StateImplementation createState(Block block, ImmutableMap<IProperty<?>, Comparable<?>> properties, ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlistedProperties) {
        return new BlockStateContainerIC2.IC2State(block, properties);
    }

    /**
     * The base state is the first state the block listed as valid, so that list must not be empty.
     */
    public IBlockState func_177621_b() {
        return this.validStates.get(0);
    }

    public ImmutableList<IBlockState> func_177619_a() {
        return this.validStates;
    }

    /**
     * Unlike the valid-state list, this holds every combination, including those the block
     * filtered out.
     */
    public ImmutableList<IBlockState> getAllStates() {
        return this.allStates;
    }

    public Block func_177622_c() {
        return this.block;
    }

    public Collection<IProperty<?>> func_177623_d() {
        return this.properties.values();
    }

    public String toString() {
        // Shows the block's registry name and the property names in sorted order.
        return Objects.toStringHelper(this).add("block", Block.field_149771_c.func_177774_c(this.block)).add("properties", Iterables.transform(this.properties.values(), GET_NAME_FUNC)).toString();
    }

    @SideOnly(Side.CLIENT)
    public IProperty<?> func_185920_a(String propertyName) {
        return this.properties.get(propertyName);
    }

    /**
     * Returns one allowed-value collection per property, in the same name order as the properties
     * map, ready for the Cartesian product.
     */
    private List<Iterable<Comparable<?>>> getAllowedValues() {
        List<Iterable<Comparable<?>>> list = Lists.newArrayList();
        UnmodifiableIterator iterator = this.properties.values().iterator();

        while(iterator.hasNext()) {
            IProperty property = (IProperty)iterator.next();
            list.add(property.func_177700_c());
        }

        return list;
    }

    private static class IC2State extends StateImplementation {
        protected IC2State(Block blockIn, ImmutableMap<IProperty<?>, Comparable<?>> properties) {
            super(blockIn, properties);
        }
    }


    /**
     * Copies the block, the property values and the neighbour table of an existing state and adds
     * one object. The given state must be a StateImplementation, or the cast throws.
     */
    public static class IC2BlockState extends StateImplementation {
        public Object data;
        public IC2BlockState(IBlockState state, Object toInject)
        {
            super(state.func_177230_c(), state.func_177228_b(), ((StateImplementation)state).getPropertyValueTable());
            data = toInject;
        }

        /**
         * The cast is unchecked, so a wrong T only fails with a ClassCastException where the
         * result is used.
         */
        public <T> T getData()
        {
            return (T)data;
        }

        public <T> T getData(Class<T> clz)
        {
            return (T)data;
        }

        /**
         * Returns 0 when the attached object is null or is not an Integer.
         */
        public int getAsInteger()
        {
            if (!(data instanceof Integer))
                return 0;
            return (Integer)data;
        }
    }

}
