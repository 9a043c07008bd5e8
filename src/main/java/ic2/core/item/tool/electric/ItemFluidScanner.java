/*
 * Fluid scanner item that keeps its chosen fluids as a "FluidData" list in the stack's NBT, checks
 * fluids against that list, and opens its own inventory when right-clicked. Layer scans are handed
 * to the inherited startLayerScan. The stack's "GuiID" key records the id of the screen it has
 * open, with -1 meaning none.
 */
package ic2.core.item.tool.electric;

import ic2.api.classic.item.IFluidScannerItem;
import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.inv.inventories.FluidScannerInv;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;

/**
 * The fluid scanner: a scanner whose right-click opens its nine remembered fluids (FluidScannerInv); in a ranged pump
 * each layer scan costs what an ore scan costs, and only the remembered fluids are looked for.
 */
public class ItemFluidScanner extends ItemElectricToolScanner implements IFluidScannerItem, IHandHeldInventory {
    public ItemFluidScanner() {
        setUnlocalizedName(Ic2ItemLang.fluidScanner);
    }

    @Override
    public int startScanningFluidLayer(ItemStack stack) {
        // The fluid layer scan uses the inherited layer scan unchanged, so it costs the same as
        // that scan.
        return startLayerScan(stack);
    }

    @Override
    public boolean isValidFluid(ItemStack stack, FluidStack fluid) {
        // Reads the compound entries of "FluidData"; with no entries the loop is skipped and the
        // result is false.
        NBTTagList list = StackUtil.getNbtData(stack).func_150295_c("FluidData", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            // Returns on the first stored fluid that equals the given one; the amounts are not
            // compared.
            if (fluid.isFluidEqual(FluidStack.loadFluidStackFromNBT(list.func_150305_b(i)))) return true;
        }
        return false;
    }

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        return new FluidScannerInv(player, this, stack);
    }

    @Override
    public int getGuiId(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // A missing key reads as -1, the same value setGuiID removes the key for.
        return nbt.func_74764_b("GuiID") ? nbt.func_74762_e("GuiID") : -1;
    }

    @Override
    public void setGuiID(ItemStack stack, int id) {
        // Writing -1 removes the key instead of storing it, so getGuiId reads -1 back through the
        // missing-key branch.
        if (id == -1) StackUtil.getOrCreateNbtData(stack).func_82580_o("GuiID");
        else StackUtil.getOrCreateNbtData(stack).func_74768_a("GuiID", id);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack stack, World world, EntityPlayer player, EnumHand hand) {
        // The screen is launched only on the simulating side, but SUCCESS is returned on both
        // sides.
        if (IC2.platform.isSimulating()) IC2.platform.launchGui(player, getInventory(player, hand, stack), hand);
        return ActionResult.newResult(EnumActionResult.SUCCESS, stack);
    }
}
