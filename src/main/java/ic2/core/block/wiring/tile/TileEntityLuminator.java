package ic2.core.block.wiring.tile;

import ic2.api.classic.energy.tile.IEnergyConductorColored.WireColor;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;

/** A luminator: its wire colour. */
public class TileEntityLuminator extends TileEntity {
    public WireColor color = WireColor.Blank;
    /** The glass the lamp is drawn with, if any. */
    public IBlockState glass;

    /**
     * Null when no glass is set; callers must allow for that.
     */
    public IBlockState getGlassAsBlock() {
        return glass;
    }
}
