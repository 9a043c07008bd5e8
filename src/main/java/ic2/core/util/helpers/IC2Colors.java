/*
 * Supplies client-side tint colors for blocks and item stacks, and returns -1, which leaves a
 * texture untinted, when nothing applies. For blocks, rubber leaves are recognised from the
 * state's block. Every other block tint comes from the tile entity at the position: luminators,
 * cables and textured walls each decode the tint index in their own way. Item tints are chosen by
 * matching the stack against known items and reading the colors stored on the stack.
 */
package ic2.core.util.helpers;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.block.resources.BlockRubberLeaves;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.block.wiring.tile.TileEntityLuminator;
import ic2.core.item.armor.electric.ItemArmorQuantumSuit;
import ic2.core.item.misc.ItemDisplayIcon;
import ic2.core.item.tool.electric.ItemElectricToolObscurator;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import javax.annotation.Nullable;

import net.minecraft.block.BlockStainedGlass;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.color.IBlockColor;
import net.minecraft.client.renderer.color.IItemColor;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemDye;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.ColorizerFoliage;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class IC2Colors implements IBlockColor, IItemColor {

    @Override
    public int func_186720_a(IBlockState state, @Nullable IBlockAccess world, @Nullable BlockPos pos, int tintIndex) {
        if (state == null) return -1;
        // Rubber leaves take a fixed foliage color from ColorizerFoliage, so they need no world or
        // position.
        if (state.func_177230_c() instanceof BlockRubberLeaves) {
            return ColorizerFoliage.func_77469_b();
        }
        if (pos == null || world == null) return -1;
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileEntityLuminator) {
            TileEntityLuminator lumi = (TileEntityLuminator)tile;
            // Tint index 100 is the luminator's wire color, looked up in the dye color table; a
            // blank wire stays untinted.
            if (tintIndex == 100) {
                return lumi.color == IEnergyConductorColored.WireColor.Blank ? -1 : ItemDye.field_150922_c[lumi.color.toColor().func_176767_b()];
            }
            IBlockState glass = lumi.getGlassAsBlock();
            if (glass == null) return -1;
            // Every other index reuses the game's registered block color handler for the glass
            // state, passing no world and no position.
            int color = Minecraft.func_71410_x().func_184125_al().func_186724_a(glass, null, null, tintIndex);
            // Stained glass that the handler leaves untinted falls back to the dye color of its
            // color property.
            if (color == -1 && glass.func_177230_c() instanceof BlockStainedGlass) {
                EnumDyeColor dyeColor = glass.func_177229_b(BlockStainedGlass.field_176547_a);
                return ItemDye.field_150922_c[dyeColor.func_176767_b()];
            }
            return color;
        }
        if (tile instanceof TileEntityCable) {
            TileEntityCable cable = (TileEntityCable)tile;
            // The tint index packs a storage entry and a color slot: 153 gives entry 3 and slot 3.
            // A slot past the stored colors stays untinted.
            int dir = tintIndex / 50;
            int index = tintIndex % 50;
            int[] colors = cable.getStorage().getEntry(dir).getColorMultiplier();
            if (index >= colors.length) return -1;
            return colors[index];
        }
        if (tile instanceof TileEntityTexturedWall) {
            TileEntityTexturedWall wall = (TileEntityTexturedWall)tile;
            // Uses the same packing as cables: tint index / 50 picks the storage entry, and the
            // remainder picks its color slot.
            int dir = tintIndex / 50;
            int index = tintIndex % 50;
            int[] colors = wall.getStorage().getEntry(dir).getColorMultiplier();
            if (index >= colors.length) return -1;
            return colors[index];
        }
        return -1;
    }

    @Override
    public int func_186726_a(ItemStack stack, int tintIndex) {
        if (stack == null) return -1;
        if (StackUtil.isStackEqual(stack, Ic2Items.rubberLeaves)) {
            return ColorizerFoliage.func_77469_b();
        }
        if (StackUtil.isStackEqual(stack, Ic2Items.obscurator)) {
            ItemElectricToolObscurator obs = (ItemElectricToolObscurator)stack.func_77973_b();
            int[] colors = obs.getColors(stack);
            // Each tint index maps to one stored color; an index beyond the stored array falls
            // back to a fixed default color.
            if (colors.length > tintIndex) {
                return colors[tintIndex];
            }
            return 0xA06540;
        }
        if (stack.func_77973_b() instanceof ItemArmorQuantumSuit) {
            ItemArmorQuantumSuit suit = (ItemArmorQuantumSuit)stack.func_77973_b();
            // Only a suit with a stored color is tinted, and that one color applies to every tint
            // index.
            if (suit.func_82816_b_(stack)) {
                return suit.func_82814_b(stack);
            }
            return -1;
        }
        // A display stack that holds no fluid falls through to -1.
        if (StackUtil.isStackEqual(stack, Ic2Items.fluidDisplay)) {
            FluidStack fluid = ItemDisplayIcon.getFluidStack(stack);
            if (fluid != null) {
                return fluid.getFluid().getColor(fluid);
            }
        }
        return -1;
    }


}
