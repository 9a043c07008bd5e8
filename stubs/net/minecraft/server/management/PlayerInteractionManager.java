// Stand-in for Minecraft 1.10.2 with Forge: PlayerInteractionManager, the server's half of a player's click: no game modes, events or cooldowns.
package net.minecraft.server.management;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PlayerInteractionManager {
    /** A right-click on a block: the item's use-first, while that passes the block's activation (not for a sneaking player, unless the item lets it), then the item's use. */
    public EnumActionResult func_187251_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // A null stack throws here, while vanilla allows an empty hand.
        EnumActionResult result = stack.func_77973_b().onItemUseFirst(stack, player, world, pos, facing, hitX, hitY, hitZ, hand);
        if (result != EnumActionResult.PASS) return result;
        IBlockState state = world.func_180495_p(pos);
        if ((!player.func_70093_af() || stack.func_77973_b().doesSneakBypassUse(stack, world, pos, player)) && state.func_177230_c().func_180639_a(world, pos, state, player, hand, stack, facing, hitX, hitY, hitZ)) return EnumActionResult.SUCCESS;
        return stack.func_77973_b().func_180614_a(stack, player, world, pos, hand, facing, hitX, hitY, hitZ);
    }
}
