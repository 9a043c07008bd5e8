/*
 * Places a cable that also carries luminator lamps, keeping all of its state in a
 * TileEntityMultipartLuminator. Light and drops are read from that tile: the light level is 15
 * while the tile's lit flag is set, and 0 when it is not set or the tile is missing. The model is
 * the basic lamp model with the six faces of the cable's core box added.
 */
package ic2.core.block.wiring;

import ic2.core.block.wiring.tile.TileEntityMultipartLuminator;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.models.BasicBlockModel;
import ic2.core.platform.textures.obj.ICustomModeledBlock;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.obj.IBootable;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A cable wearing luminator lamps: it drops the cable and one luminator for each lamp, and gives light while lit. Drawn as
 * its lamp box around its wire, the cable's core, whose quads carry tint index 100: the wire colour (IC2Colors).
 */
public class BlockMultipartLuminator extends BlockContainer implements IBootable, ITexturedBlock, ICustomModeledBlock {
    public BlockMultipartLuminator() {
        super(Material.field_151592_s);
        // Glass material, with a hardness of 0.3.
        func_149711_c(0.3F);
    }

    @Override
    public void onLoad() {
        // Ic2States.luminatorMultipart stays unset until this has run.
        Ic2States.luminatorMultipart = func_176223_P();
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityMultipartLuminator();
    }

    /** Full light while its tile is lit. */
    @Override
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        return tile instanceof TileEntityMultipartLuminator && ((TileEntityMultipartLuminator) tile).lit ? 15 : 0;
    }

    @Override
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> drops = new ArrayList<ItemStack>();
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileEntityMultipartLuminator) {
            TileEntityMultipartLuminator luminator = (TileEntityMultipartLuminator) tile;
            // The stack is copied, so the drop never shares the tile's own stack.
            if (luminator.cable != null) drops.add(luminator.cable.func_77946_l());
            // Drops one luminator item per lamp face, so lamps on three faces drop a stack of
            // three. With no tile nothing drops at all, not even the cable.
            drops.add(new ItemStack(Item.func_150898_a(this), luminator.getLampCount()));
        }
        return drops;
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        return Ic2Icons.getTextures("luminator")[0];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("luminator")[0];
    }

    @Override
    public List<IBlockState> getValidStates() {
        return func_176194_O().func_177619_a();
    }

    @Override
    public List<IBlockState> getValidModelStates() {
        // Each valid state gets its own model, built by getModelFromState below.
        return getValidStates();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BaseModel getModelFromState(IBlockState state) {
        return new BasicBlockModel(this, state) {
            @Override
            public void init() {
                super.init();
                // Tint index 100 and the full 0 to 16 UV on each face give the wire quads the
                // wire-colour tint over the whole sprite.
                BlockPartFace wire = new BlockPartFace(null, 100, "", new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0));
                for (EnumFacing side : EnumFacing.field_82609_l)
                    quads[6].add(getBakery().func_178414_a(getMinBox(side, BlockCable.core), getMaxBox(side, BlockCable.core), wire, Ic2Icons.getTextures("luminator")[1], side, ModelRotation.X0_Y0, null, false, true));
            }
        };
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return func_176223_P();
    }
}
