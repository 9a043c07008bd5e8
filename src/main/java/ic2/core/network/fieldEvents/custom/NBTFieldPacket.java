/*
 * Event data holding one NBT compound.
 */
package ic2.core.network.fieldEvents.custom;

import ic2.api.classic.network.INetworkFieldData;

import net.minecraft.nbt.NBTTagCompound;

/** Event data of one NBT compound. */
public class NBTFieldPacket implements INetworkFieldData {
    final NBTTagCompound data;

    public NBTFieldPacket(NBTTagCompound data) {
        this.data = data;
    }

    public NBTTagCompound getNBTData() {
        // Returns the same compound reference it was given, not a copy.
        return data;
    }
}
