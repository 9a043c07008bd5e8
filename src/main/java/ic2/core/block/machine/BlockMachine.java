/*
 * Machine block whose 16 metas each map to a tile class registered through setTile; a meta with no
 * class is a plain block. On placement, the tile turns its front toward the placer, and personal
 * blocks record the placer as owner. A click goes first to an IClickable tile, then opens the
 * tile's screen. Breaking drops the tile's items before the tile goes, and comparators read the
 * output of the tile's ComparatorManager. Sprites come from a sheet named after the registry path,
 * six per meta.
 */
package ic2.core.block.machine;

import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.personal.base.TileEntityPersonalTrade;
import ic2.core.block.personal.tile.TileEntityPersonalEnergyStorage;
import ic2.core.inventory.base.IHasGui;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.obj.IClickable;

import java.util.List;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A family of machines (LV, LV2, MV, HV, personal blocks): the meta picks the machine and its tile. A meta with no tile
 * places a plain block. Drawn from the sheet named after the block: six sprites a meta, one per side, the front to the north.
 */
public class BlockMachine extends BlockContainer implements ITexturedBlock {
    /**
     * Meta values 0 to 15 are stored directly in the state.
     */
    public static final PropertyInteger METADATA = PropertyInteger.func_177719_a("metadata", 0, 15);
    /**
     * One slot per meta; a null entry means no tile entity for that meta.
     */
    final Class<? extends TileEntityMachine>[] tiles = new Class[16];

    /**
     * Iron-like material, hardness 2 and metal sounds for every meta.
     */
    public BlockMachine() {
        super(Material.field_151573_f);
        this.func_149711_c(2.0F);
        this.func_149672_a(SoundType.field_185852_e);
    }

    /**
     * The tile of a meta, registered under ic2:id.
     */
    public BlockMachine setTile(int meta, Class<? extends TileEntityMachine> tile, String id) {
        // Setting a meta again replaces its class, but each call registers with GameRegistry. The
        // return of this lets calls be chained.
        tiles[meta] = tile;
        GameRegistry.registerTileEntity(tile, "ic2:" + id);
        return this;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, METADATA);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Masking keeps the meta in the property's range, so 17 becomes 1.
        return func_176223_P().func_177226_a(METADATA, meta & 15);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(METADATA);
    }

    @Override
    public int func_180651_a(IBlockState state) {
        // The item dropped uses the meta as its damage, which getStateFromStack turns back into
        // the same state.
        return func_176201_c(state);
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // The sprite index is meta * 6 + side index (down 0, up 1, north 2, south 3, west 4, east
        // 5). Meta 2 seen from north uses sprite 14.
        return Ic2Icons.getTextures(getRegistryName().func_110623_a())[func_176201_c(state) * 6 + side.func_176745_a()];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        // Break particles use the north sprite of the meta.
        return getTextureFromState(state, EnumFacing.NORTH);
    }

    @Override
    public List<IBlockState> getValidStates() {
        return func_176194_O().func_177619_a();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // Item damage maps straight to a meta, masked to 0–15 by func_176203_a.
        return func_176203_a(stack.func_77960_j());
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return tiles[func_176201_c(state)] != null;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        try {
            // The class needs a public no-argument constructor. A reflection failure is rethrown
            // as IllegalStateException instead of returning null.
            return tiles[meta] == null ? null : tiles[meta].newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The machine faces the player who placed it; a personal block belongs to that player, and a personal energy storage
     * takes the tier and capacity of the stack.
     */
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        TileEntity tile = world.func_175625_s(pos);
        // The opposite of the placer's horizontal facing is used, so the front faces the player.
        if (tile instanceof TileEntityMachine && placer != null) {
            ((TileEntityMachine) tile).setFacing(placer.func_174811_aO().func_176734_d());
        }
        // The owner is the placer's UUID.
        if (tile instanceof TileEntityPersonalTrade && placer != null) {
            ((TileEntityPersonalTrade) tile).owner = placer.func_110124_au();
        }
        if (tile instanceof TileEntityPersonalEnergyStorage && placer != null) {
            ((TileEntityPersonalEnergyStorage) tile).onPlaced(placer, stack);
        }
    }

    /**
     * The machine as an item (what the wrench drops); a personal energy storage keeps its tier and capacity in it.
     */
    @Override
    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        ItemStack stack = super.func_185473_a(world, pos, state);
        TileEntity tile = world.func_175625_s(pos);
        // For a personal energy storage, getDrop writes its tier and capacity into the picked
        // stack; other tiles return the stack unchanged.
        return tile instanceof TileEntityPersonalEnergyStorage ? ((TileEntityPersonalEnergyStorage) tile).getDrop(stack) : stack;
    }

    /**
     * What breaking drops: the machine as the wrench picks it up.
     */
    @Override
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> drops = super.getDrops(world, pos, state, fortune);
        TileEntity tile = world.func_175625_s(pos);
        // Only the first drop is replaced, assuming it is the block's own item.
        if (tile instanceof TileEntityPersonalEnergyStorage) drops.set(0, ((TileEntityPersonalEnergyStorage) tile).getDrop(drops.get(0)));
        return drops;
    }

    /**
     * A clickable tile gets the click first; otherwise a machine with a screen opens it (not while
     * sneaking) and sends the player its GUI fields.
     */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, ItemStack heldItem, EnumFacing side, float hitX, float hitY, float hitZ) {
        TileEntity tile = world.func_175625_s(pos);
        // The side the code is running on is passed along. If the clickable tile handles the
        // click, the screen is never opened.
        if (tile instanceof IClickable && ((IClickable) tile).hasRightClick() && ((IClickable) tile).onRightClick(player, hand, side, world.field_72995_K ? Side.CLIENT : Side.SERVER)) {
            return true;
        }
        // Sneaking skips the screen, so a sneaking player can place blocks against the machine.
        if (tile instanceof IHasGui && !player.func_70093_af() && ((IHasGui) tile).hasGui(player)) {
            // Only the simulating side opens the screen. It then pushes every GUI field, so the
            // client starts with current values.
            if (IC2.platform.isSimulating()) {
                IC2.platform.launchGui(player, (IHasGui) tile);
                TileEntityMachine machine = (TileEntityMachine) tile;
                for (String field : machine.getGuiFields()) {
                    machine.getNetwork().updateTileGuiField(machine, field);
                }
            }
            // The client returns true as well, so both sides treat the click as used.
            return true;
        }
        return false;
    }

    @Override
    public void func_180649_a(World world, BlockPos pos, EntityPlayer player) {
        TileEntity tile = world.func_175625_s(pos);
        // Left clicks go only to tiles that report hasLeftClick.
        if (tile instanceof IClickable && ((IClickable) tile).hasLeftClick()) {
            ((IClickable) tile).onLeftClick(player, world.field_72995_K ? Side.CLIENT : Side.SERVER);
        }
    }

    /**
     * The tile's drops fall out before the tile goes.
     */
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileEntityMachine) {
            // The tile's items are dropped first, because the call to super at the end removes the
            // tile.
            for (ItemStack stack : ((TileEntityMachine) tile).getDrops()) {
                func_180635_a(world, pos, stack);
            }
        }
        super.func_180663_b(world, pos, state);
    }

    @Override
    public boolean func_149740_M(IBlockState state) {
        // Only metas with a tile offer comparator input.
        return hasTileEntity(state);
    }

    @Override
    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        // The level is the value stored by ComparatorManager.update; a missing or foreign tile
        // reads 0.
        return tile instanceof TileEntityMachine ? ((TileEntityMachine) tile).getManager().getRedstoneOutput() : 0;
    }
}
