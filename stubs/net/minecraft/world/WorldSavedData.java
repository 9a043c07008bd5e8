// Stand-in for Minecraft 1.10.2 with Forge: WorldSavedData.
package net.minecraft.world;

import net.minecraft.nbt.NBTTagCompound;

public abstract class WorldSavedData {
    private boolean dirty;

    /**
     * The name is ignored here, unlike Minecraft, which keeps it as the data's key.
     */
    public WorldSavedData(String name) {
    }

    public abstract void func_76184_a(NBTTagCompound nbt);

    public abstract NBTTagCompound func_189551_b(NBTTagCompound nbt);

    public void func_76185_a() { func_76186_a(true); }

    public void func_76186_a(boolean dirty) { this.dirty = dirty; }

    public boolean func_76188_b() { return dirty; }
}
