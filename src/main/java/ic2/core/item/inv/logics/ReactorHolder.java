/*
 * Presents a player-held inventory as an IReactor. World and position queries are answered from
 * the player. Heat, energy, tick-rate and output getters return zero or false, and their setters
 * and explode do nothing, so no reactor state is kept here. Grid reads and writes map x and y onto
 * slots of the wrapped IHasInventory, and the IHasInventory methods forward to it unchanged.
 */
package ic2.core.item.inv.logics;

import ic2.api.reactor.IReactor;
import ic2.core.inventory.base.IHasInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ReactorHolder implements IReactor, IHasInventory {

    /**
     * Source for every world and position query; the constructor does not check it for null, so a
     * null owner makes those queries throw.
     */
    EntityPlayer player;
    IHasInventory inv;

    public ReactorHolder(final IHasInventory inventory, final EntityPlayer owner) {
        this.inv = inventory;
        this.player = owner;
    }

    public EntityPlayer getPlayer() {
        return this.player;
    }

    @Override
    public TileEntity getCoreTe() {
        // There is no tile entity, so callers get null here.
        return null;
    }

    @Override
    public World getReactorWorld() {
        return this.getPlayer().func_130014_f_();
    }

    @Override
    public BlockPos getReactorPos() {
        return this.getPlayer().func_180425_c();
    }

    @Override
    public BlockPos getPosition() {
        return this.getPlayer().func_180425_c();
    }

    @Override
    public World getWorldObj() {
        return this.getPlayer().func_130014_f_();
    }

    @Override
    public int getHeat() {
        return 0;
    }

    @Override
    public void setHeat(final int heat) {}

    @Override
    public int addHeat(final int amount) {
        return 0;
    }

    @Override
    public int getMaxHeat() {
        return 0;
    }

    @Override
    public void setMaxHeat(final int newMaxHeat) {}

    @Override
    public void addEmitHeat(final int heat) {}

    @Override
    public float getHeatEffectModifier() {
        return 0;
    }

    @Override
    public void setHeatEffectModifier(final float newHEM) {}

    @Override
    public float getReactorEnergyOutput() {
        return 0;
    }

    @Override
    public double getReactorEUEnergyOutput() {
        return 0;
    }

    @Override
    public float addOutput(final float energy) {
        return 0;
    }

    // The reactor grid is 5x5, stored row by row in the backing inventory.
    @Override
    public ItemStack getItemAt(final int x, final int y) {
        // Out-of-range coordinates return null instead of being folded into the slot index;
        // without this, (5,0) would read slot 5, which belongs to (0,1).
        if (x < 0 || x > 4) {
            return null;
        }
        if (y < 0 || y > 4) {
            return null;
        }
        // For example x=2, y=3 gives slot 2 + 15 = 17; valid slots run 0 to 24, so the wrapped
        // inventory needs at least 25.
        return this.inv.getStackInSlot(x + y * 5);
    }

    @Override
    public void setItemAt(final int x, final int y, final ItemStack item) {
        // Writes outside the grid are dropped silently rather than landing in another cell.
        if (x < 0 || x > 4) {
            return;
        }
        if (y < 0 || y > 4) {
            return;
        }
        this.inv.setStackInSlot(x + y * 5, item);
    }

    @Override
    public void explode() {}

    @Override
    public int getTickRate() {
        return 0;
    }

    @Override
    public boolean produceEnergy() {
        return false;
    }

    @Override
    public boolean isFluidCooled() {
        return false;
    }

    /**
     * Slot-level access has no 5x5 bounds check, so any slot index reaches the wrapped inventory
     * directly.
     */
    @Override
    public void setStackInSlot(final int slot, final ItemStack stack) {
        this.inv.setStackInSlot(slot, stack);
    }

    @Override
    public ItemStack getStackInSlot(final int slot) {
        return this.inv.getStackInSlot(slot);
    }

    @Override
    public int getSlotCount() {
        return this.inv.getSlotCount();
    }

    @Override
    public int getMaxStackSize(final int slot) {
        return this.inv.getMaxStackSize(slot);
    }

    @Override
    public boolean canInsert(final int slot, final ItemStack stack) {
        return this.inv.canInsert(slot, stack);
    }
}
