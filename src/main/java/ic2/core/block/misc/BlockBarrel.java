/*
 * Barrel block whose rendered state follows its TileEntityBarrel: a treeTabSide of -1 means
 * untapped, and any other value sets tabbed with the facing taken from that side index. Meta
 * stores 0 when untapped, and 1 plus the facing's func_176736_b value when tapped. Right-clicking
 * the tapped side with empty mugs drains the barrel into them. Left-clicking removes the tap
 * first, and a second left click turns the block back into wooden scaffold, dropping the barrel's
 * stack.
 */
package ic2.core.block.misc;

import ic2.core.IC2;
import ic2.core.block.misc.tile.TileEntityBarrel;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.obj.IBlockStateLoader;
import ic2.core.util.obj.IBootable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockBarrel extends BlockContainer
   implements ITexturedBlock, IBlockStateLoader, IBootable, ILocaleBlock {
  public static PropertyDirection allFacings =
      PropertyDirection.func_177713_a("facing", Arrays.asList(EnumFacing.field_176754_o));
  public static PropertyBool tabbed = PropertyBool.func_177716_a("tabbed");

  /**
   * The default state is untapped and facing north, the same pair func_176221_a sets whenever the
   * tile has no tap.
   */
  public BlockBarrel() {
    super(Material.field_151575_d);
    func_149711_c(1.0F);
    func_149672_a(SoundType.field_185848_a);
    func_149663_c("blockBarrel");
    func_180632_j(func_176223_P()
                      .func_177226_a(tabbed, false)
                      .func_177226_a(allFacings, EnumFacing.NORTH));
    setHarvestLevel("axe", 0);
  }

  public String func_149739_a() { return getName().getUnlocalized(); }

  public String func_149732_F() { return getName().getLocalized(); }

  public LocaleComp getName() { return Ic2BlockLang.barrel; }

  protected BlockStateContainer func_180661_e() {
    return new BlockStateContainer(this, new IProperty[] {allFacings, tabbed});
  }

  /**
   * Ic2States.barrel holds the meta 0, untapped state.
   */
  public void onLoad() { Ic2States.barrel = func_176203_a(0); }

  public TileEntity func_149915_a(World worldIn, int meta) {
    return new TileEntityBarrel();
  }

  public EnumBlockRenderType func_149645_b(IBlockState state) {
    return EnumBlockRenderType.MODEL;
  }

  public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
    return field_185505_j;
  }

  @SideOnly(Side.CLIENT)
  public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
    // The tapped check comes first, so the tap face keeps texture 29 even on a side where the axis
    // test would give 44.
    if (state.func_177229_b(tabbed) &&
        state.func_177229_b(allFacings) == side)
      return Ic2Icons.getTextures("b0")[29];
    if (side.func_176740_k().func_176722_c())
      return Ic2Icons.getTextures("b0")[44];
    return Ic2Icons.getTextures("b0")[28];
  }

  @SideOnly(Side.CLIENT)
  public TextureAtlasSprite getParticleTexture(IBlockState state) {
    return Ic2Icons.getTextures("b0")[44];
  }

  public List<IBlockState> getValidStates() { return func_176194_O().func_177619_a(); }

  public IBlockState getStateFromStack(ItemStack stack) { return null; }

  @Deprecated
  public IBlockState func_176203_a(int meta) {
    IBlockState state = func_176223_P();
    if (meta == 0)
      return state;
    return state.func_177226_a(tabbed, true)
        .func_177226_a(allFacings, EnumFacing.func_176731_b(meta - 1));
  }

  /**
   * Every untabbed state encodes as 0 whatever its facing, and tabbed ones encode as 1 plus the
   * facing's func_176736_b value, the counterpart of func_176203_a.
   */
  public int func_176201_c(IBlockState state) {
    if (!state.func_177229_b(tabbed))
      return 0;
    return 1 + state.func_177229_b(allFacings).func_176736_b();
  }

  public ItemStack getPickBlock(
      IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
    // Picking a barrel returns the tile's own stack, and falls back to the default when no barrel
    // tile is there.
    TileEntity tile = world.func_175625_s(pos);
    if (tile instanceof TileEntityBarrel)
      return ((TileEntityBarrel)tile).getBarrelStack();
    return super.getPickBlock(state, target, world, pos, player);
  }

  public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
    // Drops are fixed at a wooden scaffold and a barrel, whatever the state or the tile's
    // contents.
    List<ItemStack> list = new ArrayList<>();
    list.add(Ic2Items.woodenScaffold.func_77946_l());
    list.add(Ic2Items.barrel.func_77946_l());
    return list;
  }

  public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state,
      EntityPlayer playerIn, EnumHand hand,
      @Nullable ItemStack heldItem, EnumFacing side,
      float hitX, float hitY, float hitZ) {
    TileEntity tile = worldIn.func_175625_s(pos);
    if (!(tile instanceof TileEntityBarrel))
      return false;
    TileEntityBarrel barrel = (TileEntityBarrel)tile;
    ItemStack stack = playerIn.func_184586_b(hand);
    // Any empty-mug click is consumed here and never reaches onRigthClick, even when nothing is
    // drained.
    if (ic2.core.util.misc.StackUtil.isStackEqual(stack, Ic2Items.emptyMug)) {
      if (barrel.treeTabSide != -1 && side.func_176736_b() == barrel.treeTabSide &&
          !worldIn.field_72995_K) {
        // Fills one mug per click, or up to 16 held mugs when playerIn.func_70093_af() is true,
        // capped by the stored amount; for example, stored 5 with 20 mugs held in that mode gives
        // min(5, min(16, 20)) = 5.
        int want =
            Math.min(barrel.getStoredAmount(),
                     playerIn.func_70093_af() ? Math.min(16, stack.field_77994_a) : 1);
        if (want > 0) {
          ItemStack drained = barrel.drainAmount(want);
          stack.field_77994_a -= want;
          // The held slot is cleared once the mug count reaches 0, and a drained stack that does
          // not fit in the inventory is dropped at the player.
          if (stack.field_77994_a <= 0)
            playerIn.func_184611_a(hand, null);
          if (!playerIn.field_71071_by.func_70441_a(drained))
            ic2.core.util.misc.StackUtil.dropAsEntity(worldIn, playerIn.func_180425_c(), drained);
          return true;
        }
      }
      return true;
    }
    return barrel.onRigthClick(playerIn, hand);
  }

  public void func_180649_a(World worldIn, BlockPos pos, EntityPlayer playerIn) {
    TileEntity tile = worldIn.func_175625_s(pos);
    if (!(tile instanceof TileEntityBarrel))
      return;
    TileEntityBarrel barrel = (TileEntityBarrel)tile;
    // Removing the tap leaves the barrel in place: the tap side is reset, the block is updated,
    // drainAmount(1) is called and a tree tap is dropped.
    if (barrel.treeTabSide >= 0) {
      barrel.treeTabSide = -1;
      barrel.updateBlock();
      barrel.drainAmount(1);
      if (IC2.platform.isSimulating())
        ic2.core.util.misc.StackUtil.dropAsEntity(worldIn, pos, Ic2Items.treeTap.func_77946_l());
      return;
    }
    // Items are dropped only when IC2.platform.isSimulating() is true, but the swap to wooden
    // scaffold runs either way.
    if (IC2.platform.isSimulating())
      ic2.core.util.misc.StackUtil.dropAsEntity(worldIn, pos, barrel.getBarrelStack());
    worldIn.func_175656_a(pos, Ic2States.woodenScaffold);
  }

  public List<IBlockState> getValidStates(IBlockState defaultState) {
    // Resets the block's default state to untapped and north before building the five states from
    // it.
    func_180632_j(defaultState.func_177226_a(tabbed, false)
                      .func_177226_a(allFacings, EnumFacing.NORTH));
    List<IBlockState> states = new ArrayList<>();
    // Meta 0 is untapped, 1 to 4 the tapped facings.
    for (int i = 0; i < 5; i++)
      states.add(func_176203_a(i));
    return states;
  }

  /**
   * Adds nothing, so the barrel puts no items in the creative tab.
   */
  @SideOnly(Side.CLIENT)
  public void func_149666_a(Item itemIn, CreativeTabs tab, List<ItemStack> list) {
  }

  @Deprecated
  public IBlockState func_176221_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
    TileEntity tile = worldIn.func_175625_s(pos);
    // A treeTabSide of -1 gives the untapped default pair, and any other value goes to
    // EnumFacing.func_176731_b, the same lookup the meta decoding uses with meta - 1. Without a
    // barrel tile the state is returned unchanged.
    if (tile instanceof TileEntityBarrel) {
      TileEntityBarrel barrel = (TileEntityBarrel)tile;
      if (barrel.treeTabSide == -1) {
        state = state.func_177226_a(tabbed, false).func_177226_a(allFacings,
            EnumFacing.NORTH);
      } else {
        state = state.func_177226_a(tabbed, true);
        state = state.func_177226_a(allFacings, EnumFacing.func_176731_b(barrel.treeTabSide));
      }
    }
    return state;
  }
}
