/*
 * Places the crop-stick block, and for the player's current position computes the nutrient,
 * humidity and air-quality scores shown in its advanced tooltip. Nutrients and humidity share one
 * pattern: a biome bonus, plus the farmland directly under the position, plus soil blocks further
 * down, stopping at the first block that is not soil. Air quality comes from height, how crowded
 * the surrounding 3x3 ring is, and whether the block above sees the sky. Use on a block moves to
 * the adjacent face if the clicked block is not replaceable, checks edit and placement rules, sets
 * the block, then plays a sound and shrinks the stack.
 */
package ic2.core.item.crop;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.classic.crops.ICropSoil;
import ic2.api.classic.crops.IFarmland;
import ic2.core.IC2;
import ic2.core.block.crop.TileEntityCrop;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.obj.IBootable;
import ic2.core.util.obj.IMetaSoundBlock;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemCropStick extends ItemIC2 implements IBootable {

    /**
     * Shared zero-valued farmland that getFarmland returns when the block below is not registered
     * farmland, so callers never receive null.
     */
    public static final IFarmland defaultLand = new NullFarmland();

    public ItemCropStick() {
        super();
        this.setUnlocalizedName(Ic2ItemLang.cropStick);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        // The scores are computed only for advanced tooltips when the GuiScreen check also passes,
        // and they use the player's own position rather than any targeted block.
        if (advanced && GuiScreen.func_146271_m()) {
            BlockPos pos = playerIn.func_180425_c();
            World world = playerIn.func_130014_f_();
            tooltip.add(Ic2InfoLang.cropNutrientPoints.getLocalizedFormatted(this.getNutriens(world, pos), TextFormatting.DARK_GREEN));
            tooltip.add(Ic2InfoLang.cropHumidityPoints.getLocalizedFormatted(this.getHumidity(world, pos), TextFormatting.GREEN));
            tooltip.add(Ic2InfoLang.cropAirPoints.getLocalizedFormatted(this.getAirQuality(world, pos), TextFormatting.BLUE));
        }
    }

    /**
     * The int sum is narrowed to byte, so totals above 127 wrap. Example: biome bonus 2, farmland
     * 1, soil two below adding 1, and no soil three below gives 4, because the loop stops at the
     * first gap.
     */
    public byte getNutriens(World world, BlockPos pos) {
        int value = ClassicCrops.instance.getNutrientBiomeBonus(world.func_180494_b(pos));
        value += this.getFarmland(world, pos).getNutrients(world, pos.func_177977_b());
        // i runs from 2 to 4, so only the three blocks beneath the farmland layer can contribute.
        for (int i = 2; i < 5; i++) {
            BlockPos target = pos.func_177979_c(i);
            ICropSoil soil = ClassicCrops.instance.getSoil(world.func_180495_p(target));
            if (soil == null) {
                break;
            } else {
                value += soil.getNutrientEffect(world, target);
            }
        }
        return (byte) value;
    }

    /**
     * Looks up the farmland from the block state under pos and falls back to defaultLand when none
     * is registered.
     */
    public IFarmland getFarmland(World world, BlockPos pos) {
        IFarmland land = ClassicCrops.instance.getFarmland(world.func_180495_p(pos.func_177977_b()));
        if (land == null) {
            return defaultLand;
        }
        return land;
    }

    /**
     * Same stacking rules as getNutriens, using the humidity bonus and effects, with the same byte
     * narrowing.
     */
    public byte getHumidity(World world, BlockPos pos) {
        int value = ClassicCrops.instance.getHumidityBiomeBonus(world.func_180494_b(pos));
        value += this.getFarmland(world, pos).getHumidity(world, pos.func_177977_b());
        for (int i = 2; i < 5; i++) {
            BlockPos target = pos.func_177979_c(i);
            ICropSoil soil = ClassicCrops.instance.getSoil(world.func_180495_p(target));
            if (soil == null) {
                break;
            } else {
                value += soil.getHumidityEffect(world, target);
            }
        }
        return (byte) value;
    }

    public byte getAirQuality(World world, BlockPos pos) {
        int value = 0;
        // One point per 15 blocks above y 64, clamped to 0..4. For example, y 100 gives 36/15 = 2.
        // Integer division truncates toward zero, so y 50 gives 0 and y 40 gives -1, which is
        // clamped to 0.
        int height = (pos.func_177956_o() - 64) / 15;
        if (height > 4) {
            height = 4;
        }
        if (height < 0) {
            height = 0;
        }
        value += height;
        // Each solid block or crop in the surrounding 3x3 area reduces the fresh-air count
        int fresh = 9;
        // The ring includes pos itself, and both loops stop early once fresh reaches 0.
        for (int x = pos.func_177958_n() - 1; x <= pos.func_177958_n() + 1 && fresh > 0; x++) {
            for (int z = pos.func_177952_p() - 1; z <= pos.func_177952_p() + 1 && fresh > 0; z++) {
                BlockPos target = new BlockPos(x, pos.func_177956_o(), z);
                if (world.func_175677_d(target, false) || world.func_175625_s(target) instanceof TileEntityCrop) {
                    fresh--;
                }
            }
        }
        // Remaining fresh air of 0..9 adds 0..4, so 5 free cells add 2. With height and sky, the
        // total ranges from 0 to 10.
        value += fresh / 2;
        if (world.func_175710_j(pos.func_177984_a())) {
            value += 2;
        }
        return (byte) value;
    }

    @Override
    public void onLoad() {
        // Publishes the registry stack once the item has booted.
        Ic2Items.cropStick = new ItemStack(this);
    }

    @Override
    public List<Integer> getValidVariants() {
        // Only metadata 0 exists.
        return Arrays.asList(0);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTexture(int meta) {
        // Every meta uses the first sprite of this texture group.
        return Ic2Icons.getTextures("bc")[0];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        subItems.add(new ItemStack(this));
    }

    @Override
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        IBlockState clickedState = worldIn.func_180495_p(pos);
        Block block = clickedState.func_177230_c();

        // A non-replaceable clicked block means the stick goes on the neighbouring position
        // through the clicked face.
        if (!block.func_176200_f(worldIn, pos)) {
            pos = pos.func_177972_a(facing);
        }

        // An empty stack cannot place anything.
        if (stack.field_77994_a == 0) {
            return EnumActionResult.FAIL;
        } else if (!playerIn.func_175151_a(pos, facing, stack)) {
            return EnumActionResult.FAIL;
        } else if (worldIn.func_175716_a(this.getBlock(), pos, false, facing, (Entity) null, stack)) {
            int meta = this.func_77647_b(stack.func_77960_j());
            IBlockState placedState = getBlock().func_180642_a(worldIn, pos, facing, hitX, hitY, hitZ, meta, playerIn);

            // SUCCESS is returned once placement was allowed, and the stack shrinks only when
            // placeBlockAt reports true.
            if (placeBlockAt(stack, playerIn, worldIn, pos, facing, hitX, hitY, hitZ, placedState)) {
                // The sound is played only on the rendering side, at volume (v+1)/2 and pitch
                // scaled by 0.8.
                if (IC2.platform.isRendering()) {
                    SoundType soundtype = this.getSound(placedState);
                    worldIn.func_184133_a(playerIn, pos, soundtype.func_185841_e(), SoundCategory.BLOCKS, (soundtype.func_185843_a() + 1.0F) / 2.0F, soundtype.func_185847_b() * 0.8F);
                }
                --stack.field_77994_a;
            }
            return EnumActionResult.SUCCESS;
        } else {
            return EnumActionResult.FAIL;
        }
    }

    /**
     * Sets the state with flag 3. It returns true and runs the block's placed-by hook only if the
     * block now at pos is the crop-stick block.
     */
    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState newState) {
        if (!world.func_180501_a(pos, newState, 3)) {
            return false;
        }
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() == this.getBlock()) {
            this.getBlock().func_180633_a(world, pos, state, player, stack);
            return true;
        }
        return false;
    }

    /**
     * Prefers a state-specific sound from IMetaSoundBlock and falls back to the block's default
     * sound when that sound is null.
     */
    public SoundType getSound(IBlockState state) {
        if (state.func_177230_c() instanceof IMetaSoundBlock) {
            SoundType type = ((IMetaSoundBlock) state.func_177230_c()).getSoundFromState(state);
            if (type != null) {
                return type;
            }
        }
        return this.getBlock().func_185467_w();
    }

    public Block getBlock() {
        return Ic2States.cropStick.func_177230_c();
    }

    /**
     * Contributes zero humidity and zero nutrients, so missing farmland adds nothing to the sums.
     */
    public static class NullFarmland implements IFarmland {

        @Override
        public int getHumidity(World world, BlockPos pos) {
            return 0;
        }

        @Override
        public int getNutrients(World world, BlockPos pos) {
            return 0;
        }
    }

    @Override
    public int getTextureEntry(int meta) {
        return 0;
    }
}
