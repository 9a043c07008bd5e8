package ic2.core.block.wiring.tile;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyConductor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.core.IC2;
import ic2.core.block.base.util.TextureCopyStorage;
import ic2.core.block.wiring.cables.WireRegistry;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;

/**
 * A placed cable: its wire type and insulation (the cable item's meta) and its paint. It carries energy in the
 * energy net, losing what its wire loses; two painted cables of different colours do not join.
 */
public class TileEntityCable extends TileEntity implements IEnergyConductor, IEnergyConductorColored {
    /**
     * Both stay 0 until set or read from NBT.
     */
    public int cableType, insulation;
    public WireColor cableColor = WireColor.Blank;
    /** The looks copied onto the cable's faces, if any. */
    public final TextureCopyStorage storage = new TextureCopyStorage();
    /**
     * Tracks whether the tile is registered with the energy net, so load and unload are each
     * posted only once.
     */
    boolean enet;

    public TileEntityCable() {
    }

    public TileEntityCable(int type) {
        cableType = type;
    }

    public void setInsulation(int insulation) {
        this.insulation = insulation;
    }

    /** Paints the cable; true only when its colour changed. */
    public boolean changeColor(WireColor color, EnumFacing side) {
        // Repainting with the same colour is not a change. The side is not used.
        if (color == cableColor) return false;
        cableColor = color;
        return true;
    }

    public TextureCopyStorage getStorage() {
        return storage;
    }

    public int getAsItemMeta() {
        return WireRegistry.instance.getMetaFromType(cableType, insulation);
    }

    @Override
    public double getConductionLoss() {
        // An unknown type and insulation pair resolves to copper's container and loss.
        return WireRegistry.instance.getContainerFromMeta(getAsItemMeta()).getInfo().getConductorLoss(insulation);
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
        // Emitters that are not cables always pass. Between cables, blank joins any colour, and
        // painted cables join only when their colours match.
        return !(emitter instanceof TileEntityCable) || joins(((TileEntityCable) emitter).cableColor);
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return !(receiver instanceof TileEntityCable) || joins(((TileEntityCable) receiver).cableColor);
    }

    /** Whether the cable joins something of that colour: either is blank, or they match. */
    boolean joins(WireColor color) {
        return cableColor == WireColor.Blank || color == WireColor.Blank || cableColor == color;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        cableType = nbt.func_74762_e("cableType");
        insulation = nbt.func_74762_e("insulation");
        // The colour is stored by ordinal, so reordering WireColor changes the colour of saved
        // cables.
        cableColor = WireColor.values()[nbt.func_74762_e("cableColor")];
        storage.readFromNBT(nbt);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("cableType", cableType);
        nbt.func_74768_a("insulation", insulation);
        nbt.func_74768_a("cableColor", cableColor.ordinal());
        storage.writeToNBT(nbt);
        return nbt;
    }

    @Override
    public void onLoad() {
        // Only the simulating side registers, and only once until unloaded.
        if (IC2.platform.isSimulating() && !enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            enet = true;
        }
    }

    @Override
    public void func_145843_s() {
        // The tile unregisters from the energy net before the base class invalidates it.
        if (enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            enet = false;
        }
        super.func_145843_s();
    }
}
