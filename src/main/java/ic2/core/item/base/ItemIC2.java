package ic2.core.item.base;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IStaticTexturedItem;
import ic2.core.util.obj.ToolTipType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The base of the mod's items: named by its lang component, with a sub-item and a sprite for each valid variant.
 * Its tooltip collects lines per ToolTipType; each section shows while its key is held, else a hint to press it.
 */
public class ItemIC2 extends Item implements IStaticTexturedItem {
    LocaleComp langComp;

    public ItemIC2 setUnlocalizedName(LocaleComp name) {
        langComp = name;
        return this;
    }

    public LocaleComp getLangComponent(ItemStack stack) {
        return langComp;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return getLangComponent(stack).getUnlocalized();
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return getLangComponent(stack).getLocalized();
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    /** The texture index of a variant. */
    public int getTextureEntry(int meta) {
        return 0;
    }

    /** The sprite sheet of a variant. */
    public String getSheet(int meta) {
        return "i1";
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        return Ic2Icons.getTextures(getSheet(meta))[getTextureEntry(meta)];
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
        addSortedToolTip(tooltip, sorted -> onSortedItemToolTip(stack, player, advanced, tooltip, sorted));
    }

    /**
     * Adds the plain lines and the sections the consumer fills: each filled section shows while its key is held, else a hint
     * to press it. The electric tools and jetpacks, which cannot extend this class, sort their tooltips here too.
     */
    @SideOnly(Side.CLIENT)
    public static void addSortedToolTip(List<String> tooltip, Consumer<Map<ToolTipType, List<String>>> lines) {
        Map<ToolTipType, List<String>> sorted = new EnumMap<ToolTipType, List<String>>(ToolTipType.class);
        for (ToolTipType type : ToolTipType.values()) sorted.put(type, new ArrayList<String>());
        lines.accept(sorted);
        List<String> ctrl = sorted.get(ToolTipType.Ctrl), alt = sorted.get(ToolTipType.Alt);
        if (!ctrl.isEmpty() && Ic2Lang.isCtrlDown(tooltip)) tooltip.addAll(ctrl);
        if (!alt.isEmpty() && Ic2Lang.isAltDown(tooltip)) tooltip.addAll(alt);
    }

    /** Adds the item's tooltip lines: plain ones to the tooltip, the others to their key's section. */
    @SideOnly(Side.CLIENT)
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
    }

    /**
     * The first entity along the player's look that can be hit, up to the distance; a block in the way (a liquid only when liquids
     * count) ends the search with a block result. Null when nothing is met.
     */
    public RayTraceResult rayTraceEntities(World world, EntityPlayer player, boolean useLiquids, double distance) {
        double cos = Math.cos(Math.toRadians(player.field_70125_A)), dx = -Math.sin(Math.toRadians(player.field_70177_z)) * cos;
        double dy = -Math.sin(Math.toRadians(player.field_70125_A)), dz = Math.cos(Math.toRadians(player.field_70177_z)) * cos;
        for (double d = 0; d <= distance; d += 0.25D) {
            double x = player.field_70165_t + dx * d, y = player.field_70163_u + player.func_70047_e() + dy * d, z = player.field_70161_v + dz * d;
            for (Entity entity : world.field_72996_f) {
                if (entity != player && entity.func_70067_L() && entity.func_174813_aQ().func_72318_a(x, y, z)) return new RayTraceResult(entity);
            }
            IBlockState state = world.func_180495_p(new BlockPos(x, y, z));
            if (!world.func_175623_d(new BlockPos(x, y, z)) && (useLiquids || !state.func_185904_a().func_76224_d())) return new RayTraceResult(RayTraceResult.Type.BLOCK, null);
        }
        return null;
    }

    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List<ItemStack> list) {
        for (int meta : getValidVariants()) list.add(new ItemStack(this, 1, meta));
    }
}
