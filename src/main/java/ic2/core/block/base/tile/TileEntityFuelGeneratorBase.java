/*
 * Burns fuel into an internal buffer and hands that buffer to two consumers, an electric item in
 * slot 0 and the energy net. The energy net reads getOfferedEnergy and then calls drawEnergy. All
 * three paths share the one storage field. The enet flag pairs the load and unload events, so each
 * is posted once. On the client, changes of the active flag start or stop a looping sound.
 */
package ic2.core.block.base.tile;

import ic2.api.classic.audio.PositionSpec;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergySource;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.audio.AudioSource;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.util.math.Box2D;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;

/**
 * A generator that burns fuel into its storage: out of fuel it takes more (gainFuel), each tick it
 * converts (gainEnergy), charges the item in slot 0 from the storage and offers the rest to the energy
 * net, no more than getMaxSendingEnergy a tick.
 */
public abstract class TileEntityFuelGeneratorBase extends TileEntityMachine implements ITickable, IEnergySource, IHasGui {
    /**
     * Refilled through gainFuel only once it is zero or below. It is saved to NBT and sent to open
     * GUIs.
     */
    @NetworkField(index = 3)
    public int fuel;
    /**
     * Filled by gainEnergy and drained by charging slot 0 and by drawEnergy.
     */
    @NetworkField(index = 4)
    public int storage;
    /**
     * Stays 0 unless a subclass sets it, and with 0 every tick's clamp empties storage.
     */
    public int maxStorage;
    public int production;
    /**
     * Used both as the source tier on the net and as the tier for charging the item in slot 0.
     */
    public int tier = 1;
    /**
     * Whether the load event has been posted; it keeps the load and unload events paired.
     */
    boolean enet;
    public AudioSource audioSource;

    public TileEntityFuelGeneratorBase(int slots) {
        super(slots);
        addGuiFields("fuel", "storage");
    }

    public abstract float getMaxFuel();

    public abstract Box2D getFuelBox();

    public abstract Box2D getEnergyBox();

    public abstract ResourceLocation getTexture();

    public abstract boolean isConverting();

    public abstract boolean gainEnergy();

    public abstract boolean gainFuel();

    public abstract ResourceLocation getOperationSoundFile();

    public abstract int getMaxSendingEnergy();

    @Override
    public void func_73660_a() {
        if (fuel <= 0) {
            gainFuel();
        }
        gainEnergy();
        // The clamp comes after conversion, so any overshoot is discarded: with maxStorage 1000, a
        // storage of 1030 becomes 1000.
        if (storage > maxStorage) {
            storage = maxStorage;
        }
        if (storage > 0 && inventory[0] != null) {
            // charge returns what the item took, so storage keeps what is left: 500 stored, 120
            // taken, 380 remain.
            storage -= (int) ElectricItem.manager.charge(inventory[0], storage, tier, false, false);
        }
        // Storage is pushed to open GUIs every tick, whether or not it changed.
        getNetwork().updateTileGuiField(this, "storage");
        // setActive sends a network update only when the flag actually flips.
        setActive(isConverting());
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return true;
    }

    @Override
    public double getOfferedEnergy() {
        // The offer is the smaller of storage and the per-tick cap: with a cap of 32, a storage of
        // 300 offers 32 and a storage of 10 offers 10.
        return Math.min(storage, getMaxSendingEnergy());
    }

    @Override
    public void drawEnergy(double amount) {
        // The cast truncates, so the fractional part of a draw stays in storage.
        storage -= (int) amount;
    }

    @Override
    public int getSourceTier() {
        return tier;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        if (isSimulating() && !enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            enet = true;
        }
    }

    @Override
    public void onUnloaded() {
        if (isSimulating() && enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            enet = false;
        }
        // Sound sources exist only where rendering happens, so they are removed there.
        if (isRendering() && audioSource != null) {
            IC2.audioManager.removeSources(this);
            audioSource = null;
        }
        super.onUnloaded();
    }

    /**
     * The client plays the operation loop while the generator is active.
     */
    @Override
    public void onNetworkUpdate(String field) {
        // isActiveChanged consumes the change, so each flip starts or stops the sound once.
        if (field.equals("isActive") && isActiveChanged()) {
            // The source is created lazily on the first change, and only when a sound file is
            // given.
            if (audioSource == null && getOperationSoundFile() != null) {
                audioSource = IC2.audioManager.createSource(this, PositionSpec.Center, getOperationSoundFile(), true, false, IC2.audioManager.defaultVolume);
            }
            if (audioSource != null && getActive()) {
                audioSource.play();
            } else if (audioSource != null) {
                audioSource.stop();
            }
        }
        super.onNetworkUpdate(field);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // The base class has already restored facing, slots and handler data; only fuel and
        // storage are added here.
        fuel = nbt.func_74762_e("fuel");
        storage = nbt.func_74762_e("storage");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("fuel", fuel);
        nbt.func_74768_a("storage", storage);
        return nbt;
    }
}
