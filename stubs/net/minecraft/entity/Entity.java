// Stand-in for Minecraft 1.10.2 with Forge: Entity (position, motion, world and life; no physics: a tick only touches the block the entity stands in).
package net.minecraft.entity;

import java.util.UUID;
import net.minecraft.block.state.IBlockState;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A;
    public float field_70143_R;
    public boolean field_70128_L;
    public float field_70131_O = 1.8F, field_70130_N = 0.6F;
    protected UUID field_96093_i = UUID.randomUUID();
    private boolean sneaking;

    public Entity(World world) {
        this.field_70170_p = world;
    }

    /** A tick: no movement, but the block the entity stands in is told it is touched. */
    public void func_70071_h_() {
        BlockPos pos = new BlockPos(field_70165_t, field_70163_u, field_70161_v);
        IBlockState state = field_70170_p.func_180495_p(pos);
        // Minecraft tells every block the entity's box overlaps, during the move step; this stub
        // tells only the block at the feet.
        state.func_177230_c().func_180634_a(field_70170_p, pos, state, this);
    }

    public void func_70106_y() { field_70128_L = true; }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    /** getEntityBoundingBox: width across, height up from the feet. */
    public AxisAlignedBB func_174813_aQ() {
        double half = field_70130_N / 2;
        return new AxisAlignedBB(field_70165_t - half, field_70163_u, field_70161_v - half, field_70165_t + half, field_70163_u + field_70131_O, field_70161_v + half);
    }

    /** canBeCollidedWith: whether a look or a shot can hit it. */
    public boolean func_70067_L() { return false; }

    /** attackEntityFrom: true when the entity took the hit; plain entities take none. */
    public boolean func_70097_a(DamageSource source, float amount) { return false; }

    public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u + 0.5, field_70161_v); }

    public float func_70047_e() { return field_70131_O * 0.85F; }

    public UUID func_110124_au() { return field_96093_i; }

    public boolean func_70093_af() { return sneaking; }

    /** getHorizontalFacing: the side the entity looks towards (yaw 0 is south). */
    public EnumFacing func_174811_aO() { return EnumFacing.func_176731_b((int) Math.floor(field_70177_z * 4.0F / 360.0F + 0.5D) & 3); }

    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }

    public World func_130014_f_() { return field_70170_p; }

    public void func_145747_a(ITextComponent message) {
    }
}
