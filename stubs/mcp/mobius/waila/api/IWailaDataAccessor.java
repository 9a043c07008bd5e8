// Stand-in for Waila (mcp.mobius.waila): IWailaDataAccessor.
package mcp.mobius.waila.api;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public interface IWailaDataAccessor {
    EntityPlayer getPlayer();

    Block getBlock();

    int getMetadata();

    TileEntity getTileEntity();
}
