package ic2.core.block.wiring.tile;

import ic2.api.classic.energy.tile.IEnergyConductorColored.WireColor;

import net.minecraft.item.ItemStack;

/** Luminator lamps on the faces of a cable: which faces hold one, and the cable (as its item) they sit on. */
public class TileEntityMultipartLuminator extends TileEntityLuminator {
    int lamps;
    public ItemStack cable;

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
}
