/*
 * A Forestry farm logic that only harvests sticky resin from rubber wood and never plants anything
 * or accepts items. harvest walks extent positions along the farm direction. At each one it scans
 * upward for at most ten blocks, stops at the first air block and wraps every collectable rubber
 * wood block in a CropRubber. The resin itself comes from CropRubber when Forestry harvests it.
 * cultivate always reports no work.
 */
package ic2.fsIntigration.core;

import forestry.api.farming.FarmDirection;
import forestry.api.farming.ICrop;
import forestry.api.farming.IFarmHousing;
import forestry.api.farming.IFarmLogic;

import ic2.core.block.resources.BlockRubberWood;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.math.IntCounter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class IC2RubberFarmLogic implements IFarmLogic {

	/**
	 * Items waiting for collect, which hands them over and starts a new list, so items are
	 * handed out only once. Nothing adds to it: CropRubber.harvest returns its resin itself.
	 */
	List<ItemStack> list = new ArrayList<ItemStack>();

	@Override
	public int getFertilizerConsumption() {
		return 40;
	}

	@Override
	public int getWaterConsumption(float hydrationModifier) {
		// Five is scaled by the hydration modifier and cut down to an int, so 1.5 gives 7 and
		// anything below 0.2 gives 0.
		return (int) (hydrationModifier * 5f);
	}

	@Override
	public boolean isAcceptedResource(ItemStack itemstack) {
		return false;
	}

	@Override
	public boolean isAcceptedGermling(ItemStack itemstack) {
		return false;
	}

	@Override
	public Collection<ItemStack> collect(World world, IFarmHousing farmHousing) {
		List<ItemStack> result = this.list;
		this.list = new ArrayList<ItemStack>();
		return result;
	}

	@Override
	public boolean cultivate(World world, IFarmHousing farmHousing, BlockPos pos, FarmDirection direction, int extent) {
		
		return false;
	}

	/**
	 * Unused: nothing reads or writes it.
	 */
	private final Map<BlockPos, IntCounter> lastExtents = new HashMap<BlockPos, IntCounter>();

	@Override
	public Collection<ICrop> harvest(World world, BlockPos pos, FarmDirection direction, int extent) {
		List<ICrop> list = new ArrayList<ICrop>();
		// Offsets run from 0 to extent minus 1 along the facing, so an extent of 0 or less yields
		// an empty list; columns are appended in walk order.
		for (int i = 0; i < extent; i++) list.addAll(getCrops(world, pos.func_177967_a(direction.getFacing(), i)));
		return list;
	}

	private List<ICrop> getCrops(World world, BlockPos pos) {
		List<ICrop> crops = new ArrayList<ICrop>();
		// The scan starts at pos itself, offset 0, and covers at most ten blocks. Air ends the
		// column early, but other blocks are passed over.
		for (int i = 0; i < 10; i++) {
			BlockPos position = pos.func_177981_b(i);
			IBlockState state = world.func_180495_p(position);
			if (state.func_177230_c() == Blocks.field_150350_a) break;
			// Only rubber wood with collectable true becomes a crop; CropRubber sets it false on
			// harvest, so the next scan skips that block.
			if (state.func_177230_c() == Ic2States.rubberWood.func_177230_c() && state.func_177229_b(BlockRubberWood.collectable)) crops.add(new CropRubber(world, position));
		}
		return crops;
	}

	/**
	 * The manual flag is ignored and the same instance is returned either way.
	 */
	@Override
	public IFarmLogic setManual(boolean manual) {
		return this;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public ResourceLocation getTextureMap() {
		return TextureMap.field_110575_b;
	}

	@Override
	public String getName() {
		return "Rubber Plantation";
	}

	@Override
	public ItemStack getIconItemStack() {
		return Ic2Items.stickyResin.func_77946_l();
	}

}
