// Stand-in for Forestry (forestry): FarmDirection.
package forestry.api.farming;

import net.minecraft.util.EnumFacing;

public enum FarmDirection {
    NORTH(EnumFacing.NORTH), EAST(EnumFacing.EAST), SOUTH(EnumFacing.SOUTH), WEST(EnumFacing.WEST);

    private final EnumFacing facing;

    FarmDirection(EnumFacing facing) {
        this.facing = facing;
    }

    public EnumFacing getFacing() {
        return facing;
    }
}
