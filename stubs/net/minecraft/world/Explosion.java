// Stand-in for Minecraft 1.10.2 with Forge: Explosion. doExplosionA gathers the blocks in reach whose resistance the blast
// beats and hurts the entities near; doExplosionB breaks the gathered blocks (their explosion hook runs, a third drop).
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class Explosion {
    public final World world;
    public final Entity exploder;
    public final double x, y, z;
    public final float size;
    private final List<BlockPos> affected = new ArrayList<BlockPos>();

    public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean flaming, boolean smoking) {
        this.world = world;
        this.exploder = exploder;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
    }

    /** A block within size of the centre breaks when its resistance is below the blast left at its distance. */
    public void func_77278_a() {
        int r = (int) Math.ceil(size);
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            BlockPos pos = new BlockPos(x + dx, y + dy, z + dz);
            double distance = Math.sqrt(sq(pos.func_177958_n() + 0.5 - x) + sq(pos.func_177956_o() + 0.5 - y) + sq(pos.func_177952_p() + 0.5 - z));
            if (distance <= size && !world.func_175623_d(pos) && world.func_180495_p(pos).func_177230_c().getExplosionResistance(world, pos, exploder, this) < (size - distance + 0.5) * 4) affected.add(pos);
        }
        DamageSource source = new DamageSource("explosion");
        for (Entity entity : world.func_72872_a(Entity.class, new AxisAlignedBB(x, y, z, x, y, z).func_186662_g(size * 2))) {
            // All entities in reach take equal damage; Minecraft scales it by distance and
            // exposure.
            if (entity != exploder) entity.func_70097_a(source, size * 4);
        }
    }

    public void func_77279_a(boolean spawnParticles) {
        for (BlockPos pos : affected) {
            IBlockState state = world.func_180495_p(pos);
            if (world.func_175623_d(pos)) continue;
            // One drop in three at any size; Minecraft's chance is one over the size.
            if (world.field_73012_v.nextInt(3) == 0) state.func_177230_c().func_176226_b(world, pos, state, 0);
            world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
            state.func_177230_c().func_180652_a(world, pos, this);
        }
    }

    private static double sq(double d) { return d * d; }

}
