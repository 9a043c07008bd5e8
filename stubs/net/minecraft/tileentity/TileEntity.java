// Stand-in for Minecraft 1.10.2 with Forge: TileEntity (position, world, NBT and the id registry).
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public abstract class TileEntity implements ICapabilityProvider {
    private static final Map<Class<? extends TileEntity>, String> field_145853_j = new HashMap<Class<? extends TileEntity>, String>();
    private static final Map<String, Class<? extends TileEntity>> field_145855_i = new HashMap<String, Class<? extends TileEntity>>();
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean field_145846_f;

    public static void addMapping(Class<? extends TileEntity> clazz, String id) {
        if (field_145855_i.containsKey(id)) throw new IllegalArgumentException("Duplicate id: " + id);
        field_145855_i.put(id, clazz);
        field_145853_j.put(clazz, id);
    }

    public World func_145831_w() { return field_145850_b; }

    public void func_145834_a(World world) { this.field_145850_b = world; }

    public BlockPos func_174877_v() { return field_174879_c; }

    public void func_174878_a(BlockPos pos) { this.field_174879_c = pos.func_185334_h(); }

    public boolean func_145837_r() { return field_145846_f; }

    public void func_145843_s() { field_145846_f = true; }

    public void func_145829_t() { field_145846_f = false; }

    public void onLoad() {
    }

    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    /**
     * This reads the position only, while the real method also restores Forge's custom data and
     * attached capabilities.
     */
    public void func_145839_a(NBTTagCompound nbt) {
        field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        String id = field_145853_j.get(getClass());
        if (id == null) throw new RuntimeException(getClass() + " is missing a mapping");
        nbt.func_74778_a("id", id);
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }

    public void func_70296_d() {
        // This only marks the chunk changed, while the real method also refreshes cached metadata
        // and updates nearby comparators.
        if (field_145850_b != null) field_145850_b.func_175726_f(field_174879_c).func_76630_e();
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) { return false; }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) { return null; }
}
