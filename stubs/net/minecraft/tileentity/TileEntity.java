// Stand-in for Minecraft 1.10.2 with Forge: TileEntity.
package net.minecraft.tileentity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public abstract class TileEntity implements ICapabilityProvider {
    public void func_145839_a(NBTTagCompound nbt) {}

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) { return nbt; }

    public void func_70296_d() {}

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) { return false; }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) { return null; }
}
