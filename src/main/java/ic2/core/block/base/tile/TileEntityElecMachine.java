package ic2.core.block.base.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.energy.EnergyNet;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.info.Info;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;

/**
 * A machine that stores energy: an energy sink of its tier that the energy net fills, and a fuel slot
 * whose electric items are discharged or whose energy items (redstone, single-use batteries) are eaten.
 */
public abstract class TileEntityElecMachine extends TileEntityMachine implements IEnergySink {
    @NetworkField(index = 3)
    public int energy;
    @NetworkField(index = 4)
    public int maxEnergy;
    @NetworkField(index = 5)
    public int maxInput;
    @NetworkField(index = 6)
    public int tier;
    public int baseTier;
    /**
     * -1 means no fuel slot, and handleChargeSlot then does nothing.
     */
    public int fuelSlot = -1;
    public boolean redstone;
    /**
     * Set while this tile is joined to the energy net, so the load and unload events are each
     * posted only once.
     */
    boolean enet;

    public TileEntityElecMachine(int slots, int maxInput) {
        super(slots);
        this.maxInput = maxInput;
        // The lowest tier whose power covers the input: 32 is tier 1, 128 tier 2.
        while (EnergyNet.instance.getPowerFromTier(this.baseTier) < maxInput) {
            this.baseTier++;
        }
        this.tier = this.baseTier;
        this.addGuiFields("energy", "maxEnergy", "maxInput");
    }

    public void setFuelSlot(int slot) {
        this.fuelSlot = slot;
    }

    /**
     * Fills the storage from the fuel slot towards the wanted amount (no more than the maximum): an
     * electric item gives what it can at this tier once per call, energy items are eaten whole.
     */
    public void handleChargeSlot(int wanted) {
        // Once energy reaches wanted the loop stops, but the last item eaten counts whole, so
        // energy may end above wanted.
        wanted = Math.min(wanted, maxEnergy);
        while (fuelSlot >= 0 && energy < wanted && inventory[fuelSlot] != null) {
            ItemStack stack = inventory[fuelSlot];
            if (stack.func_77973_b() instanceof IElectricItem) {
                // An electric item is discharged once per call, for exactly the gap, and only as
                // far as this tier allows.
                energy += (int) ElectricItem.manager.discharge(stack, wanted - energy, tier, false, true, false);
                return;
            }
            // An item with no energy value ends the loop and stays in the slot.
            int gained = (int) Info.itemInfo.getEnergyValue(stack);
            if (gained <= 0) {
                return;
            }
            // The emptied slot is set to null, because the loop tests for null.
            if (--stack.field_77994_a <= 0) {
                inventory[fuelSlot] = null;
            }
            energy += gained;
        }
    }

    public boolean hasEnergy(int amount) {
        return energy >= amount;
    }

    public void useEnergy(int amount) {
        // Nothing is checked here, so callers test hasEnergy first.
        energy -= amount;
    }

    public void setMaxEnergy(int maxEnergy) {
        this.maxEnergy = maxEnergy;
        getNetwork().updateTileGuiField(this, "maxEnergy");
    }

    /**
     * Sets the tier and the input it allows.
     */
    public void setTier(int tier) {
        this.tier = tier;
        // The input follows the tier's power, so tier 2 allows 128 per packet.
        this.maxInput = (int) EnergyNet.instance.getPowerFromTier(tier);
        getNetwork().updateTileGuiField(this, "maxInput");
    }

    public int getTier() {
        return tier;
    }

    /**
     * Reads whether the block gets a redstone signal now.
     */
    public void handleRedstone() {
        redstone = field_145850_b.func_175640_z(field_174879_c);
    }

    public boolean isRedstonePowered() {
        return redstone;
    }

    public boolean needsInitialRedstoneUpdate() {
        return false;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Only the simulating side joins the energy net.
        if (isSimulating() && !enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            enet = true;
        }
        // Subclasses return true to read the redstone signal when loaded, not only when a
        // neighbour changes.
        if (needsInitialRedstoneUpdate()) {
            handleRedstone();
        }
    }

    @Override
    public void onUnloaded() {
        if (isSimulating() && enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            enet = false;
        }
        super.onUnloaded();
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
        return true;
    }

    @Override
    public double getDemandedEnergy() {
        // Never negative, even when eaten fuel has pushed energy above the maximum.
        return Math.max(0, maxEnergy - energy);
    }

    @Override
    public int getSinkTier() {
        return tier;
    }

    /**
     * Stores up to the demand, no more than the input the tier allows; returns the rest.
     */
    @Override
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        // For amount 50, maxInput 32 and demand 100, 32 is stored and 18 returned. Fractions are
        // cut off and also returned.
        int accepted = (int) Math.min(amount, Math.min(maxInput, getDemandedEnergy()));
        energy += accepted;
        return amount - accepted;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // Only energy is saved; the tier, maximum and input come from the constructor and setters.
        energy = nbt.func_74762_e("energy");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("energy", energy);
        return nbt;
    }
}
