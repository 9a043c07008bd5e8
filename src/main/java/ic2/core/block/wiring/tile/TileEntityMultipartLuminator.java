package ic2.core.block.wiring.tile;

import ic2.api.classic.energy.tile.IEnergyConductorColored.WireColor;
import ic2.api.energy.event.EnergyTileLoadEvent;
import ic2.api.energy.event.EnergyTileUnloadEvent;
import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyConductor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.api.energy.tile.IEnergySink;
import ic2.api.energy.tile.IEnergyTile;
import ic2.core.IC2;
import ic2.core.block.wiring.cables.CableContainer;
import ic2.core.block.wiring.cables.WireRegistry;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.MinecraftForge;

/**
 * Luminator lamps on the faces of a cable: which faces hold one, and the cable (as its item) they sit on. It carries
 * energy on as that cable does, losing what the cable loses, takes the 1 EU a tick it uses as a sink of tier 1
 * (32 EU, as its item's tooltip gives) and gives light while it had it.
 */
public class TileEntityMultipartLuminator extends TileEntityLuminator implements IEnergyConductor, IEnergySink, ITickable {
    /**
     * One bit per face, bit n for EnumFacing index n. For example, lamps on faces 0 and 2 give
     * 0b101 = 5.
     */
    int lamps;
    public ItemStack cable;
    /**
     * Buffered EU, kept at or below 1 because demand is 1 minus what is stored.
     */
    double energy;
    public boolean lit;
    /**
     * Whether a load event has been posted, so load and unload are each posted once.
     */
    boolean enet;

    /** Whether the face (EnumFacing index) holds a lamp. */
    public boolean hasSide(int side) {
        return (lamps & 1 << side) != 0;
    }

    public void addLamp(int side) {
        lamps |= 1 << side;
    }

    /** The cable the lamps sit on, its colour, and the first lamp. */
    public void setCable(ItemStack cable, WireColor color, int side) {
        this.cable = cable;
        this.color = color;
        addLamp(side);
    }

    public int getLampCount() {
        return Integer.bitCount(lamps);
    }

    @Override
    public double getConductionLoss() {
        // With no cable stack, it uses the container of meta 0.
        CableContainer container = WireRegistry.instance.getContainerFromMeta(cable == null ? 0 : cable.func_77952_i());
        return container.getInfo().getConductorLoss(container.getInsulation());
    }

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
        return joins(emitter);
    }

    @Override
    public boolean emitsEnergyTo(IEnergyAcceptor receiver, EnumFacing side) {
        return joins(receiver);
    }

    /** As its cable: painted, it joins only blank cables and those of its colour. */
    boolean joins(IEnergyTile other) {
        return !(other instanceof TileEntityCable) || ((TileEntityCable) other).joins(color);
    }

    @Override
    public double getDemandedEnergy() {
        // Tops the buffer up to 1 EU. With 0.4 stored, it asks for 0.6.
        return 1 - energy;
    }

    @Override
    public int getSinkTier() {
        return 1;
    }

    @Override
    public double injectEnergy(EnumFacing directionFrom, double amount, double voltage) {
        // It takes at most the demand and hands back the rest. For example, 5 EU offered with 0.4
        // stored returns 4.4.
        double taken = Math.min(amount, getDemandedEnergy());
        energy += taken;
        return amount - taken;
    }

    /** Uses its EU of the tick; it is lit while it has it, and the world's light follows. */
    @Override
    public void func_73660_a() {
        boolean powered = energy >= 1;
        if (powered) energy--;
        // Light is recomputed only when the lit state flips, not every tick.
        if (powered != lit) {
            lit = powered;
            field_145850_b.func_175664_x(field_174879_c);
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        lamps = nbt.func_74762_e("lamps");
        cable = ItemStack.func_77949_a(nbt.func_74775_l("cable"));
        // Stored by ordinal, so reordering WireColor changes what saved tiles load as. A missing
        // key reads as 0.
        color = WireColor.values()[nbt.func_74762_e("color")];
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("lamps", lamps);
        if (cable != null) nbt.func_74782_a("cable", cable.func_77955_b(new NBTTagCompound()));
        nbt.func_74768_a("color", color.ordinal());
        return nbt;
    }

    @Override
    public void onLoad() {
        // It joins the energy net only on the simulating side, and only once.
        if (IC2.platform.isSimulating() && !enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileLoadEvent(this));
            enet = true;
        }
    }

    @Override
    public void func_145843_s() {
        // Unload is posted only after a load, and before the tile is invalidated.
        if (enet) {
            MinecraftForge.EVENT_BUS.post(new EnergyTileUnloadEvent(this));
            enet = false;
        }
        super.func_145843_s();
    }
}
