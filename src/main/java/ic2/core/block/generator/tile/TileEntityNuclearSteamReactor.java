/*
 * Runs a reactor whose grid holds steam-reactor components and which owns a water tank and a steam
 * tank. Each call to processChambers walks the grid twice, letting every steam component act on
 * the reactor and its tanks. Both tanks are exposed on every side through one fluid-handler
 * capability and are saved and loaded under their own sub-tags. Their capacities follow the
 * reactor size whenever updateReactorSize runs.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.reactor.IReactorProduct;
import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.classic.reactor.ISteamReactorComponent;
import ic2.api.reactor.IBaseReactorComponent;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityNuclearReactorBase;
import ic2.core.fluid.FluidHandlerSteamReactor;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class TileEntityNuclearSteamReactor extends TileEntityNuclearReactorBase implements ISteamReactor {

    /**
     * Capacities at the base size of 3; updateReactorSize overwrites them from the current size.
     */
    private FluidTank water = new FluidTank(2000);
    private FluidTank steam = new FluidTank(20000);

    IFluidHandler fluidHandler;

    public TileEntityNuclearSteamReactor() {
        // The capability handler is built from the same two tank fields the getters and NBT code
        // use.
        fluidHandler = new FluidHandlerSteamReactor(water, steam);
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.steamReactor;
    }

    @Override
    public int getTickRate() {
        return 1;
    }

    @Override
    public void processChambers() {
        int size = getReactorSize();
        // In the first pass, components get true for the first flag. In the second pass, they get
        // true for the second flag only when the world time value is a multiple of 20: at 40 it is
        // true, at 41 it is false.
        for (int pass = 0; pass < 2; pass++) //two passes over all components, flagged by pass == 0 and pass == 1
        {
            // The grid is always 6 rows tall, and its width follows the current reactor size.
            for (int y = 0; y < 6; y++) {
                for (int x = 0; x < size; x++) {
                    ItemStack stack = getMatrixItem(x, y);
                    // Empty slots and items that are not steam components are skipped without any
                    // call.
                    if (stack != null && stack.func_77973_b() instanceof ISteamReactorComponent) {
                        ISteamReactorComponent comp = (ISteamReactorComponent) stack.func_77973_b();
                        comp.processTick(this, stack, x, y, pass == 0, pass == 1 && field_145850_b.func_82737_E() % 20 == 0);
                    }
                }
            }
        }

    }

    @Override
    public boolean isUsefullItem(ItemStack stack, boolean insert) {
        if (stack == null)
            return false;
        Item item = stack.func_77973_b();

        // On insert, an item is accepted only if it is a base reactor component that agrees to be
        // placed in this reactor. On extraction, any steam component counts, and a reactor product
        // counts only if its own isProduct check accepts the stack.
        if (insert) {
            if (item instanceof IBaseReactorComponent)
                return ((IBaseReactorComponent) item).canBePlacedIn(stack, this);
            return false;
        }
        if (item instanceof ISteamReactorComponent) return true;
        if (item instanceof IReactorProduct) return ((IReactorProduct) item).isProduct(stack);
        return false;
    }

    @Override
    public FluidTank getWaterTank() {
        return water;
    }

    @Override
    public FluidTank getSteamTank() {
        return steam;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        // The capability is claimed for every facing, so pipes on any side reach the tanks.
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return true;
        return super.hasCapability(capability, facing);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) return (T) fluidHandler;
        return super.getCapability(capability, facing);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        water.writeToNBT(getTag(nbt, "WaterTank"));
        steam.writeToNBT(getTag(nbt, "SteamTank"));
        return nbt;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // The keys match those written in func_189515_b.
        water.readFromNBT(nbt.func_74775_l("WaterTank"));
        steam.readFromNBT(nbt.func_74775_l("SteamTank"));
    }

    @Override
    public void issueAchievement(EntityPlayer player) {
        IC2.achievements.issueStat(player, "steamReactorsExploded");
    }

    @Override
    public void updateReactorSize() {
        // The super call comes first so that size already holds the new value. For example, size 5
        // gives expand 2, so water becomes 4000 and steam becomes 30000.
        super.updateReactorSize();
        //Each extra size adds 1000 water and 5000 steam capacity
        int expand = size - 3;
        water.setCapacity(2000 + (expand * 1000));
        steam.setCapacity(20000 + (expand * 5000));
    }
}
