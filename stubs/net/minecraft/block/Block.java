// Stand-in for Minecraft 1.10.2 with Forge: Block (default behaviour hooks, the block registry and the meta codec).
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.registry.RegistryNamespacedDefaultedByKey;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class Block {
    public static final RegistryNamespacedDefaultedByKey<ResourceLocation, Block> field_149771_c = new RegistryNamespacedDefaultedByKey<ResourceLocation, Block>(new ResourceLocation("air"));
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);
    public static final AxisAlignedBB field_185506_k = null;
    protected static final Random RANDOM = new Random();
    protected final Material field_149764_J;
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultState;
    private boolean tickRandomly;
    private float hardness, resistance;
    private int lightOpacity = 255;
    private SoundType soundType = SoundType.field_185851_d;
    private String unlocalizedName = "";
    private String harvestTool;
    private int harvestLevel = -1;

    public Block(Material material) {
        this.field_149764_J = material;
        this.field_176227_L = func_180661_e();
        func_180632_j(field_176227_L.func_177621_b());
    }

    /**
     * Unlike Minecraft, a name that is not registered is not tried as a numeric block id here; it
     * gives null.
     */
    public static Block func_149684_b(String name) {
        ResourceLocation key = new ResourceLocation(name);
        return field_149771_c.func_148741_d(key) ? field_149771_c.func_82594_a(key) : null;
    }

    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : null;
    }

    /**
     * Unlike Minecraft, the doTileDrops game rule and restoring block snapshots are not checked
     * before the item is spawned.
     */
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        if (!world.field_72995_K && stack != null) {
            double x = pos.func_177958_n() + 0.25 + world.field_73012_v.nextFloat() * 0.5;
            double y = pos.func_177956_o() + 0.25 + world.field_73012_v.nextFloat() * 0.5;
            double z = pos.func_177952_p() + 0.25 + world.field_73012_v.nextFloat() * 0.5;
            EntityItem item = new EntityItem(world, x, y, z, stack);
            item.func_174869_p();
            world.func_72838_d(item);
        }
    }

    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }

    public BlockStateContainer func_176194_O() { return field_176227_L; }

    public final IBlockState func_176223_P() { return defaultState; }

    protected final void func_180632_j(IBlockState state) { this.defaultState = state; }

    public IBlockState func_176203_a(int meta) { return func_176223_P(); }

    /**
     * Always 0 here, unlike Minecraft, which throws IllegalArgumentException when a block with
     * state properties does not override this.
     */
    public int func_176201_c(IBlockState state) { return 0; }

    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) { return state; }

    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) { return state; }

    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176203_a(meta);
    }

    public Block func_149711_c(float hardness) {
        this.hardness = hardness;
        this.resistance = Math.max(resistance, hardness * 5.0F);
        return this;
    }

    public Block func_149752_b(float resistance) {
        this.resistance = resistance * 3.0F;
        return this;
    }

    public float func_176195_g(IBlockState state, World world, BlockPos pos) { return hardness; }

    public float getExplosionResistance(World world, BlockPos pos, Entity exploder, Explosion explosion) { return resistance / 5.0F; }

    public Block func_149713_g(int opacity) {
        this.lightOpacity = opacity;
        return this;
    }

    public Block func_149672_a(SoundType sound) {
        this.soundType = sound;
        return this;
    }

    public SoundType func_185467_w() { return soundType; }

    public Block func_149675_a(boolean tickRandomly) {
        this.tickRandomly = tickRandomly;
        return this;
    }

    public boolean func_149653_t() { return tickRandomly; }

    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_149739_a() { return "tile." + unlocalizedName; }

    /**
     * Returns the translation key itself here, unlike Minecraft, which returns the translated
     * name.
     */
    public String func_149732_F() { return func_149739_a() + ".name"; }

    protected Block func_149649_H() { return this; }

    public void setHarvestLevel(String tool, int level) {
        this.harvestTool = tool;
        this.harvestLevel = level;
    }

    public String getHarvestTool(IBlockState state) { return harvestTool; }

    public int getHarvestLevel(IBlockState state) { return harvestLevel; }

    public Material func_149688_o(IBlockState state) { return field_149764_J; }

    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) { return field_149764_J == Material.field_151579_a; }

    public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return field_149764_J.func_76222_j(); }

    /**
     * Always 0 here, unlike Minecraft, which returns the light level set on the block.
     */
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) { return 0; }

    public boolean func_176196_c(World world, BlockPos pos) {
        return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos);
    }

    public boolean func_176193_a(World world, BlockPos pos, EnumFacing side, ItemStack stack) { return func_176196_c(world, pos); }

    /**
     * Follows the material and the light opacity here, unlike Minecraft's base Block, which
     * returns true and leaves other answers to subclasses.
     */
    public boolean func_149662_c(IBlockState state) { return field_149764_J.func_76218_k() && lightOpacity > 0; }

    public boolean func_149686_d(IBlockState state) { return true; }

    public boolean func_149730_j(IBlockState state) { return func_149662_c(state); }

    public boolean func_149721_r(IBlockState state) { return func_149662_c(state) && func_149686_d(state); }

    public boolean func_149637_q(IBlockState state) { return func_149721_r(state); }

    public boolean isNormalCube(IBlockState state, IBlockAccess world, BlockPos pos) { return func_149721_r(state); }

    public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return func_149637_q(state); }

    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) { return false; }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185505_j; }

    /**
     * Gives null for replaceable material here, unlike Minecraft's base Block, which returns the
     * state's bounding box.
     */
    public AxisAlignedBB func_180646_a(IBlockState state, World world, BlockPos pos) {
        return field_149764_J.func_76222_j() ? field_185506_k : func_185496_a(state, world, pos);
    }

    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }

    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }

    public int func_149738_a(World world) { return 10; }

    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
    }

    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor) {
    }

    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, ItemStack heldItem, EnumFacing side, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void func_180649_a(World world, BlockPos pos, EntityPlayer player) {
    }

    /** getWeakPower: the redstone power the block gives the neighbour on that side. */
    public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return 0; }

    /** hasComparatorInputOverride. */
    public boolean func_149740_M(IBlockState state) { return false; }

    /** getComparatorInputOverride: the signal a comparator reads from the block. */
    public int func_180641_l(IBlockState state, World world, BlockPos pos) { return 0; }

    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
    }

    public void func_180652_a(World world, BlockPos pos, Explosion explosion) {
    }

    public void func_176213_c(World world, BlockPos pos, IBlockState state) {
    }

    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (hasTileEntity(state)) {
            world.func_175713_t(pos);
        }
    }

    public boolean hasTileEntity(IBlockState state) { return this instanceof ITileEntityProvider; }

    public TileEntity createTileEntity(World world, IBlockState state) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, func_176201_c(state)) : null;
    }

    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(this); }

    public int func_149745_a(Random random) { return 1; }

    public int func_180651_a(IBlockState state) { return 0; }

    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> drops = new ArrayList<ItemStack>();
        Random rand = world instanceof World ? ((World) world).field_73012_v : RANDOM;
        for (int i = func_149745_a(rand); i > 0; i--) {
            Item item = func_180660_a(state, rand, fortune);
            if (item != null) {
                drops.add(new ItemStack(item, 1, func_180651_a(state)));
            }
        }
        return drops;
    }

    /**
     * Drops every stack with no chance roll and no harvest event here, unlike Forge, which goes
     * through dropBlockAsItemWithChance.
     */
    public void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) {
        for (ItemStack stack : getDrops(world, pos, state, fortune)) {
            func_180635_a(world, pos, stack);
        }
    }

    public boolean canSilkHarvest(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
        return func_149686_d(state) && !hasTileEntity(state);
    }

    protected ItemStack func_180643_i(IBlockState state) {
        Item item = Item.func_150898_a(this);
        return item == null ? null : new ItemStack(item, 1, item.func_77614_k() ? func_176201_c(state) : 0);
    }

    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        Item item = Item.func_150898_a(this);
        return item == null ? null : new ItemStack(item, 1, func_180651_a(state));
    }

    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        return func_185473_a(world, pos, state);
    }

    /**
     * Always false here, unlike Forge's default, which recolours a block whose state has a colour
     * property.
     */
    public boolean recolorBlock(World world, BlockPos pos, EnumFacing side, EnumDyeColor color) { return false; }

    public void func_149666_a(Item item, CreativeTabs tab, List<ItemStack> list) {
        list.add(new ItemStack(item));
    }

    public ResourceLocation getRegistryName() { return field_149771_c.func_177774_c(this); }

    @Override
    public String toString() { return "Block{" + getRegistryName() + "}"; }
}
