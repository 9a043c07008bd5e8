// Stand-in for Minecraft 1.10.2 with Forge: TileEntityFurnace, the furnace burn times (coal and lava bucket, then the fuel handlers).
package net.minecraft.tileentity;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class TileEntityFurnace extends TileEntity {
    public static int func_145952_a(ItemStack stack) {
        if (stack == null) return 0;
        Item item = stack.func_77973_b();
        if (item == Items.field_151044_h) return 1600;
        if (item == Items.field_151129_at) return 20000;
        return GameRegistry.getFuelValue(stack);
    }

    public static boolean func_145954_b(ItemStack stack) {
        return func_145952_a(stack) > 0;
    }
}
