package ic2.core.block.misc.tile;

import ic2.api.classic.energy.tile.IEnergyConductorColored.WireColor;
import ic2.api.classic.event.RetextureEventClassic;
import ic2.core.block.base.util.TextureCopyStorage;
import ic2.core.block.base.util.TextureCopyStorage.TextureEntry;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.platform.registry.Ic2States;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * A foam wall that shows another block's look per face; a painted face shows the foam wall of that colour.
 */
public class TileEntityTexturedWall extends TileEntity {

    public TextureCopyStorage storage = new TextureCopyStorage();

    public TextureCopyStorage getStorage() {
        return storage;
    }

    /**
     * Paints one face (Blank takes the paint off); true if the face changed.
     */
    public boolean changeColor(WireColor color, EnumFacing side) {
        // One entry per facing, indexed 0 to 5.
        int index = side.func_176745_a();
        TextureEntry old = storage.getEntry(index);
        // Blank gives no state; any other colour picks the foam-wall state at that colour's meta.
        IBlockState state = color == WireColor.Blank ? null : Ic2States.cfWallBlack.func_177230_c().func_176203_a(color.toColor().func_176767_b());
        // Nothing changes if the face already shows this state, or has no paint and Blank was
        // asked; block states are shared instances, so identity compares them.
        if (old == null ? state == null : old.getModelState() == state) {
            return false;
        }
        // A painted face has no colour multipliers.
        storage.setEntry(index, state == null ? null : new TextureEntry(state, new int[0]));
        // The face's look changed, so the block is redrawn.
        field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        return true;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        storage.readFromNBT(nbt);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        storage.writeToNBT(nbt);
        return nbt;
    }

    /**
     * An obscurator puts a copied texture on a face of the wall or of a cable; a coloured foam wall first becomes a
     * textured wall showing its colour on every face.
     */
    @SubscribeEvent
    public static void onRetexture(RetextureEventClassic event) {
        IBlockState state = event.world.func_180495_p(event.pos);
        if (state.func_177230_c() == Ic2States.cfWallBlack.func_177230_c()) {
            // The block is replaced first, so the tile read next is the new textured wall.
            event.world.func_175656_a(event.pos, Ic2States.texturedWall);
            TextureCopyStorage storage = ((TileEntityTexturedWall) event.world.func_175625_s(event.pos)).storage;
            // Every face shows the old foam wall, so the block looks unchanged.
            for (EnumFacing side : EnumFacing.field_82609_l) storage.setEntry(side.func_176745_a(), new TextureEntry(state, new int[0]));
        }
        // Read again so a wall converted just above also receives the event's face.
        TileEntity tile = event.world.func_175625_s(event.pos);
        TextureCopyStorage target = tile instanceof TileEntityTexturedWall ? ((TileEntityTexturedWall) tile).storage
                : tile instanceof TileEntityCable ? ((TileEntityCable) tile).storage : null;
        if (target != null) {
            target.setEntry(event.side.func_176745_a(), new TextureEntry(event.modelState, event.colorMultipliers));
            // Marked applied only when a wall or cable took the texture.
            event.setApplied();
        }
    }
}
