/*
 * Keeps a log's resin spot in three properties packed into the block meta, and turns a tapped spot
 * back to collectable on its block tick. The sprite choice reads those same three values, so the
 * meta mapping and the texture pick must agree on them.
 */
package ic2.core.block.resources;

import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Rubber wood: a log that may bear a resin spot on one side; a tapped spot (not collectable) fills again on its next
 * block tick. Drawn with the log's ends (sprite 0), its bark (1) and the resin spot, full (2) or tapped (3).
 */
public class BlockRubberWood extends Block implements ITexturedBlock {
    public static final PropertyBool resin = PropertyBool.func_177716_a("resin");
    /**
     * Only the four horizontal facings are allowed, which is what lets the side fit in two meta
     * bits.
     */
    public static final PropertyDirection resinFacing = PropertyDirection.func_177713_a("resinfacing", Arrays.asList(EnumFacing.field_176754_o));
    public static final PropertyBool collectable = PropertyBool.func_177716_a("collectable");

    public BlockRubberWood() {
        super(Material.field_151575_d);
        func_149711_c(1.0F);
        // Turns on random block ticks; without them the refill below would never run.
        func_149675_a(true);
        setHarvestLevel("axe", 0);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, resin, resinFacing, collectable);
    }

    /** Bit 0 resin, bits 1-2 the side, bit 3 collectable. */
    @Override
    public IBlockState func_176203_a(int meta) {
        // Example: meta 15 gives resin true, horizontal index 3 (east, in the order south, west,
        // north, east) and collectable true. The & 3 keeps the side index in range for any meta.
        return func_176223_P().func_177226_a(resin, (meta & 1) != 0).func_177226_a(resinFacing, EnumFacing.func_176731_b(meta >> 1 & 3)).func_177226_a(collectable, (meta & 8) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Inverse of the mapping above: resin on the east face and collectable packs to 1 | 3 << 1
        // | 8 = 15, so each state survives a round trip through its meta.
        return (state.func_177229_b(resin) ? 1 : 0) | state.func_177229_b(resinFacing).func_176736_b() << 1 | (state.func_177229_b(collectable) ? 8 : 0);
    }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // Only a resin log whose spot is tapped changes, so further ticks on a full spot or a
        // plain log do nothing.
        if (state.func_177229_b(resin) && !state.func_177229_b(collectable)) world.func_175656_a(pos, state.func_177226_a(collectable, true));
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        boolean spot = state.func_177229_b(resin) && state.func_177229_b(resinFacing) == side;
        // Example: with resin facing north and not collectable, north gives sprite 3, east gives
        // 1, and up or down give 0.
        return Ic2Icons.getTextures("rubber_wood")[side.func_176740_k().func_176720_b() ? 0 : !spot ? 1 : state.func_177229_b(collectable) ? 2 : 3];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("rubber_wood")[1];
    }

    @Override
    public List<IBlockState> getValidStates() {
        return func_176194_O().func_177619_a();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return func_176223_P();
    }
}
