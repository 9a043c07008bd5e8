package ic2.core.item.tool;

import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The painter of one dye colour (its meta is the dye damage): a click recolours the block's side, and each colouring
 * wears it; after 32 it is an empty painter. Also the painter's dyes: for each dye damage value, the items that count
 * as that dye.
 */
public class ItemToolPainter extends ItemIC2 implements IBootable {
    /**
     * Keyed by dye damage value; each list starts with the vanilla item of that damage value, and
     * further items may be added to count as the same dye.
     */
    public static final Map<Integer, List<ItemStack>> colorToItems = new HashMap<Integer, List<ItemStack>>();

    static {
        for (EnumDyeColor color : EnumDyeColor.values()) {
            List<ItemStack> list = new ArrayList<ItemStack>();
            list.add(new ItemStack(Items.field_151100_aR, 1, color.func_176767_b()));
            colorToItems.put(color.func_176767_b(), list);
        }
    }

    public ItemToolPainter() {
        func_77625_d(1);
        func_77627_a(true);
        setUnlocalizedName(Ic2ItemLang.painter);
    }

    @Override
    public void onLoad() {
        // One painter per colour, meta 0 to 15, the same range that getValidVariants lists.
        for (int i = 0; i < 16; i++) Ic2Items.painters[i] = new ItemStack(this, 1, i);
    }

    @Override
    public List<Integer> getValidVariants() {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < 16; i++) list.add(i);
        return list;
    }

    @Override
    public int getTextureEntry(int meta) {
        // The painters' textures follow one another from 160: meta 3 uses entry 163.
        return 160 + meta;
    }

    @Override
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // The block decides whether it takes the colour; on a refusal the click passes and the
        // painter wears nothing.
        if (!world.func_180495_p(pos).func_177230_c().recolorBlock(world, pos, facing, EnumDyeColor.func_176766_a(stack.func_77960_j()))) return EnumActionResult.PASS;
        damagePainter(stack, player, hand);
        return EnumActionResult.SUCCESS;
    }

    /** One colouring's wear; the 32nd leaves an empty painter in the hand (creative players wear nothing). */
    public static void damagePainter(ItemStack stack, EntityPlayer player, EnumHand hand) {
        if (player.field_71075_bZ.field_75098_d) return;
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // A painter without a "Uses" entry counts from 0, so the first colouring stores 1.
        nbt.func_74768_a("Uses", nbt.func_74762_e("Uses") + 1);
        // Uses reaching 32 replaces the stack in that hand; the worn painter is not kept.
        if (nbt.func_74762_e("Uses") >= 32) player.func_184611_a(hand, Ic2Items.painter.func_77946_l());
    }
}
