package ic2.core.entity.misc;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.FurnaceRecipes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * A mining laser shot: it flies straight from its owner's eyes up to its range, breaking the blocks it meets while its
 * power lasts (each costs a share of the block's hardness) and no more than blockBreaks of them; a smelting shot drops
 * the blocks smelted, an explosive one blows up at the first block. A living entity in its way is hurt and ends it.
 */
public class EntityMiningLaser extends Entity {
    public float range, power;
    public int blockBreaks;
    public boolean explosive, smelt;
    EntityLivingBase owner;
    /**
     * Blocks covered so far, compared with range each quarter step.
     */
    double travelled;

    public EntityMiningLaser(World world, EntityLivingBase owner, float power, float range, int blockBreaks, boolean explosive) {
        this(world, owner, power, range, blockBreaks, explosive, owner.field_70177_z, owner.field_70125_A);
    }

    public EntityMiningLaser(World world, EntityLivingBase owner, float power, float range, int blockBreaks, boolean explosive, boolean smelt) {
        this(world, owner, power, range, blockBreaks, explosive);
        this.smelt = smelt;
    }

    public EntityMiningLaser(World world, EntityLivingBase owner, float power, float range, int blockBreaks, boolean explosive, double yaw, double pitch) {
        // Fired from 0.1 below the owner's eye height.
        this(world, owner, power, range, blockBreaks, explosive, yaw, pitch, owner.field_70163_u + owner.func_70047_e() - 0.1D);
    }

    public EntityMiningLaser(World world, EntityLivingBase owner, float power, float range, int blockBreaks, boolean explosive, double yaw, double pitch, double y) {
        super(world);
        this.owner = owner;
        this.power = power;
        this.range = range;
        this.blockBreaks = blockBreaks;
        this.explosive = explosive;
        this.field_70130_N = this.field_70131_O = 0.2F;
        func_70107_b(owner.field_70165_t, y, owner.field_70161_v);
        aim(yaw, pitch);
    }

    /** Points the shot along a look direction (degrees; pitch above 0 is down). */
    void aim(double yaw, double pitch) {
        // Unit vector; yaw 90 with pitch 0 gives motion (-1, 0, 0).
        double cos = Math.cos(Math.toRadians(pitch));
        field_70159_w = -Math.sin(Math.toRadians(yaw)) * cos;
        field_70181_x = -Math.sin(Math.toRadians(pitch));
        field_70179_y = Math.cos(Math.toRadians(yaw)) * cos;
    }

    public void clearThrower() {
        owner = null;
    }

    /** A player may be hit only where players may hurt each other, and never by his own shot. */
    public boolean canHitPlayer(RayTraceResult result) {
        Entity target = result.field_72308_g;
        // Every case that is not player against player is allowed, including a shot whose owner
        // was cleared.
        if (!(target instanceof EntityPlayer) || !(owner instanceof EntityPlayer)) return true;
        // Uses the server's PvP setting. A shot in a client world never hits a player.
        return target != owner && field_70170_p instanceof WorldServer && ((WorldServer) field_70170_p).func_73046_m().func_71219_W();
    }

    /** One block a tick, looked at in quarter steps. */
    @Override
    public void func_70071_h_() {
        // Each step moves a quarter of the motion. That is 0.25 blocks only while the motion has
        // length 1, which the travelled count assumes.
        for (int step = 0; step < 4 && !field_70128_L; step++) {
            func_70107_b(field_70165_t + field_70159_w / 4, field_70163_u + field_70181_x / 4, field_70161_v + field_70179_y / 4);
            travelled += 0.25D;
            // With range 20, the shot ends after 80 steps, which is 20 ticks.
            if (travelled > range) {
                func_70106_y();
                return;
            }
            // The box is grown by 0.3 on each side. The first entity that may be hit takes the
            // damage and ends the shot.
            for (EntityLivingBase living : field_70170_p.func_72872_a(EntityLivingBase.class, func_174813_aQ().func_186662_g(0.3D))) {
                if (living != owner && canHitPlayer(new RayTraceResult(living))) {
                    // Damage uses the power left after earlier blocks. Power 2 deals 20.
                    living.func_70097_a(new DamageSource("arrow"), power * 10);
                    func_70106_y();
                    return;
                }
            }
            BlockPos pos = new BlockPos(field_70165_t, field_70163_u, field_70161_v);
            // Air is passed through; any other block is hit.
            if (!field_70170_p.func_175623_d(pos)) hitBlock(pos);
        }
    }

    void hitBlock(BlockPos pos) {
        if (explosive) {
            // Strength 5 with fire and block breaking, before any hardness check, so even
            // unbreakable blocks set it off.
            field_70170_p.func_72885_a(this, field_70165_t, field_70163_u, field_70161_v, 5.0F, true, true);
            func_70106_y();
            return;
        }
        IBlockState state = field_70170_p.func_180495_p(pos);
        float hardness = state.func_185887_b(field_70170_p, pos);
        // Stone, with hardness 1.5, costs 0.4; dirt, with 0.5, costs 0.2. Negative hardness marks
        // an unbreakable block, which ends the shot.
        float cost = (hardness + 0.5F) / 5.0F;
        if (hardness < 0 || cost > power) {
            func_70106_y();
            return;
        }
        power -= cost;
        // Drops are gathered with fortune 0 before the block is removed.
        for (ItemStack drop : state.func_177230_c().getDrops(field_70170_p, pos, state, 0)) {
            ItemStack smelted = smelt ? FurnaceRecipes.func_77602_a().func_151395_a(drop) : null;
            field_70170_p.func_72838_d(new EntityItem(field_70170_p, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, smelted == null ? drop : smelted.func_77946_l()));
        }
        field_70170_p.func_175698_g(pos);
        // Starting at 0 or 1, the shot ends after its first block.
        if (--blockBreaks <= 0) func_70106_y();
    }
}
