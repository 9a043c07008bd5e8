/*
 * Builds a shared set of ready-made IFilter instances that test ItemStacks against one rule each,
 * plus the small filter classes they are built from. Many filters reject null stacks first. Each
 * one then checks an item interface, a recipe list, the electric item manager or a fixed stack.
 * Static fields initialize in textual order, so each InvertedFilter comes after the filter it
 * wraps, and createDyeFilters runs while the class initializes.
 */
package ic2.core.inventory.filters;

import ic2.api.classic.item.ICropAnalyzer;
import ic2.api.classic.item.IEUReader;
import ic2.api.classic.item.IFoamProvider;
import ic2.api.classic.item.IFuelableItem;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.item.IMiningDrill;
import ic2.api.classic.item.IScannerItem;
import ic2.api.classic.item.IThermometer;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.crops.ICropSeed;
import ic2.api.info.Info;
import ic2.api.item.ElectricItem;
import ic2.api.item.ICustomDamageItem;
import ic2.api.item.ItemWrapper;
import ic2.core.block.base.util.info.misc.IWrench;
import ic2.core.block.machine.high.TileEntityUraniumEnricher;
import ic2.core.item.tool.ItemToolPainter;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraftforge.fluids.FluidContainerRegistry;
import net.minecraftforge.fluids.IFluidContainerItem;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

public class CommonFilters {

    /**
     * Nothing rejects every stack, including null, while Anything accepts any non-null stack.
     */
    public static IFilter Nothing = new NoneFilter();
    public static IFilter Anything = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            return toMatch != null;
        }
    };
    /**
     * NullBlock and NoneNullBlock split non-null stacks by whether Block.func_149634_a returns
     * null for their item, so a null stack matches neither of them.
     */
    public static IFilter NullBlock = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            return toMatch != null && Block.func_149634_a(toMatch.func_77973_b()) == null;
        }
    };
    public static IFilter NoneNullBlock = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            return toMatch != null && Block.func_149634_a(toMatch.func_77973_b()) != null;
        }
    };
    /**
     * The EnergyFilter flags are (discharge, internal). ChargeEU tests charging, DischargeEU tests
     * discharging with internal false, and DischargeEUInternal tests discharging with internal
     * true.
     */
    public static IFilter ChargeEU = new EnergyFilter(false, false);
    /**
     * Each inverted filter must stay below the filter it wraps. Static fields initialize top to
     * bottom, so moving one above its target would pass null to InvertedFilter.
     */
    public static IFilter NotChargeEU = new InvertedFilter(ChargeEU);
    public static IFilter DischargeEU = new EnergyFilter(true, false);
    public static IFilter NotDischargeEU = new InvertedFilter(DischargeEU);
    public static IFilter DischargeEUInternal = new EnergyFilter(true, true);
    public static IFilter NotDischargeEUInternal = new InvertedFilter(DischargeEUInternal);
    public static IFilter DoubleCharge = new DoubleChargeFilter();
    /**
     * The FuelFilter flags are (furnace, lava). FurnaceFuel uses TileEntityFurnace.func_145954_b,
     * while the two IronFurnace filters use Info.itemInfo.getFuelValue with lava off or on.
     */
    public static IFilter FurnaceFuel = new FuelFilter(true, false);
    public static IFilter NoFurnaceFuel = new InvertedFilter(FurnaceFuel);
    public static IFilter IronFurnaceFuel = new FuelFilter(false, false);
    public static IFilter NoIronFurnaceFuel = new InvertedFilter(IronFurnaceFuel);
    public static IFilter IronFurnaceFuelWithLava = new FuelFilter(false, true);
    public static IFilter NotIronFurnaceFuelWithLava = new InvertedFilter(IronFurnaceFuelWithLava);
    public static IFilter FurnaceInputFilter = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            return toMatch != null && FurnaceRecipes.func_77602_a().func_151395_a(toMatch) != null;
        }
    };
    /**
     * Each MachineFilter subclass only names a ClassicRecipes list. getList runs on every match,
     * so the list in that static field at match time is used, not the one present when
     * CommonFilters loaded.
     */
    public static IFilter ElectricFurnace = new MachineFilter() {
        @Override
        public IMachineRecipeList getList() {
            return ClassicRecipes.furnace;
        }
    };
    public static IFilter Macerator = new MachineFilter() {
        @Override
        public IMachineRecipeList getList() {
            return ClassicRecipes.macerator;
        }
    };
    public static IFilter Extractor = new MachineFilter() {
        @Override
        public IMachineRecipeList getList() {
            return ClassicRecipes.extractor;
        }
    };
    public static IFilter Compressor = new MachineFilter() {
        @Override
        public IMachineRecipeList getList() {
            return ClassicRecipes.compressor;
        }
    };
    public static IFilter Recycler = new MachineFilter() {
        @Override
        public IMachineRecipeList getList() {
            return ClassicRecipes.recycler;
        }
    };
    public static IFilter MassFab = new MachineFilter() {
        @Override
        public IMachineRecipeList getList() {
            return ClassicRecipes.massfabAmplifier;
        }
    };
    /**
     * Any nonzero type from getTypeFromItem accepts the stack. Null is handed straight to that
     * method.
     */
    public static IFilter uranEnricher = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            return TileEntityUraniumEnricher.getTypeFromItem(toMatch) != 0;
        }
    };
    /**
     * Only a positive earth value accepts the stack, so a value of zero or less rejects it.
     */
    public static IFilter rareEarth = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            return ClassicRecipes.earthExtractor.getEarthValue(toMatch) > 0;
        }
    };
    /**
     * The flag goes to electrolyzer.getOutput as its second argument, so ElectrolyzerInput looks
     * the stack up with true and ElectrolyzerOutput with false.
     */
    public static IFilter ElectrolyzerInput = new ElectrolyzerFilter(true);
    public static IFilter ElectrolyzerOutput = new ElectrolyzerFilter(false);
    /**
     * An array indexed by EnumDyeColor.func_176767_b, filled once while the class initializes.
     */
    public static IFilter[] DyeFilters = createDyeFilters();
    /**
     * Groups four canner tests: IFuelableItem items, IFoamProvider items, the tin can stack, and
     * the anonymous test below. This initializer and several below dereference Ic2Items fields
     * while CommonFilters initializes, so those fields must be set before this class is first
     * used.
     */
    public static IFilter CannerInput = new ArrayFilter(
            new ClassFilter(IFuelableItem.class),
            new ClassFilter(IFoamProvider.class),
            new BasicItemFilter(Ic2Items.tinCan.func_77946_l()),
            new IFilter() {
                @Override
                public boolean matches(ItemStack toMatch) {
                    if (toMatch == null) return false;
                    // A stack that has a canning container entry matches at once. Otherwise only
                    // ICustomDamageItem items whose Item is a key in the repair map match.
                    if (ClassicRecipes.canningMachine.hasCanningContainer(toMatch))
                        return true;
                    Item item = toMatch.func_77973_b();
                    if (item instanceof ICustomDamageItem)
                        return ClassicRecipes.canningMachine.getRepairMap().containsKey(item);
                    return false;
                }
            });
    public static IFilter SeedFilter = new ClassFilter(ICropSeed.class);
    public static IFilter SeedFilterScanned = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            // Only ICropSeed items whose getScannedFromStack value for this stack is at least 4
            // pass. For example, a seed reporting 3 is rejected.
            if (toMatch == null || !(toMatch.func_77973_b() instanceof ICropSeed)) return false;
                ICropSeed seed = (ICropSeed) toMatch.func_77973_b();
                return seed.getScannedFromStack(toMatch) >= 4;
            }
    };
    /**
     * Fertilizer uses BasicItemFilter, but Hydration and WeedEx use ItemFilter, which compares the
     * Item alone. So any stack of those two items matches whatever its damage or tag.
     */
    public static IFilter Fertilizer = new BasicItemFilter(Ic2Items.fertilizer.func_77946_l());
    public static IFilter Hydration = new ItemFilter(Ic2Items.hydrationCell.func_77946_l());
    public static IFilter WeedEx = new ItemFilter(Ic2Items.weedEx.func_77946_l());
    public static IFilter FluidFilter = new ContainerFilter();
    public static IFilter EmptyCell = new BasicItemFilter(Ic2Items.emptyCell.func_77946_l());
    public static IFilter Scanners = new ClassFilter(IScannerItem.class);
    public static IFilter MiningDrills = new ClassFilter(IMiningDrill.class);
    /**
     * Two ItemFilters over vanilla Items fields, each comparing the Item only.
     */
    public static IFilter bookEnchanting = new ArrayFilter(new ItemFilter(Items.field_151122_aG), new ItemFilter(Items.field_151134_bR));
    public static IFilter lapisFilter = new BasicItemFilter(new ItemStack(Items.field_151100_aR, 1, EnumDyeColor.BLUE.func_176767_b()));
    public static IFilter uranFilter = new BasicItemFilter(Ic2Items.uraniumIngot.func_77946_l());
    public static IFilter cargePadFitler = new NuclearFilter();
    /**
     * Delegates to ItemWrapper.canBeStoredInToolbox after the null check.
     */
    public static IFilter toolBoxFilter = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            if (toMatch == null) return false;
            return ItemWrapper.canBeStoredInToolbox(toMatch);
        }
    };
    public static IFilter upgradeContainerFilter = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            if (toMatch == null)
                return false;
            // The upgrade container is ruled out before the interface check, so it is rejected
            // even if its item implements IMachineUpgradeItem.
            if (StackUtil.isStackEqual(toMatch, Ic2Items.upgradeContainer))
                return false;
            return toMatch.func_77973_b() instanceof IMachineUpgradeItem;
        }
    };
    /**
     * Matches only stacks that StackUtil.isStackEqual deems equal to Ic2Items.uuMatter.
     */
    public static IFilter uuMatter = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            return StackUtil.isStackEqual(toMatch, Ic2Items.uuMatter);
        }
    };
    /**
     * hasFuel receives the stack itself, so the same fuelable item can match or not depending on
     * the state of that stack.
     */
    public static IFilter fuelableItem = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            if (toMatch == null)
                return false;
            if (toMatch.func_77973_b() instanceof IFuelableItem) {
                return ((IFuelableItem) toMatch.func_77973_b()).hasFuel(toMatch);
            }
            return false;
        }
    };
    /**
     * This filter and the three below share one pattern: an instanceof test on the item, then that
     * interface's method for this stack. An item that implements the interface can therefore still
     * be rejected for a given stack.
     */
    public static IFilter euReaderActive = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            if (toMatch == null)
                return false;
            if (toMatch.func_77973_b() instanceof IEUReader) {
                return ((IEUReader) toMatch.func_77973_b()).isEUReader(toMatch);
            }
            return false;
        }
    };
    public static IFilter cropAnalyzerActive = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            if (toMatch == null)
                return false;
            if (toMatch.func_77973_b() instanceof ICropAnalyzer) {
                return ((ICropAnalyzer) toMatch.func_77973_b()).isCropAnalyzer(toMatch);
            }
            return false;
        }
    };
    public static IFilter thermometerActive = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            if (toMatch == null)
                return false;
            if (toMatch.func_77973_b() instanceof IThermometer) {
                return ((IThermometer) toMatch.func_77973_b()).isThermometer(toMatch);
            }
            return false;
        }
    };
    public static IFilter wrenchActive = new IFilter() {
        @Override
        public boolean matches(ItemStack toMatch) {
            if (toMatch == null)
                return false;
            if (toMatch.func_77973_b() instanceof IWrench) {
                return ((IWrench) toMatch.func_77973_b()).isWrench(toMatch);
            }
            return false;
        }
    };

    /**
     * Puts each color's DyeFilter at index color.func_176767_b(). This relies on those values
     * being distinct and within 0 to length-1; otherwise a slot stays null or an
     * ArrayIndexOutOfBoundsException aborts class initialization.
     */
    static IFilter[] createDyeFilters() {
        EnumDyeColor[] all = EnumDyeColor.values();
        IFilter[] filters = new IFilter[all.length];
        for (EnumDyeColor color : all)
            filters[color.func_176767_b()] = new DyeFilter(color);
        return filters;
    }

    public static class NoneFilter implements IFilter {
        @Override
        public boolean matches(ItemStack toMatch) {
            return false;
        }
    }

    /**
     * Matches stacks that StackUtil.isStackEqual finds equal to one of the items that
     * ItemToolPainter.colorToItems lists for this color.
     */
    public static class DyeFilter implements IFilter {
        EnumDyeColor color;
        /**
         * Filled lazily on the first matches call, not in the constructor.
         */
        List<ItemStack> dyes;

        public DyeFilter(EnumDyeColor dye) {
            this.color = dye;
        }

        @Override
        public boolean matches(ItemStack toMatch) {
            // The lookup runs only while dyes is null. A missing map entry is replaced by an empty
            // list that is kept, so the filter then rejects every stack without looking up again.
            if (dyes == null) {
                dyes = ItemToolPainter.colorToItems.get(color.func_176767_b());
                if (dyes == null) dyes = new ArrayList<>();
            }
            if (dyes.isEmpty()) return false;
            if (toMatch == null) return false;
            for (ItemStack item : dyes)
                if (StackUtil.isStackEqual(item, toMatch))
                    return true;
            return false;
        }
    }

    /**
     * Asks ElectricItem.manager to charge or discharge an amount of 1 at tier Integer.MAX_VALUE,
     * and matches when a positive amount comes back. The internal flag is forwarded only on the
     * discharge path; charging ignores it.
     */
    public static class EnergyFilter implements IFilter {
        boolean discharge, internal;

        public EnergyFilter(boolean dis, boolean intern) {
            this.discharge = dis;
            this.internal = intern;
        }

        @Override
        public boolean matches(ItemStack toMatch) {
            if (discharge)
                return ElectricItem.manager.discharge(toMatch, 1D, Integer.MAX_VALUE, false, internal, true) > 0;
            else
                return ElectricItem.manager.charge(toMatch, 1D, Integer.MAX_VALUE, false, true) > 0;
        }
    }

    public static class FuelFilter implements IFilter {
        boolean furnace, lava;

        /**
         * isVanila sets furnace, which picks the vanilla furnace test. lava only matters on the
         * other path, where it goes to getFuelValue.
         */
        public FuelFilter(boolean isVanila, boolean allowLava) {
            this.furnace = isVanila;
            this.lava = allowLava;
        }

        @Override
        public boolean matches(ItemStack toMatch) {
            if (furnace)
                return TileEntityFurnace.func_145954_b(toMatch);
            else
                return Info.itemInfo.getFuelValue(toMatch, lava) > 0;
        }
    }

    /**
     * Accepts a non-null stack in one of three ways: its item implements IFluidContainerItem,
     * FluidContainerRegistry lists it as an empty container, or it exposes the Forge fluid handler
     * capability for a null facing.
     */
    public static class ContainerFilter implements IFilter {
        @Override
        public boolean matches(ItemStack toMatch) {
            if (toMatch == null)
                return false;
            if (toMatch.func_77973_b() instanceof IFluidContainerItem || FluidContainerRegistry.isEmptyContainer(toMatch))
                return true;
            if (toMatch.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, null))
                return true;
            return false;
        }
    }

    public static class ElectrolyzerFilter implements IFilter {
        boolean input;

        public ElectrolyzerFilter(boolean in) {
            this.input = in;
        }

        @Override
        public boolean matches(ItemStack toMatch) {
            return ClassicRecipes.electrolyzer.getOutput(toMatch, input) != null;
        }
    }

    /**
     * Matches stacks that can take a charge of 1 or give one up. Because of the ||, discharge is
     * only asked when charge returned 0. Unlike EnergyFilter, discharge here gets true as its
     * fourth argument and false as its fifth.
     */
    public static class DoubleChargeFilter implements IFilter {
        @Override
        public boolean matches(ItemStack toMatch) {
            if (toMatch == null)
                return false;
            return ElectricItem.manager.charge(toMatch, 1D, Integer.MAX_VALUE, false, true) > 0
                    || ElectricItem.manager.discharge(toMatch, 1D, Integer.MAX_VALUE, true, false, true) > 0;
        }
    }

    /**
     * Passes true as the second argument of getRecipeInAndOutput and matches whenever a result
     * comes back. The top-level MachineFilter class in this package is different: it asks an
     * IMachine instead.
     */
    abstract static class MachineFilter implements IFilter {
        @Override
        public boolean matches(ItemStack toMatch) {
            return getList().getRecipeInAndOutput(toMatch, true) != null;
        }

        public abstract IMachineRecipeList getList();
    }

    /**
     * Matches items the electric manager can discharge at tier 3, plus the single, dual and quad
     * reactor uranium rod stacks.
     */
    public static class NuclearFilter implements IFilter {

        @Override
        public boolean matches(ItemStack toMatch) {
            if (toMatch == null) return false;
            // The int cast truncates, so a result below 1, such as 0.5, becomes 0 and falls
            // through to the rod comparisons.
            int drained = (int) ElectricItem.manager.discharge(toMatch, 1D, 3, true, false, true);
            if (drained > 0) return true;
            if (StackUtil.isStackEqual(toMatch, Ic2Items.reactorUraniumRodSingle))
                return true;
            if (StackUtil.isStackEqual(toMatch, Ic2Items.reactorUraniumRodDual))
                return true;
            if (StackUtil.isStackEqual(toMatch, Ic2Items.reactorUraniumRodQuad))
                return true;
            return false;
        }
    }
}
