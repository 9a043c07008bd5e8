/*
 * Defines a single fuel-can item with two variants. Variant 0 is the empty can. Variant 1 is a
 * filled can whose remaining and maximum fuel are kept in the stack's NBT under "Fuel" and
 * "MaxFuel". Filling an empty can produces a new variant-1 stack with both values set to the
 * filled amount. Consumers draw fuel through the requested-amount getter or the fixed 500-unit
 * drain. When a draw leaves nothing, every NBT key is cleared and the stack drops back to variant
 * 0, so it can be filled again.
 */
package ic2.core.item.misc;

import ic2.api.classic.item.IFuelableItem;
import ic2.api.item.IBoxable;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.Arrays;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemFuelCan extends ItemIC2 implements IFuelableItem, IBoxable, IBootable {

    public ItemFuelCan() {
        this.func_77627_a(true);
        this.setUnlocalizedName(Ic2ItemLang.fuelCanItem);
        this.func_77625_d(1);
    }

    @Override
    public void onLoad() {
        // Other code reads these shared stacks, so this must run before it does.
        Ic2Items.fuelCan = new ItemStack(this);
        Ic2Items.fullFuelCan = new ItemStack(this, 1, 1);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        // Only filled cans carry fuel values, so an empty can gets no extra tooltip line.
        if (stack.func_77960_j() == 1) {
            tooltip.add(Ic2InfoLang.machineFuel.getLocalizedFormatted(this.getFuel(stack), this.getMaxFuel(stack)));
        }
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0, 1);
    }

    /** Only the empty can: a filled one holds its fuel in NBT, which only filling gives it. */
    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List<ItemStack> list) {
        list.add(new ItemStack(this));
    }

    @Override
    public int getTextureEntry(int meta) {
        // Texture index 18 is the empty can and 19 is the filled one.
        return 18 + meta;
    }

    @Override
    public ItemStack fill(ItemStack emptyItem, int amount) {
        // The passed stack is not modified and callers get a fresh filled stack. Because the
        // maximum equals the current fuel, the durability bar starts full.
        ItemStack filled = new ItemStack(this, 1, 1);
        this.setFuel(filled, amount);
        this.setMaxFuel(filled, amount);
        return filled;
    }

    @Override
    public boolean canFill(ItemStack stack) {
        return stack.func_77960_j() == 0;
    }

    @Override
    public boolean hasFuel(ItemStack stack) {
        return stack.func_77960_j() == 1;
    }

    public int drainFuel(ItemStack stack, boolean doDrain) {
        // A call yields at most 500 units: with 1200 stored it returns 500 and leaves 700; with
        // 300 stored it returns 300 and empties the can.
        int fuel = 500;
        int stored = this.getFuel(stack);
        if (stored < fuel) {
            fuel = stored;
        }
        // With doDrain false this only reports what a drain would yield and changes nothing.
        if (doDrain) {
            int newValue = stored - fuel;
            if (newValue <= 0) {
                // Clearing every key removes MaxFuel as well as Fuel, and resetting the variant to
                // 0 makes canFill accept the can again.
                stack.func_77978_p().func_150296_c().clear();
                this.setDamage(stack, 0);
            } else {
                this.setFuel(stack, newValue);
            }
        }
        return fuel;
    }

    public void setFuel(ItemStack stack, int amount) {
        StackUtil.getOrCreateNbtData(stack).func_74768_a("Fuel", amount);
    }

    public void setMaxFuel(ItemStack stack, int amount) {
        StackUtil.getOrCreateNbtData(stack).func_74768_a("MaxFuel", amount);
    }

    public int getFuel(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74762_e("Fuel");
    }

    public int getMaxFuel(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74762_e("MaxFuel");
    }

    public double getDurabilityForDisplay(ItemStack stack) {
        // Gives the fraction already used, so 250 left out of 1000 shows as 0.75.
        return 1.0D - (double)this.getFuel(stack) / (double)this.getMaxFuel(stack);
    }

    public boolean showDurabilityBar(ItemStack stack) {
        return stack.func_77960_j() == 1;
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        switch (stack.func_77960_j()) {
            case 0:
                return Ic2ItemLang.fuelCan;
            case 1:
                return Ic2ItemLang.fuelCanFilled;
            default:
                return super.getLangComponent(stack);
        }
    }

    @Override
    public boolean canBeStoredInToolbox(ItemStack stack) {
        return true;
    }

    @Override
    public boolean hasContainerItem(ItemStack stack) {
        return stack.func_77960_j() == 1;
    }

    @Override
    public ItemStack getContainerItem(ItemStack itemStack) {
        if (itemStack.func_77960_j() == 0) {
            return itemStack.func_77946_l();
        } else {
            // A copy is drained so the consumed stack itself is left as it was. A can holding 500
            // or less comes back empty, and the returned count is forced to one.
            ItemStack copy = itemStack.func_77946_l();
            this.drainFuel(copy, true);
            copy.field_77994_a = 1;
            return copy;
        }
    }

    @Override
    public int getFuel(ItemStack stack, int requested, boolean doDrain) {
        // An empty can delivers nothing, whatever amount is requested.
        if (stack.func_77960_j() == 0) {
            return 0;
        } else {
            int stored = this.getFuel(stack);
            // Requesting 800 from 500 stored delivers 500 and empties the can, while requesting
            // 200 delivers 200 and leaves 300.
            int delivered = Math.min(requested, stored);
            if (doDrain) {
                int left = stored - delivered;
                if (left <= 0) {
                    stack.func_77978_p().func_150296_c().clear();
                    this.setDamage(stack, 0);
                } else {
                    this.setFuel(stack, left);
                }
            }

            return delivered;
        }
    }

    @Deprecated
    public boolean func_77634_r() {
        return true;
    }

}
