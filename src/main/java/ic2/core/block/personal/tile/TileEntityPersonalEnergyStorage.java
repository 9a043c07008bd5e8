package ic2.core.block.personal.tile;

import ic2.api.classic.tile.IElectrolyzerProvider;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.item.block.ItemBlockPersonal;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * The personal energy storage (personal block meta 5): the player who placed it, and the energy it takes from the net
 * up to the capacity and at the tier its item carries ("MaxEnergy", "Tier"). An electrolyzer beside it stores that
 * energy and gives it back.
 */
public class TileEntityPersonalEnergyStorage extends TileEntityElecMachine implements IElectrolyzerProvider {
    public UUID owner;

    public TileEntityPersonalEnergyStorage() {
        super(0, 32);
    }

    /**
     * Placed by that player from that stack: its owner, and the tier and capacity of the stack.
     */
    public void onPlaced(EntityLivingBase placer, ItemStack stack) {
        // The owner is whoever placed it.
        owner = placer.func_110124_au();
        // Tier and capacity come from the placed stack.
        setTier(ItemBlockPersonal.getTier(stack));
        setMaxEnergy(ItemBlockPersonal.getMaxEnergy(stack));
    }

    /**
     * The block's item with this storage's tier and capacity.
     */
    public ItemStack getDrop(ItemStack stack) {
        // The drop keeps this storage's capacity and tier, so a placed-again storage gets them
        // back.
        return ItemBlockPersonal.setMaxEnergy(stack, maxEnergy, tier);
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.personalEnergyStorage;
    }

    @Override
    public int getStoredEnergy() {
        return energy;
    }

    @Override
    public int getMaxEnergyStorage() {
        return maxEnergy;
    }

    /**
     * The input its tier allows.
     */
    @Override
    public int getProcessRate() {
        // The electrolyzer is served at this storage's input rate.
        return maxInput;
    }

    @Override
    public void drawPower(int amount) {
        energy -= amount;
    }

    @Override
    public void addPower(int amount) {
        energy += amount;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Same owner key pattern as "Owner", written only when an owner is set.
        owner = nbt.func_74764_b("OwnerMost") ? nbt.func_186857_a("Owner") : null;
        // Read after super, so the saved tier and capacity are what stay.
        setTier(nbt.func_74762_e("Tier"));
        setMaxEnergy(nbt.func_74762_e("MaxEnergy"));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        if (owner != null) nbt.func_186854_a("Owner", owner);
        nbt.func_74768_a("Tier", tier);
        nbt.func_74768_a("MaxEnergy", maxEnergy);
        return nbt;
    }
}
