/*
 * Item form of a block whose metas 0 to 8 are trade, market, chest, tank and energy-storage
 * blocks. Two subtypes read stack NBT: meta 4 keeps a "Fluid" tag shown in its tooltip, and meta 5
 * keeps integer "Tier" and "MaxEnergy" tags. Those two tags drive the meta 5 tooltip and its name,
 * and also the static helpers other code can call. The creative list gets three meta-5 stacks
 * built with setMaxEnergy, and getTypeInfo and getType recognise exactly those three tier and
 * capacity pairs.
 */
package ic2.core.item.block;

import ic2.api.energy.EnergyNet;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.util.misc.StackUtil;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBlockPersonal extends ItemBlockRare
{

    public ItemBlockPersonal(Block block)
    {
        super(block);
        this.func_77627_a(true);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        int meta = stack.func_77960_j();
        // For meta 4 the tooltip appears only when the stack has NBT with a "Fluid" compound that
        // loads into a fluid. The amount is shown against a fixed 128000.
        if (meta == 4) {
            if (stack.func_77942_o()) {
                NBTTagCompound nbt = StackUtil.getNbtData(stack);
                if (nbt.func_74764_b("Fluid")) {
                    FluidStack fluidStack = FluidStack.loadFluidStackFromNBT(nbt.func_74775_l("Fluid"));
                    if (fluidStack != null) {
                        tooltip.add(Ic2GuiLang.fluidStored.getLocalizedFormatted((fluidStack == null ? Ic2GuiLang.fluidNone : fluidStack.getLocalizedName())));
                        tooltip.add(Ic2GuiLang.fluidAmount.getLocalizedFormatted(fluidStack.amount, 128000));
                    }
                }
            }
        } else if (meta == 5) {
            // The meta 5 lines need an EU reader. Max input is the power EnergyNet gives for the
            // stored tier, and max storage is the raw "MaxEnergy" integer.
            if (PlayerHandler.getClientPlayerHandler().hasEUReader()) {
                NBTTagCompound nbt = StackUtil.getNbtData(stack);
                tooltip.add(Ic2InfoLang.electricMaxIn.getLocalizedFormatted(EnergyNet.instance.getPowerFromTier(nbt.func_74762_e("Tier"))));
                tooltip.add(Ic2InfoLang.electricMaxStorage.getLocalizedFormatted(nbt.func_74762_e("MaxEnergy")));
            }
        }
    }

    /**
     * Besides the plain item, the three named types of the energy storage.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List<ItemStack> list) {
        // The inherited entries come first, followed by the three storage variants in tier order
        // 1, 2, 3.
        super.func_150895_a(item, tab, list);
        // One base stack is reused for all three variants, which works because setMaxEnergy copies
        // it before writing tags.
        ItemStack storage = new ItemStack(item, 1, 5);
        list.add(setMaxEnergy(storage, 30000, 1));
        list.add(setMaxEnergy(storage, 600000, 2));
        list.add(setMaxEnergy(storage, 10000000, 3));
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack)
    {
        int meta = stack.func_77960_j();
        switch (meta)
        {
        case 0:
            return Ic2BlockLang.tradeOMat;
        case 1:
            return Ic2BlockLang.fluidOMat;
        case 2:
            return Ic2BlockLang.energyOMat;
        case 3:
            return Ic2BlockLang.personalChest;
        case 4:
            return Ic2BlockLang.personalTank;
        case 5:
            // Meta 5 has no fixed name; it is chosen from the stack's tier and capacity tags.
            return getTypeInfo(stack);
        case 6:
            return Ic2BlockLang.localMarket;
        case 7:
            return Ic2BlockLang.globalMarket;
        case 8:
            return Ic2BlockLang.iridiumStone;
        }
        return super.getLangComponent(stack);
    }

    /**
     * A name is picked only for an exact pair. For example, Tier 2 with MaxEnergy 600000 gives
     * personalMFE, but Tier 2 with 30000 gives the generic personalEnergyStorage.
     */
    private LocaleComp getTypeInfo(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        int tier = nbt.func_74762_e("Tier");
        int energy = nbt.func_74762_e("MaxEnergy");
        if (tier == 1 && energy == 30000) {
            return Ic2BlockLang.personalBatbox;
        }
        if (tier == 2 && energy == 600000) {
            return Ic2BlockLang.personalMFE;
        }
        if (tier == 3 && energy == 10000000) {
            return Ic2BlockLang.personalMFSU;
        }
        return Ic2BlockLang.personalEnergyStorage;
    }

    /**
     * Returns 0, 1 or 2 for the three known pairs in tier order. Any other pair also returns 0, so
     * it cannot be told apart from the tier 1 variant by this value alone.
     */
    public static int getType(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        int tier = nbt.func_74762_e("Tier");
        int energy = nbt.func_74762_e("MaxEnergy");
        if (tier == 1 && energy == 30000) {
            return 0;
        }
        if (tier == 2 && energy == 600000) {
            return 1;
        }
        if (tier == 3 && energy == 10000000) {
            return 2;
        }
        return 0;
    }

    public static ItemStack setMaxEnergy(ItemStack stack, int capacity, int tier)
    {
        // The stack is copied first, so the caller's stack is never changed and each call returns
        // a distinct stack carrying both tags.
        stack = stack.func_77946_l();
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        nbt.func_74768_a("MaxEnergy", capacity);
        nbt.func_74768_a("Tier", tier);
        return stack;
    }

    public static int getMaxEnergy(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        return nbt.func_74762_e("MaxEnergy");
    }

    public static int getTier(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        return nbt.func_74762_e("Tier");
    }

}
