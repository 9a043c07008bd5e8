/*
 * A scaffold block whose one integer property, strength (0 to 15), is worked out from support: a
 * column of this block resting on a solid top face, or a stronger neighbour on any side but above.
 * Placement checks, placement, the update handler and stacking from a held scaffold all go through
 * getStrengthFrom, and a result below zero removes the block with its drops. Subclasses supply
 * climb speed, standard and reinforced strengths, the upgrade item and textures. Right-clicking a
 * supported column with the upgrade item raises strength to the reinforced value, which swaps the
 * side texture and adds the upgrade item to the drops. Players inside have their motion clamped
 * and can climb with the forward key.
 */
package ic2.core.block.misc;

import ic2.core.IC2;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class BlockScaffoldBase extends Block implements ITexturedBlock, IBootable, ILocaleBlock {
  
    /**
     * A static property shared by every subclass; meta maps one-to-one onto its 16 values through
     * func_176201_c and func_176203_a.
     */
    public static PropertyInteger strength = PropertyInteger.func_177719_a("strength", 0, 15);

    public BlockScaffoldBase(Material material) {
        super(material);
        this.func_180632_j(this.func_176223_P().func_177226_a(strength, 0));
    }

    @Override
    public String func_149739_a() {
        return this.getName().getUnlocalized();
    }

    @Override
    public String func_149732_F() {
        return this.getName().getLocalized();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { strength });
    }

    public abstract double getMaxSpeed();

    public abstract int getReinforcedStrength();

    public abstract int getStandartStrength();

    public abstract ItemStack getUpgradeItem();

    public abstract boolean isSameScaffold(ItemStack stack);

    @SideOnly(Side.CLIENT)
    public abstract TextureAtlasSprite getSideTexture();

    @SideOnly(Side.CLIENT)
    public abstract TextureAtlasSprite getTopTexture();

    @SideOnly(Side.CLIENT)
    public abstract TextureAtlasSprite getUpgradedSideTexture();

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // Faces whose axis passes func_176720_b always show the top texture. The other faces show
        // the upgraded texture only when strength equals the reinforced value exactly.
        if (side.func_176740_k().func_176720_b()) {
            return this.getTopTexture();
        } else if ((int) state.func_177229_b(strength) == this.getReinforcedStrength()) {
            return this.getUpgradedSideTexture();
        } else {
            return this.getSideTexture();
        }
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return this.getTopTexture();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return this.func_176223_P();
    }

    @Override
    public List<IBlockState> getValidStates() {
        List<IBlockState> states = new ArrayList();
        states.addAll(this.func_176194_O().func_177619_a());
        return states;
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return (int) state.func_177229_b(strength);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P().func_177226_a(strength, meta);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public boolean isSideSolid(IBlockState base_state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return side.func_176740_k().func_176720_b();
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149721_r(IBlockState state) {
        return true;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149637_q(IBlockState state) {
        return true;
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return Block.field_185505_j;
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return Block.field_185505_j;
    }

    @Deprecated
    @Nullable
    @Override
    public AxisAlignedBB func_180646_a(IBlockState blockState, World worldIn, BlockPos pos) {
        // min is 1/16 = 0.0625 and max is 0.9375, so this box is inset by one sixteenth on X and Z
        // and spans the full height.
        float min = 1.0F / 16F;
        float max = 1 - min;
        return new AxisAlignedBB(min, 0, min, max, 1, max);
    }

    @Override
    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) {
        return false;
    }

    @Override
    public void func_180634_a(World worldIn, BlockPos pos, IBlockState state, Entity entityIn) {
        if (entityIn instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityIn;

            // Resets field_70143_R to 0 for any player touching the block.
            player.field_70143_R = 0.0F;

            double mx = player.field_70159_w;
            double mz = player.field_70179_y;

            // Each horizontal component is clamped to the range -0.15 to 0.15; for example 0.3
            // becomes 0.15, -0.4 becomes -0.15, and 0.1 is left alone.
            player.field_70159_w = (mx > 0.15D) ? 0.15D : ((mx < -0.15D) ? -0.15D : player.field_70159_w);
            player.field_70179_y = (mz > 0.15D) ? 0.15D : ((mz < -0.15D) ? -0.15D : player.field_70179_y);

            if (player.field_70181_x < -0.15D) {
                player.field_70181_x = -0.15D;
            }

            // Runs after the downward clamp, so while func_70093_af is true the vertical value is
            // 0.08 whatever it was before.
            if (player.func_70093_af()) {
                player.field_70181_x = 0.08D;
            }

            // Checked last, so holding forward overrides the sneak value whenever vertical motion
            // is under 0.2.
            if (IC2.keyboard.isForwardKeyDown(player) && player.field_70181_x < 0.2D) {
                player.field_70181_x = this.getMaxSpeed();
            }

        }
    }

    @Override
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        // Always one of this block; the upgrade item is added only at exactly the reinforced
        // strength.
        List<ItemStack> items = new ArrayList();
        items.add(new ItemStack(this, 1));
        if ((int) state.func_177229_b(strength) == this.getReinforcedStrength()) {
            items.add(this.getUpgradeItem());
        }
        return items;
    }

    @Override
    public boolean func_176196_c(World worldIn, BlockPos pos) {
        // getStrengthFrom returns -1 when nothing supports the spot, so unsupported positions fail
        // before the superclass check runs.
        return this.getStrengthFrom(worldIn, pos) > -1 && super.func_176196_c(worldIn, pos);
    }

    /**
     * The start is standard+1 if the column below rests on a solid top, then it is raised to the
     * strongest neighbour on any side but UP (DOWN included), then lowered by 1. With standard 2
     * and reinforced 5 as example values: a column gives 3, so 2; a side neighbour of strength 2
     * gives 1; a reinforced neighbour gives 4; no support gives -1.
     */
    public int getStrengthFrom(World world, BlockPos pos) {
        int strength = 0;
        if (this.isPillar(world, pos.func_177977_b())) {
            strength = this.getStandartStrength() + 1;
        }

        for (EnumFacing side : EnumFacing.field_82609_l) {
            if (side != EnumFacing.UP) {
                int other;
                if ((other = this.getConnectedStrength(world, pos.func_177972_a(side))) > strength) {
                    strength = other;
                }
            }
        }

        return strength - 1;
    }

    /**
     * Walks down through consecutive blocks of this type and asks whether the first other block
     * has a solid top face. The start position itself may be another block, in which case that
     * block is tested.
     */
    public boolean isPillar(World world, BlockPos pos) {
        BlockPos basePos;
        for (basePos = pos; world.func_180495_p(basePos).func_177230_c() == this; basePos = basePos.func_177977_b()) {
            ;
        }

        return world.isSideSolid(basePos, EnumFacing.UP, false);
    }

    /**
     * Unloaded-looking positions (func_175668_a false) and other blocks count as 0; values above
     * the reinforced strength are capped at it.
     */
    public int getConnectedStrength(World world, BlockPos pos) {
        if (!world.func_175668_a(pos, false)) {
            return 0;
        } else {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c() == this) {
                int strengthValue = (int) state.func_177229_b(strength);
                if (strengthValue > this.getReinforcedStrength()) {
                    strengthValue = this.getReinforcedStrength();
                }
                return strengthValue;
            } else {
                return 0;
            }
        }
    }

    @Override
    public void func_180650_b(World worldIn, BlockPos pos, IBlockState state, Random rand) {
        if (state.func_177230_c() == this) {
            int ownStrength = (int) state.func_177229_b(strength);
            // A reinforced block keeps its strength while its column still stands. Once it does
            // not, it falls back to the computed strength and drops the upgrade item.
            if (ownStrength >= this.getReinforcedStrength()) {
                if (!this.isPillar(worldIn, pos)) {
                    ownStrength = this.getStrengthFrom(worldIn, pos);
                    ItemStack drop = this.getUpgradeItem();
                    if (drop != null) {
                        Block.func_180635_a(worldIn, pos, drop);
                    }
                }
            } else {
                ownStrength = this.getStrengthFrom(worldIn, pos);
            }

            // Negative means no support: the default state's drops are spawned and the block is
            // cleared. Otherwise the state is rewritten only when the value really changed.
            if (ownStrength < 0) {
                this.func_176226_b(worldIn, pos, this.func_176223_P(), 0);
                worldIn.func_175698_g(pos);
            } else if (ownStrength != (int) state.func_177229_b(strength)) {
                worldIn.func_175656_a(pos, state.func_177226_a(strength, ownStrength));
                worldIn.func_175704_b(pos, pos);
            }

        }
    }

    @Override
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // Placement reuses the update logic with a null Random, which that method never reads.
        this.func_180650_b(worldIn, pos, state, null);
    }

    @Deprecated
    @Override
    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn) {
        // A neighbour change does not recompute here. It only calls func_180497_b on the world
        // with this block and the values 1 and 0.
        worldIn.func_180497_b(pos, this, 1, 0);
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, ItemStack heldItem, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (playerIn.func_70093_af()) {
            return false;
        }
        ItemStack current = playerIn.func_184586_b(hand);
        ItemStack upgrade = this.getUpgradeItem();
        // The held stack must match the upgrade item and hold at least as many items as the
        // upgrade stack.
        if (StackUtil.isStackEqual(current, upgrade) && current.field_77994_a >= upgrade.field_77994_a) {
            // Already reinforced, or not standing on a supported column: returns false and nothing
            // is consumed.
            if ((int) state.func_177229_b(strength) == this.getReinforcedStrength() || !this.isPillar(worldIn, pos)) {
                return false;
            }
            // Unless field_75098_d is set, the upgrade count is taken from the held stack. An
            // emptied stack is cleared from the hand used and the container is synced.
            if (!playerIn.field_71075_bZ.field_75098_d) {
                current.field_77994_a -= upgrade.field_77994_a;
                if (current.field_77994_a <= 0) {
                    playerIn.func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, null);
                    playerIn.field_71070_bA.func_75142_b();
                }
            }

            worldIn.func_175656_a(pos, state.func_177226_a(strength, this.getReinforcedStrength()));
            worldIn.func_175704_b(pos, pos);

            // After the state change, the position is announced through IC2.network.
            IC2.network.get().announceBlockUpdate(worldIn, pos);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void func_180649_a(World worldIn, BlockPos pos, EntityPlayer playerIn) {
        BlockPos topPos;
        // The main hand is tried first. The loop climbs to the first position above the clicked
        // column that is not this block, and a scaffold is placed there if the placement check
        // passes and y is below func_72940_L.
        ItemStack stack = playerIn.func_184614_ca();
        if (stack != null && isSameScaffold(stack)) {
            for (topPos = pos; worldIn.func_180495_p(topPos).func_177230_c() == this; topPos = topPos.func_177984_a()) {
                ;
            }

            if (this.func_176196_c(worldIn, topPos) && topPos.func_177956_o() < worldIn.func_72940_L()) {
                worldIn.func_175656_a(topPos, this.func_176223_P());
                // Running the update right away gives the new block its computed strength instead
                // of 0.
                this.func_180650_b(worldIn, topPos, this.func_176223_P(), RANDOM);

                if (!playerIn.field_71075_bZ.field_75098_d) {
                    --stack.field_77994_a;
                    if (stack.field_77994_a <= 0) {
                        playerIn.func_184201_a(EntityEquipmentSlot.MAINHAND, null);
                    }
                }

                // Only main-hand placement can issue this: the material must be field_151573_f,
                // the click must be at y 5 or lower, and the new top must reach y 255.
                if (this.field_149764_J == Material.field_151573_f && pos.func_177956_o() <= 5 && topPos.func_177956_o() >= 255) {
                    IC2.achievements.issueAchievement(playerIn, "scaffolded");
                }

                return;
            }
        }
        // Reached when the main hand holds no matching scaffold or its placement failed. The off
        // hand then repeats the same steps without the achievement check.
        stack = playerIn.func_184592_cb();
        if (stack != null && this.isSameScaffold(stack)) {
            for (topPos = pos; worldIn.func_180495_p(topPos).func_177230_c() == this; topPos = topPos.func_177984_a()) {
                ;
            }

            if (this.func_176196_c(worldIn, topPos) && topPos.func_177956_o() < worldIn.func_72940_L()) {
                worldIn.func_175656_a(topPos, this.func_176223_P());
                this.func_180650_b(worldIn, topPos, this.func_176223_P(), RANDOM);

                if (!playerIn.field_71075_bZ.field_75098_d) {
                    --stack.field_77994_a;
                    if (stack.field_77994_a <= 0) {
                        playerIn.func_184201_a(EntityEquipmentSlot.OFFHAND, null);
                    }
                }
            }

        }
    }
}
