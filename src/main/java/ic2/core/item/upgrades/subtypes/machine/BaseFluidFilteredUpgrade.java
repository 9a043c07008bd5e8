/*
 * Fluid-filtered upgrade base that reads its filter from the stack's NBT: a "FluidData" list of
 * fluids and an "isInverted" flag. getFluids builds the pair once, and isValidFluid checks each
 * fluid against it.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.inv.inventories.BaseFluidMoveUpgradeInv;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Tuple;
import net.minecraftforge.fluids.FluidStack;

/**
 * A fluid-moving upgrade limited to the fluids set in its filter inventory (BaseFluidMoveUpgradeInv), or
 * to all others when the filter is inverted.
 */
public abstract class BaseFluidFilteredUpgrade extends BaseMetaUpgrade {

    /**
     * The inverted flag and the filter's fluids.
     */
    public Tuple<Boolean, List<FluidStack>> getFluids(ItemStack upgrade) {
        NBTTagCompound nbt = StackUtil.getNbtData(upgrade);
        List<FluidStack> fluids = new ArrayList<FluidStack>();
        NBTTagList list = nbt.func_150295_c("FluidData", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            FluidStack fluid = FluidStack.loadFluidStackFromNBT(list.func_150305_b(i));
            // Entries that do not load as a fluid are skipped.
            if (fluid != null) fluids.add(fluid);
        }
        // A missing "isInverted" key reads as false, so the filter is not inverted.
        return new Tuple<Boolean, List<FluidStack>>(nbt.func_74767_n("isInverted"), fluids);
    }

    public boolean isValidFluid(Tuple<Boolean, List<FluidStack>> allowed, FluidStack fluid) {
        boolean listed = false;
        for (FluidStack entry : allowed.func_76340_b()) listed |= entry.isFluidEqual(fluid);
        // Listed XOR inverted. A listed fluid passes when not inverted (true != false); when
        // inverted, only unlisted fluids pass. An empty list passes nothing, or everything when
        // inverted.
        return listed != allowed.func_76341_a();
    }

    @Override
    public boolean hasInventory(ItemStack stack) {
        return true;
    }

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        return new BaseFluidMoveUpgradeInv(player, (IHandHeldInventory) stack.func_77973_b(), stack);
    }
}
