/*
 * Raises the meta of a line of matching blocks on either side of the machine towards 15, paying
 * energy for each step. Each call of func_73660_a counts ticker down. When it runs out and there
 * is no redstone signal, it walks outward with isInRange, first with up false and then with up
 * true, topping blocks up until energy runs short. onRightClick uses up one overClockerUpgrade to
 * set upgraded, which lifts capacity to 10000 and tier to 2, removes the 20-block reach limit and
 * makes each meta step cost 10 energy. The flag is saved under "Upgraded", synced to clients and
 * gives the upgrade back in getDrops.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.NetworkField;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IClickable;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;

public class TileEntityMagnetizer extends TileEntityElecMachine implements IClickable, ITickable, IBitLevelOverride {
	/**
	 * Gates the upgraded limits, the unlimited reach and the tenfold step cost; it is restored
	 * from NBT and synced as network field 7.
	 */
	@NetworkField(index = 7)
	public boolean upgraded;
	/**
	 * A scan runs once this is 0 or below. A scan that changes nothing, or a redstone signal,
	 * resets it to 20. After a scan that changed blocks it stays negative, so the next call scans
	 * again.
	 */
	public int ticker = 0;

	public TileEntityMagnetizer() {
		super(0, 32);
		// Base capacity; the NBT load and onRightClick raise it to 10000 when upgraded.
		this.maxEnergy = 100;
		this.addNetworkFields("upgraded");
	}

	@Override
	public NetworkField.BitLevel getOverride(int fieldID, String fieldName) {
		return NetworkField.BitLevel.Bit16;
	}

	@Override
	public boolean hasOverride(int fieldID, String fieldName) {
		// Only field IDs 3 and 4 take the Bit16 level from getOverride; every other field keeps
		// its declared setting.
		return fieldID == 3 || fieldID == 4;
	}

	@Override
	public InventoryHandler getHandler() {
		return null;
	}

	@Override
	public boolean supportsNotify() {
		return false;
	}

	public void func_145839_a(final NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		// The upgraded limits are set again from this flag, so a reloaded machine regains capacity
		// 10000, input 128 and tier 2.
		this.upgraded = nbt.func_74767_n("Upgraded");
		if (this.upgraded) {
			this.maxEnergy = 10000;
			this.maxInput = 128;
			this.tier = 2;
		}
	}

	public NBTTagCompound func_189515_b(final NBTTagCompound nbt) {
		super.func_189515_b(nbt);
		nbt.func_74757_a("Upgraded", this.upgraded);
		return nbt;
	}

	@Override
	public boolean hasRightClick() {
		return true;
	}

	@Override
	public boolean onRightClick(final EntityPlayer player, final EnumHand hand, final EnumFacing side, final Side mside) {
		// Acts only once per machine, and only when the held stack matches overClockerUpgrade. On
		// the client it returns true with no change, so only the server consumes the item.
		if (!this.upgraded) {
			final ItemStack stack = player.func_184586_b(hand);
			if (StackUtil.isStackEqual(stack, Ic2Items.overClockerUpgrade)) {
				if (mside == Side.CLIENT) {
					return true;
				}
				// Takes one upgrade from the held stack and empties the hand when none are left.
				--stack.field_77994_a;
				if (stack.field_77994_a <= 0) {
					player.func_184611_a(hand, null);
				}
				player.field_71069_bz.func_75142_b();
				this.upgraded = true;
				this.setMaxEnergy(10000);
				this.setTier(2);
				// upgraded is a network field, so clients are told of the change here.
				this.getNetwork().updateTileEntityField(this, "upgraded");
				return true;
			}
		}

		return false;
	}

	@Override
	public List<ItemStack> getDrops() {
		final List<ItemStack> list = super.getDrops();
		if (this.upgraded) {
			// Gives the consumed upgrade back as a drop when the machine is broken.
			list.add(Ic2Items.overClockerUpgrade.func_77946_l());
		}
		return list;
	}

	@Override
	public boolean hasLeftClick() {
		return false;
	}

	@Override
	public void onLeftClick(final EntityPlayer player, final Side mside) {

	}

	@Override
	public boolean needsInitialRedstoneUpdate() {
		return true;
	}

	public void func_73660_a() {
		// With no energy the ticker is not counted down either, so scanning resumes at once when
		// power arrives.
		if (this.energy <= 0) {
			return;
		}
		if (this.ticker-- <= 0) {
			this.handleRedstone();
			if (this.isRedstonePowered()) {
				this.ticker = 20;
				return;
			}
			boolean change = false;
			BlockPos targetPos;
			// isInRange rechecks energy at every step, so the walk also stops once energy falls
			// below one step's cost.
			for (int i = 1; this.isInRange(i, false); ++i) {
				targetPos = this.field_174879_c.func_177979_c(i);
				final IBlockState state = this.field_145850_b.func_180495_p(targetPos);
				final int meta = state.func_177230_c().func_176201_c(state);
				// A block at meta 5 needs 10 steps. Unpowered with 4 energy, needed is capped to
				// 4, so meta becomes 9 and energy 0. Upgraded with 73 energy, needed is 100 capped
				// to 73, so meta rises by 7 to 12 and energy drops by the full 73.
				int needed = 15 - meta;
				if (needed > 0) {
					if (this.upgraded) {
						needed *= 10;
					}
					change = true;
					if (needed > this.energy) {
						needed = this.energy;
					}
					this.field_145850_b.func_175656_a(targetPos, state.func_177230_c().func_176203_a(meta + (this.upgraded ? (needed / 10) : needed)));
					this.getNetwork().announceBlockUpdate(this.field_145850_b, targetPos);
					this.energy -= needed;
				}
			}
			// Same rules for the other direction, using whatever energy the first run left.
			for (int i = 1; this.isInRange(i, true); ++i) {
				targetPos = this.field_174879_c.func_177981_b(i);
				final IBlockState state = this.field_145850_b.func_180495_p(targetPos);
				final int meta = state.func_177230_c().func_176201_c(state);
				int needed = 15 - meta;
				if (needed > 0) {
					if (this.upgraded) {
						needed *= 10;
					}
					change = true;
					if (needed > this.energy) {
						needed = this.energy;
					}
					this.field_145850_b.func_175656_a(targetPos, state.func_177230_c().func_176203_a(meta + (this.upgraded ? (needed / 10) : needed)));
					this.getNetwork().announceBlockUpdate(this.field_145850_b, targetPos);
					this.energy -= needed;
				}
			}
			if (!change) {
				this.ticker = 20;
			} else {
				// Energy changed, so the GUI value is pushed; the ticker is left negative so the
				// next call scans again.
				this.getNetwork().updateTileGuiField(this, "energy");
			}
		}
	}

	/**
	 * Reports whether the block at this distance in the given direction is the Ic2States.ironFence
	 * block, within reach and energy limits. Because the loops stop at the first false, the line
	 * must be unbroken. Unupgraded, reach is 20 blocks. The up side must stay below getHeight()
	 * and the other side above 0.
	 */
	public boolean isInRange(final int distance, final boolean up) {
		if (!this.upgraded && distance > 20) {
			return false;
		}
		if (this.energy < (this.upgraded ? 10 : 1)) {
			return false;
		}
		if (up) {
			if (this.field_174879_c.func_177956_o() + distance < this.field_145850_b.field_73011_w.getHeight()) {
				return this.field_145850_b.func_180495_p(this.func_174877_v().func_177981_b(distance)).func_177230_c() == Ic2States.ironFence.func_177230_c();
			}
		} else if (this.field_174879_c.func_177956_o() - distance > 0) {
			return this.field_145850_b.func_180495_p(this.func_174877_v().func_177979_c(distance)).func_177230_c() == Ic2States.ironFence.func_177230_c();
		}
		return false;
	}
}
