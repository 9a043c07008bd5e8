/*
 * Defines one coin item with six variants, 0 through 5, each worth eight times the one before: 1,
 * 8, 64, 512, 4096 and 32768. The variant alone fixes a coin's value and also selects its name and
 * texture. generateCoins turns an amount into coin stacks by taking the largest denomination that
 * fits, then as many of it as fit, and repeating on the remainder. It builds those stacks from the
 * registry coin that onLoad sets, so onLoad must have run first.
 */
package ic2.core.item.misc;

import ic2.api.classic.item.ICoinItem;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.obj.IBootable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemIC2Coin extends ItemIC2 implements ICoinItem, IBootable {

    public ItemIC2Coin() {
        this.func_77627_a(true);
        this.setUnlocalizedName(Ic2ItemLang.coins);
    }

    @Override
    public void onLoad() {
        // Each registry stack is a single coin, and the variant order follows the value table in
        // getAmountFromMeta.
        Ic2Items.industrialCoin = new ItemStack(this, 1, 0);
        Ic2Items.industrialCoinX8 = new ItemStack(this, 1, 1);
        Ic2Items.industrialCoinX64 = new ItemStack(this, 1, 2);
        Ic2Items.industrialCoinX512 = new ItemStack(this, 1, 3);
        Ic2Items.industrialCoinX4096 = new ItemStack(this, 1, 4);
        Ic2Items.industrialCoinX32768 = new ItemStack(this, 1, 5);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        // Shows the value of one coin only; the stack count is not multiplied in.
        int money = this.getMoneyValue(stack);
        tooltip.add(Ic2InfoLang.coinValue.getLocalizedFormatted(money));
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        switch (stack.func_77960_j()) {
            case 0:
                return Ic2ItemLang.coin;
            case 1:
                return Ic2ItemLang.coinX1;
            case 2:
                return Ic2ItemLang.coinX2;
            case 3:
                return Ic2ItemLang.coinX3;
            case 4:
                return Ic2ItemLang.coinX4;
            case 5:
                return Ic2ItemLang.coinX5;
            default:
                return super.getLangComponent(stack);
        }
    }

    @Override
    public String getSheet(int meta) {
        return "i0";
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0, 1, 2, 3, 4, 5);
    }

    @Override
    public int getMoneyValue(ItemStack stack) {
        // Ignores the stack count, so a stack of ten single coins still reports 1.
        return getAmountFromMeta(stack.func_77960_j());
    }

    private static int getAmountFromMeta(int meta) {
        switch (meta) {
            case 0:
                return 1;
            case 1:
                return 8;
            case 2:
                return 64;
            case 3:
                return 512;
            case 4:
                return 4096;
            case 5:
                return 32768;
            default:
                // Any variant outside 0 to 5 is worth nothing.
                return 0;
        }
    }

    @Override
    public int getTextureEntry(int meta) {
        // Texture indexes run from 192 to 197 for the six variants.
        return 192 + meta;
    }

    /**
     * Greedy split into the largest coins first, one stack per denomination used; 600 = 512 + 64
     * + 3×8 gives three stacks.
     * Non-positive amounts return an empty list.
     */
    public static List<ItemStack> generateCoins(int amount) {
        if (amount <= 0) {
            return new ArrayList<>();
        } else {
            List<ItemStack> coins = new ArrayList<>();
            // Each pass picks a denomination no larger than the remainder, so the count is at
            // least one and the loop always ends. With 88 left, it picks 64, takes one coin and
            // leaves 24.
            while (amount > 0) {
                int meta = getMetaFromAmount(amount);
                int count = getCountFromMeta(meta, amount);
                amount -= getAmountFromMeta(meta) * count;
                coins.add(new ItemStack(Ic2Items.industrialCoin.func_77973_b(), count, meta));
            }
            return coins;
        }
    }

    private static int getCountFromMeta(int meta, int amount) {
        // Uses integer division, so 24 against a denomination of 8 gives 3 and any remainder is
        // left for the next pass.
        return amount / getAmountFromMeta(meta);
    }

    private static int getMetaFromAmount(int amount) {
        // Returns the largest denomination not above the amount; anything under 8 falls to the
        // single coin.
        if (amount >= 32768) {
            return 5;
        } else if (amount >= 4096) {
            return 4;
        } else if (amount >= 512) {
            return 3;
        } else if (amount >= 64) {
            return 2;
        } else {
            return amount >= 8 ? 1 : 0;
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        // Lists all six variants, matching getValidVariants.
        for(int i = 0; i < 6; ++i) {
            subItems.add(new ItemStack(this, 1, i));
        }
    }
}
