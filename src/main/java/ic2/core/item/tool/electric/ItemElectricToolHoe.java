/*
 * Implements a single-variant electric hoe that spends stored energy instead of durability. Using
 * it on a block first posts Forge's UseHoeEvent so listeners can cancel, deny or handle the
 * tilling. Only then is 50 units drawn on the server, and the block is converted only if no
 * listener handled it. Breaking a block that has nonzero hardness also costs energy, while hitting
 * entities costs nothing. In the main hand it adds a zero attack-damage modifier and an
 * attack-speed modifier taken from the iron tool material.
 */
package ic2.core.item.tool.electric;

import com.google.common.collect.Multimap;

import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.item.base.ItemElectricTool;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IStaticTexturedItem;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDirt;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.UseHoeEvent;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemElectricToolHoe extends ItemElectricTool
  implements IStaticTexturedItem {
  public ItemElectricToolHoe() {
    super(0.0F, -3.0F, Item.ToolMaterial.IRON);

    setUnlocalizedName(Ic2ItemLang.hoeElectric);

    this.maxCharge = 10000;
    this.transferLimit = 100;
    this.tier = 1;
    this.field_77864_a = 16.0F;

    // With a 10000 charge, 50 units per operation gives 200 operations.
    this.operationEnergyCost = 50;
  }

  public boolean canHarvestBlock(IBlockState state, ItemStack stack)
  {
    return Ic2Items.bronzeHoe.func_150998_b(state);
  }

  public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker)
  {
    // Returns true without drawing any energy.
    return true;
  }

  public boolean func_179218_a(ItemStack stack, World worldIn, IBlockState blockIn, BlockPos pos, EntityLivingBase entityLiving)
  {
    // Blocks with zero hardness cost nothing; a player pays through use, and any other entity's
    // holder is discharged directly at this tool's tier.
    if (blockIn.func_185887_b(worldIn, pos) != 0.0D) {
      if ((entityLiving instanceof EntityPlayer))
        ElectricItem.manager.use(stack, this.operationEnergyCost, entityLiving);
      else {
        ElectricItem.manager.discharge(stack, this.operationEnergyCost, this.tier, true, false, false);
      }
    }
    return true;
  }

  public boolean func_150897_b(IBlockState blockIn)
  {
    Material mat = blockIn.func_185904_a();

    // Only these two materials report true; all others report false.
    return (mat == Material.field_151577_b) || (mat == Material.field_151572_C);
  }

  public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot equipmentSlot) {
    Multimap<String, AttributeModifier> multimap = super.func_111205_h(equipmentSlot);

    if (equipmentSlot == EntityEquipmentSlot.MAINHAND) {
      // Both modifiers use operation 0; the speed amount is the iron material's value minus 4.
      multimap.put(SharedMonsterAttributes.field_111264_e.func_111108_a(), new AttributeModifier(field_111210_e, "Weapon modifier", 0.0D, 0));

      multimap.put(SharedMonsterAttributes.field_188790_f.func_111108_a(), new AttributeModifier(field_185050_h, "Weapon modifier", Item.ToolMaterial.IRON.func_78000_c() - 4.0D, 0));
    }

    return multimap;
  }

  public List<Integer> getValidVariants()
  {
    return Arrays.asList(0);
  }

  @SideOnly(Side.CLIENT)
  public TextureAtlasSprite getTexture(int meta)
  {
    // Always texture 37, matching the single variant 0.
    return Ic2Icons.getTextures("i1")[37];
  }

  public EnumEnchantmentType getType(ItemStack item)
  {
    return EnumEnchantmentType.BREAKABLE;
  }

  public boolean isSpecialSupported(ItemStack item, Enchantment ench) {
    // Accepts this one enchantment beyond whatever the superclass allows.
    if (ench == Enchantments.field_185308_t) {
      return true;
    }

    return super.isSpecialSupported(item, ench);
  }

  public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
  {
    // The permission check runs on the neighbouring position on the clicked face; a refusal
    // returns FAIL before any event or energy use.
    if (!playerIn.func_175151_a(pos.func_177972_a(facing), facing, stack)) {
      return EnumActionResult.FAIL;
    }

    UseHoeEvent event = new UseHoeEvent(playerIn, stack, worldIn, pos);

    // A cancelled event or a DENY result returns PASS without touching energy or the block.
    if (MinecraftForge.EVENT_BUS.post(event)) {
      return EnumActionResult.PASS;
    }
    if (event.getResult() == Event.Result.DENY) {
      return EnumActionResult.PASS;
    }
    // The rendering side reports SUCCESS without spending; only the other side draws the energy.
    if (IC2.platform.isRendering()) {
      return EnumActionResult.SUCCESS;
    }
    // If the charge cannot cover 50 units, nothing changes and PASS is returned.
    if (!ElectricItem.manager.use(stack, this.operationEnergyCost, playerIn)) {
      return EnumActionResult.PASS;
    }
    // An allowed UseHoeEvent means a listener tilled the block, so the use succeeds for that cost.
    if (event.getResult() == Event.Result.ALLOW) {
      return EnumActionResult.SUCCESS;
    }
    IBlockState state = worldIn.func_180495_p(pos);
    Block block = state.func_177230_c();

    // Tilling needs a face other than DOWN and the position above to pass the func_175623_d check.
    if ((facing != EnumFacing.DOWN) && 
      (worldIn.func_175623_d(pos.func_177984_a())))
    {
      if ((block == Blocks.field_150349_c) || (block == Blocks.field_185774_da)) {
        worldIn.func_175656_a(pos, Blocks.field_150458_ak.func_176223_P());
        return EnumActionResult.SUCCESS;
      }if (block == Blocks.field_150346_d)
        switch (state.func_177229_b(BlockDirt.field_176386_a)) {
        // Plain dirt becomes the same tilled state as the two blocks above.
        case DIRT:
          worldIn.func_175656_a(pos, Blocks.field_150458_ak.func_176223_P());
          return EnumActionResult.SUCCESS;
        // Coarse dirt is only turned back into plain dirt; any other dirt type falls through to
        // PASS.
        case COARSE_DIRT:
          worldIn.func_175656_a(pos, Blocks.field_150346_d.func_176223_P()
            .func_177226_a(BlockDirt.field_176386_a, BlockDirt.DirtType.DIRT));

          return EnumActionResult.SUCCESS;
        default:
          break;
        }
    }
    return EnumActionResult.PASS;
  }
}
