/*
 * A Forestry crop standing for one rubber wood block whose collectable property was true when
 * IC2RubberFarmLogic scanned it. On harvest it returns one sticky resin stack and writes the
 * block's state back with collectable false, so later scans pass over that block. World and
 * position are fixed when it is built.
 */
package ic2.fsIntigration.core;

import forestry.api.farming.ICrop;

import ic2.core.block.resources.BlockRubberWood;
import ic2.core.platform.registry.Ic2Items;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class CropRubber implements ICrop {

	World world;
	BlockPos pos;
	
	public CropRubber(World world, BlockPos pos) {
		this.world = world;
		this.pos = pos;
	}

	@Nullable
	@Override
	public Collection<ItemStack> harvest() {
		List<ItemStack> harvested = new ArrayList<ItemStack>();
		harvested.add(Ic2Items.stickyResin.func_77946_l());
		world.func_175656_a(pos, world.func_180495_p(pos).func_177226_a(BlockRubberWood.collectable, false));
		return harvested;
	}

	@Nonnull
	@Override
	public BlockPos getPosition() {
		return pos;
	}

}
