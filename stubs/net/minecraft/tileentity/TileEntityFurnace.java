// Stand-in for Minecraft 1.10.2 with Forge: TileEntityFurnace, its three slots as a sided inventory (input from the
// top, fuel from the sides, output and used buckets from the bottom) and the furnace burn times (coal and lava bucket,
// then the fuel handlers). It does not smelt.
package net.minecraft.tileentity;

import java.util.Arrays;

import net.minecraft.init.Items;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class TileEntityFurnace extends TileEntity implements ISidedInventory {
    private final ItemStack[] stacks = new ItemStack[3];

    public static int func_145952_a(ItemStack stack) {
        if (stack == null) return 0;
        Item item = stack.func_77973_b();
        // Only two fuels have fixed times here, while the real furnace also lists wood, sticks,
        // blaze rods and more.
        if (item == Items.field_151044_h) return 1600;
        if (item == Items.field_151129_at) return 20000;
        return GameRegistry.getFuelValue(stack);
    }

    public static boolean func_145954_b(ItemStack stack) {
        return func_145952_a(stack) > 0;
    }

    public int[] func_180463_a(EnumFacing side) {
        return side == EnumFacing.DOWN ? new int[] {2, 1} : side == EnumFacing.UP ? new int[] {0} : new int[] {1};
    }

    public boolean func_180462_a(int index, ItemStack stack, EnumFacing side) { return func_94041_b(index, stack); }

    public boolean func_180461_b(int index, ItemStack stack, EnumFacing side) {
        return side != EnumFacing.DOWN || index != 1 || stack.func_77973_b() == Items.field_151133_ar;
    }

    public int func_70302_i_() { return stacks.length; }

    public ItemStack func_70301_a(int index) { return stacks[index]; }

    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = stacks[index];
        if (stack == null) return null;
        ItemStack part = stack.func_77979_a(count);
        if (stack.field_77994_a <= 0) stacks[index] = null;
        return part;
    }

    public ItemStack func_70304_b(int index) {
        ItemStack stack = stacks[index];
        stacks[index] = null;
        return stack;
    }

    /**
     * The stack is stored as given, while the real furnace caps its count at the stack limit.
     */
    public void func_70299_a(int index, ItemStack stack) { stacks[index] = stack; }

    public int func_70297_j_() { return 64; }

    public boolean func_94041_b(int index, ItemStack stack) {
        return index == 0 || index == 1 && (func_145954_b(stack) || stack.func_77973_b() == Items.field_151133_ar);
    }

    public void func_174888_l() { Arrays.fill(stacks, null); }
}
