// Stand-in for Minecraft 1.10.2 with Forge: PlayerControllerMP, the client's player controller. In-process the client shares the
// server's world and player, so the world is a plain World, and the server's half of a click runs at once where the game sends it.
package net.minecraft.client.multiplayer;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

public class PlayerControllerMP {
    /**
     * A right-click on a block with the held stack: the client's half runs the held item's use-first (the effective side is the client's), then the
     * server's half runs the whole click; the client's answer is its use-first's unless that passes.
     */
    public EnumActionResult func_187099_a(EntityPlayerSP player, World world, ItemStack stack, BlockPos pos, EnumFacing facing, Vec3d vec, EnumHand hand) {
        float x = (float) (vec.field_72450_a - pos.func_177958_n()), y = (float) (vec.field_72448_b - pos.func_177956_o()), z = (float) (vec.field_72449_c - pos.func_177952_p());
        FMLCommonHandler host = FMLCommonHandler.instance();
        EnumActionResult first;
        host.effectiveSide = Side.CLIENT;
        try {
            first = stack.func_77973_b().onItemUseFirst(stack, player, world, pos, facing, x, y, z, hand);
        } finally {
            host.effectiveSide = Side.SERVER;
        }
        EnumActionResult server = new PlayerInteractionManager().func_187251_a(player, world, stack, hand, pos, facing, x, y, z);
        return first != EnumActionResult.PASS ? first : server;
    }
}
