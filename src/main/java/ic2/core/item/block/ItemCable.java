/*
 * One item class covers every cable variant. The stack's metadata encodes a wire type and an
 * insulation level through the shared WireRegistry, and onLoad publishes the named variants into
 * Ic2Items. Name, texture, tooltip and the variant lists all turn the metadata back into a
 * CableContainer. Placing a stack puts down the single cable block with only the wire type in its
 * state. It then writes the insulation into the TileEntityCable and may colour it from an off-hand
 * painter.
 */
package ic2.core.item.block;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.IC2;
import ic2.core.block.wiring.BlockCable;
import ic2.core.block.wiring.cables.CableContainer;
import ic2.core.block.wiring.cables.IWireInformation;
import ic2.core.block.wiring.cables.WireRegistry;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.item.base.ItemIC2;
import ic2.core.item.tool.ItemToolPainter;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.registry.Ic2Formatters;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.obj.IBootable;
import ic2.core.util.obj.IMetaSoundBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemCable extends ItemIC2 implements IBootable {

    /**
     * Every metadata conversion in this class goes through this registry, except the tooltip,
     * which reads BlockCable.registry.
     */
    public static WireRegistry registry = WireRegistry.instance;
    /**
     * Cache for getBlock; it stays null until the first call.
     */
    private Block block = null;

    public ItemCable() {
        this.func_77627_a(true);
        this.setUnlocalizedName(Ic2ItemLang.copperCable);
    }

    /**
     * Each call pairs a wire type index with an insulation level, so one type can appear at
     * several levels, for example type 2 at levels 0 through 3. The registry derives the actual
     * metadata from each pair.
     */
    public void onLoad() {
        Ic2Items.copperCable = this.getStackFromType(0, 0);
        Ic2Items.insulatedCopperCable = this.getStackFromType(0, 1);
        Ic2Items.goldCable = this.getStackFromType(1, 0);
        Ic2Items.insulatedGoldCable = this.getStackFromType(1, 1);
        Ic2Items.doubleInsulatedGoldCable = this.getStackFromType(1, 2);
        Ic2Items.ironCable = this.getStackFromType(2, 0);
        Ic2Items.insulatedIronCable = this.getStackFromType(2, 1);
        Ic2Items.doubleInsulatedIronCable = this.getStackFromType(2, 2);
        Ic2Items.tribbleInsulatedIronCable = this.getStackFromType(2, 3);
        Ic2Items.glassFiberCable = this.getStackFromType(3, 0);
        Ic2Items.tinCable = this.getStackFromType(4, 0);
        Ic2Items.detectorCable = this.getStackFromType(5, 0);
        Ic2Items.splitterCable = this.getStackFromType(6, 0);
        Ic2Items.bronzeCable = this.getStackFromType(7, 0);
        Ic2Items.insulatedBronzeCable = this.getStackFromType(7, 1);
        Ic2Items.doubleInsulatedBronzeCable = this.getStackFromType(7, 2);
        Ic2Items.plasmaCable = this.getStackFromType(8, 0);
    }

    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        if (playerIn == null) {
            return;
        }
        PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
        if (handler.hasEUReader()) {
            CableContainer container = BlockCable.registry.getContainerFromMeta(stack.func_77960_j());
            IWireInformation info = container.getInfo();
            tooltip.add(
                    Ic2InfoLang.euReaderCableLimit.getLocalizedFormatted(
                            ((int) (info.getConductorBreakdownEnergy(container.getInsulation()) - 1.0D))));
            tooltip.add(
                    Ic2InfoLang.euReaderCableLoss.getLocalizedFormatted(
                            Ic2Formatters.enetFormat.format(info.getConductorLoss(container.getInsulation()))));
        }
    }

    protected ItemStack getStackFromType(int type, int insulation) {
        return new ItemStack(this, 1, registry.getMetaFromType(type, insulation));
    }

    /**
     * Returns only the wire type, which is all the placed block state receives; insulation is set
     * on the tile entity afterwards.
     */
    public int func_77647_b(int meta) {
        return registry.getTypeFromMeta(meta);
    }

    /**
     * The name depends on both the wire info and the insulation, so each insulation level of one
     * type can read differently.
     */
    public LocaleComp getLangComponent(ItemStack stack) {
        CableContainer cont = registry.getContainerFromMeta(stack.func_77960_j());
        return cont.getInfo().getName(cont.getInsulation());
    }

    @Override
    public EnumActionResult func_180614_a(
            ItemStack stack,
            EntityPlayer playerIn,
            World worldIn,
            BlockPos pos,
            EnumHand hand,
            EnumFacing facing,
            float hitX,
            float hitY,
            float hitZ) {
        // This local is the clicked block and shadows the cached cable block that getBlock
        // returns.
        IBlockState clickedState = worldIn.func_180495_p(pos);
        Block block = clickedState.func_177230_c();

        // When the clicked block fails this check, placement shifts to the neighbour on the
        // clicked face; otherwise the cable goes into the clicked position itself.
        if (!block.func_176200_f(worldIn, pos)) {
            pos = pos.func_177972_a(facing);
        }

        // All three checks must pass: a non-zero stack counter, the player check for the position
        // and face, and the world check for the cable block there. Any failure returns FAIL and
        // changes nothing.
        if (stack.field_77994_a != 0
                && playerIn.func_175151_a(pos, facing, stack)
                && worldIn.func_175716_a(this.getBlock(), pos, false, facing, (Entity) null, stack)) {
            int meta = this.func_77647_b(stack.func_77960_j());
            IBlockState placedState = this.getBlock().func_180642_a(worldIn, pos, facing, hitX, hitY, hitZ, meta, playerIn);

            if (placeBlockAt(stack, playerIn, worldIn, pos, facing, hitX, hitY, hitZ, placedState)) {
                TileEntity tile = worldIn.func_175625_s(pos);
                if (tile instanceof TileEntityCable) {
                    TileEntityCable cable = (TileEntityCable) tile;
                    // Insulation is decoded from the stack's metadata here because the state built
                    // above carries only the wire type.
                    cable.setInsulation(registry.getInsulationFromMeta(stack.func_77960_j()));
                    // A painter in the off hand colours the freshly placed cable
                    if (hand == EnumHand.MAIN_HAND) {
                        ItemStack offHand = playerIn.func_184586_b(EnumHand.OFF_HAND);
                        // Any metadata of the first painter's item matches, and that metadata is
                        // read as the dye colour. The painter is damaged only when changeColor
                        // reports a change.
                        if (offHand != null && offHand.func_77973_b() == Ic2Items.painters[0].func_77973_b()) {
                            EnumDyeColor color = EnumDyeColor.func_176766_a(offHand.func_77960_j());
                            if (cable.changeColor(IEnergyConductorColored.WireColor.fromColor(color), null)) {
                                ItemToolPainter.damagePainter(offHand, playerIn, EnumHand.OFF_HAND);
                            }
                        }
                    }
                }

                // The sound plays only where the platform is rendering. Volume averages the sound
                // type's volume with 1, so 0.6 becomes 0.8, and pitch is scaled to 80 percent.
                if (IC2.platform.isRendering()) {
                    SoundType soundtype = this.getSound(placedState);
                    worldIn.func_184133_a(
                            playerIn,
                            pos,
                            soundtype.func_185841_e(),
                            SoundCategory.BLOCKS,
                            (soundtype.func_185843_a() + 1.0F) / 2.0F,
                            soundtype.func_185847_b() * 0.8F);
                }

                // One item is spent only after placeBlockAt succeeds, yet SUCCESS is returned
                // below either way.
                --stack.field_77994_a;
            }

            return EnumActionResult.SUCCESS;
        } else {
            return EnumActionResult.FAIL;
        }
    }

    public boolean placeBlockAt(
            ItemStack stack,
            EntityPlayer player,
            World world,
            BlockPos pos,
            EnumFacing side,
            float hitX,
            float hitY,
            float hitZ,
            IBlockState newState) {
        // Returns false when the world refuses the state, or when the block now at pos is not the
        // cable block. Only on a match does the cable block receive the world, position, state,
        // player and stack.
        if (!world.func_180501_a(pos, newState, 3)) {
            return false;
        } else {
            IBlockState state = world.func_180495_p(pos);

            if (state.func_177230_c() == this.getBlock()) {
                this.getBlock().func_180633_a(world, pos, state, player, stack);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Blocks implementing IMetaSoundBlock can give a per-state sound; a null answer, or any other
     * block, falls back to the cable block's default sound.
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

    /**
     * Resolved on first call from the copper cable state in Ic2States, so that state must be set
     * before any placement. Every cable variant shares this one block.
     */
    protected Block getBlock() {
        if (this.block == null) {
            this.block = Ic2States.copperCable.func_177230_c();
        }
        return this.block;
    }

    @SideOnly(Side.CLIENT)
    public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
        // Lists one stack per metadata value from 0 up to the registry maximum, exclusive, the
        // same range getValidVariants returns.
        for (int i = 0; i < registry.getMaxMeta(); i++) {
            subItems.add(new ItemStack(this, 1, i));
        }
    }

    public List<Integer> getValidVariants() {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < registry.getMaxMeta(); i++) {
            list.add(i);
        }
        return list;
    }

    public int getTextureEntry(int meta) {
        return 0;
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        CableContainer cont = registry.getContainerFromMeta(meta);
        // The icon index comes from the wire info for the stack's insulation and selects an entry
        // in the i0 texture array; getTextureEntry's constant 0 is not used here.
        return Ic2Icons.getTextures("i0")[cont.getInfo().getItemIcon(cont.getInsulation())];
    }
}
