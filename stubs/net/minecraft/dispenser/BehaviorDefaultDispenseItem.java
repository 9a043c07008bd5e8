// Stand-in for Minecraft 1.10.2 with Forge: BehaviorDefaultDispenseItem (throws one item out of the dispenser's front).
package net.minecraft.dispenser;

import net.minecraft.block.BlockDispenser;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;

public class BehaviorDefaultDispenseItem implements IBehaviorDispenseItem {
    public final ItemStack func_82482_a(IBlockSource source, ItemStack stack) {
        ItemStack rest = func_82487_b(source, stack);
        func_82485_a(source);
        return rest;
    }

    protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
        EnumFacing facing = source.func_189992_e().func_177229_b(BlockDispenser.field_176441_a);
        func_82486_a(source.func_82618_k(), stack.func_77979_a(1), 6, facing, BlockDispenser.func_149939_a(source));
        return stack;
    }

    /**
     * Silent here, unlike the game's dispense click.
     */
    protected void func_82485_a(IBlockSource source) {
    }

    public static void func_82486_a(World world, ItemStack stack, int speed, EnumFacing facing, IPosition pos) {
        double y = pos.func_82617_b() - (facing.func_176740_k() == EnumFacing.Axis.Y ? 0.125 : 0.15625);
        EntityItem item = new EntityItem(world, pos.func_82615_a(), y, pos.func_82616_c(), stack);
        // The speed is fixed here; the game picks 0.2 to 0.3 plus a spread scaled by speed, which
        // this ignores.
        item.field_70159_w = facing.func_82601_c() * 0.2;
        item.field_70181_x = 0.2;
        item.field_70179_y = facing.func_82599_e() * 0.2;
        world.func_72838_d(item);
    }
}
