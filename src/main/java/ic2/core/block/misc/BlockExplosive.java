/*
 * Defines the placed dynamite block, whose four-value types property is stored directly as its
 * metadata. Each type selects its own sprite from the dynamite texture array, for both drawing and
 * particles. Every state drops the dynamite item. An explosion that destroys the block spawns a
 * dynamite entity with a short random fuse at the block's center.
 */
package ic2.core.block.misc;

import ic2.core.entity.explosion.EntityDynamite;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;

import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Placed dynamite: types 2 is a stick lying alone, 3 one linked to a remote. A blast that takes it lights it; breaking it
 * gives the stick back. Drawn as a standing stick, a sprite by type.
 */
public class BlockExplosive extends Block implements ITexturedBlock {
    public static final PropertyInteger types = PropertyInteger.func_177719_a("types", 0, 3);

    public BlockExplosive() {
        super(Material.field_151585_k);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, types);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Only the low two bits are kept, so meta 6 becomes type 2 and every meta value falls
        // inside the property's 0 to 3 range.
        return func_176223_P().func_177226_a(types, meta & 3);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(types);
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        // The drop ignores the type, so every state gives back the same item.
        return Ic2Items.dynamite.func_77973_b();
    }

    /** The stick goes off a moment later. */
    @Override
    public void func_180652_a(World world, BlockPos pos, Explosion explosion) {
        EntityDynamite dynamite = new EntityDynamite(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D);
        // nextInt(10) yields 0 to 9, so the fuse is between 5 and 14.
        dynamite.fuse = 5 + world.field_73012_v.nextInt(10);
        world.func_72838_d(dynamite);
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        // A thin stick centered on the block: 2/16 wide on x and z (7/16 to 9/16) and 10/16 tall.
        return new AxisAlignedBB(7.0D / 16.0D, 0.0D, 7.0D / 16.0D, 9.0D / 16.0D, 10.0D / 16.0D, 9.0D / 16.0D);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // The sprite array is indexed by the type, so it must hold at least four entries.
        return Ic2Icons.getTextures("dynamite")[func_176201_c(state)];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("dynamite")[func_176201_c(state)];
    }

    @Override
    public List<IBlockState> getValidStates() {
        // Returns all four type states.
        return func_176194_O().func_177619_a();
    }

    /** The dynamite item draws itself. */
    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return null;
    }
}
