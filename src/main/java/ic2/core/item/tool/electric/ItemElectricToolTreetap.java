/*
 * Lets a charged treetap extract from rubber wood, paying for each success from its energy store.
 * onItemUse checks the clicked block and the charge, then hands the work to
 * ItemToolTreetap.attemptExtract, which runs on both sides. Only on the simulating side, and only
 * when extraction succeeds, is energy drained. That side also delivers any collected stacks to the
 * player. A boolean "Import" flag in the stack's NBT picks between collecting stacks into a list
 * and passing null. The same flag adds an extra tooltip line.
 */
package ic2.core.item.tool.electric;

import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.item.base.ItemElectricTool;
import ic2.core.item.tool.ItemToolTreetap;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IStaticTexturedItem;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemElectricToolTreetap extends ItemElectricTool implements IStaticTexturedItem {

    public ItemElectricToolTreetap() {
        // From the fields set here, a full charge of 10000 covers 200 uses at 50 each.
        super(0, 0, Item.ToolMaterial.STONE);
        this.func_77656_e(27);
        this.setUnlocalizedName(Ic2ItemLang.treeTapElectric);
        this.field_77864_a = 0.0F;
        this.operationEnergyCost = 50;
        this.maxCharge = 10000;
        this.tier = 1;
        this.transferLimit = 100;
    }

    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        if (this.isImport(stack)) {
            tooltip.add(Ic2InfoLang.treeTapEffect.getLocalized());
        }

    }

    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (worldIn.func_180495_p(pos).func_177230_c() == Ic2States.rubberWood.func_177230_c()) {
            // With less than 50 stored, the method returns PASS and nothing is extracted.
            if (!ElectricItem.manager.canUse(stack, this.operationEnergyCost)) {
                return EnumActionResult.PASS;
            } else {
                // Only the side where this is true drains energy and hands out items, so one click
                // charges once.
                boolean server = IC2.platform.isSimulating();
                List<ItemStack> list = new ArrayList<>();
                // In import mode the extracted items are collected here and put straight into the player's inventory
                EnumActionResult didSomething = ItemToolTreetap.attemptExtract(stack, playerIn, worldIn, pos, facing, this.isImport(stack) ? list : null);
                // A failed or passing extraction costs no energy.
                if (didSomething == EnumActionResult.SUCCESS && server) {
                    ElectricItem.manager.use(stack, this.operationEnergyCost, playerIn);
                    for (ItemStack item : list) {
                        // When the inventory call returns false, the stack is passed to
                        // func_71019_a instead.
                        if (!playerIn.field_71071_by.func_70441_a(item)) {
                            playerIn.func_71019_a(item, false);
                        }
                    }
                }

                // The extraction result is returned unchanged on both sides.
                return didSomething;
            }
        } else {
            return EnumActionResult.PASS;
        }
    }

    @Override
    public List<Integer> getValidVariants() {
        // There is a single variant, meta 0; getTexture ignores meta anyway.
        return Arrays.asList(0);
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        return Ic2Icons.getTextures("i1")[36];
    }

    public EnumEnchantmentType getType(ItemStack item) {
        return EnumEnchantmentType.BREAKABLE;
    }

    public boolean isSpecialSupported(ItemStack item, Enchantment ench) {
        // Enchantments.field_185308_t is accepted here; any other enchantment falls to the
        // parent's rules.
        if (ench == Enchantments.field_185308_t) {
            return true;
        } else {
            return super.isSpecialSupported(item, ench);
        }
    }

    public boolean isImport(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74767_n("Import");
    }
}
