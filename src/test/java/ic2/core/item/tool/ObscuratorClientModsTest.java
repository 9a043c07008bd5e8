package ic2.core.item.tool;

import static ic2.core.item.tool.Use.*;
import static org.junit.jupiter.api.Assertions.*;

import ic2.core.IC2;
import ic2.core.item.tool.electric.ItemElectricToolObscurator;
import ic2.core.platform.Platform;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** TOOL-9 on the client: a sneaking click copies a baked block's look, which the item event stores on the held obscurator. */
class ObscuratorClientModsTest {
    @Test
    void sneakingClickCopiesTheLookOfABakedBlock() {
        WorldServer world = StandInServer.newWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        world.func_175656_a(pos, Ic2States.pixelFoam.func_177230_c().func_176203_a(3));
        EntityPlayerSP player = new EntityPlayerSP(world, "Copier");
        ItemStack tool = charged(Ic2Items.obscurator.func_77946_l());
        player.func_184611_a(EnumHand.MAIN_HAND, tool);
        player.func_70095_a(true);
        Minecraft.func_71410_x().field_71439_g = player;
        Platform server = IC2.platform;
        IC2.platform = new Platform() {
            public boolean isSimulating() { return false; }

            public boolean isRendering() { return true; }
        };
        try {
            assertEquals(EnumActionResult.PASS, tool.func_77973_b().onItemUseFirst(tool, player, world, pos.func_177977_b(), EnumFacing.UP, 0, 0, 0, EnumHand.MAIN_HAND));
            assertEquals(EnumActionResult.SUCCESS, tool.func_77973_b().onItemUseFirst(tool, player, world, pos, EnumFacing.UP, 0, 0, 0, EnumHand.MAIN_HAND));
        } finally {
            IC2.platform = server;
        }
        ItemElectricToolObscurator item = (ItemElectricToolObscurator) tool.func_77973_b();
        assertSame(Ic2States.pixelFoam.func_177230_c(), item.getBlock(tool));
        assertEquals(EnumFacing.UP, item.getSide(tool));
        assertEquals(90000, charge(tool));
    }
}
