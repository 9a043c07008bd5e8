// Stand-in for Minecraft 1.10.2 with Forge: ForgeHooks (the crafting player is not kept; the harvest check of a tool on a block).
package net.minecraftforge.common;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class ForgeHooks {
    public static void setCraftingPlayer(EntityPlayer player) {
    }

    /** The block names a tool class and the stack's level in that class reaches the block's harvest level. */
    public static boolean canToolHarvestBlock(IBlockAccess world, BlockPos pos, ItemStack stack) {
        IBlockState state = world.func_180495_p(pos);
        String tool = state.func_177230_c().getHarvestTool(state);
        return stack != null && tool != null && stack.func_77973_b().getHarvestLevel(stack, tool) >= state.func_177230_c().getHarvestLevel(state);
    }
}
