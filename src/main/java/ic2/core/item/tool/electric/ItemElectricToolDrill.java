/*
 * Defines a two-variant electric drill whose variant number (0 or 1, kept fixed because setDamage
 * is empty) sets its energy cost, harvest level, speed and name. Variant 1 also reads two NBT
 * flags: "dirtMode" slows one material, and "Rockcutter" swaps its speed for a fixed table based
 * on the shared rocks set. onLoad, run through IBootable, registers the two stacks and fills that
 * set, so Rockcutter speeds depend on it having run. Using the drill on a block with the alt key
 * down, while a scanner sits in the hotbar or the fallback slot, averages ore values over a box
 * behind the clicked face. The IMiningDrill methods turn enchantment levels into extra speed and
 * energy.
 */
package ic2.core.item.tool.electric;

import com.google.common.collect.ImmutableSet;

import ic2.api.classic.item.IMiningDrill;
import ic2.api.classic.item.IScannerItem;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.item.base.ItemElectricTool;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IStaticTexturedItem;
import ic2.core.util.helpers.AabbUtil;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;
import ic2.core.util.obj.ToolTipType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemElectricToolDrill extends ItemElectricTool
  implements IStaticTexturedItem, IBootable, IMiningDrill {
  /**
   * Static and shared by every drill; only onLoad adds to it, so before that a Rockcutter drill
   * gets speed 1 on every block.
   */
  public static Set<IBlockState> rocks = new HashSet<>();

  public ItemElectricToolDrill() {
    super(0.0F, -3.0F, Item.ToolMaterial.IRON);
    func_77627_a(true);
    setUnlocalizedName(Ic2ItemLang.drillItem);
    this.field_77865_bY = 1.0F;

    // At the 50 units variant 0 spends per use, a full 10000 charge covers 200 uses; at 80 units
    // variant 1 covers 125.
    this.maxCharge = 10000;
    this.transferLimit = 100;
    this.tier = 1;
  }

  public void onLoad() {
    Ic2Items.electricDrill = new ItemStack(this, 1, 0);
    Ic2Items.diamondDrill = new ItemStack(this, 1, 1);

    // Adds the states for metadata 0, 1, 3 and 5 of one block, plus another block's default state;
    // the Rockcutter check matches exact states, so other metadata values are not included.
    int[] meta = { 0, 1, 3, 5 };

    for (int i = 0; i < meta.length; i++) {
      rocks.add(Blocks.field_150348_b.func_176203_a(meta[i]));
    }

    rocks.add(Blocks.field_150343_Z.func_176223_P());
  }

  public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
    // Only variant 1 gets these lines, because only it reads the two NBT flags.
    if (stack.func_77960_j() == 1) {
      NBTTagCompound nbt = StackUtil.getNbtData(stack);

      tooltip.add((nbt.func_74767_n("dirtMode") ? Ic2InfoLang.enableDrillMode : Ic2InfoLang.disableDrillMode)
        .getLocalized());

      if (nbt.func_74767_n("Rockcutter")) {
        tooltip.add(Ic2InfoLang.drillRockCutter.getLocalized());
      }

      // Expects sortedTooltip to already hold a list under ToolTipType.Ctrl.
      List<String> ctrlTip = sortedTooltip.get(ToolTipType.Ctrl);
      ctrlTip.add(Ic2Lang.onItemRightClick.getLocalized());
      ctrlTip.add(Ic2Lang.pressTo.getLocalizedFormatted(
        IC2.keyboard.getKeyName(2), Ic2InfoLang.drillModeSwitch.getLocalized()));
      ctrlTip.add("");
      ctrlTip.add(Ic2Lang.onBlockClick.getLocalized());
      ctrlTip.add(Ic2Lang.pressTo.getLocalizedFormatted(
        IC2.keyboard.getKeyName(0), Ic2InfoLang.drillProbing.getLocalized()));
    }
  }

  public boolean canHarvestBlock(IBlockState state, ItemStack stack)
  {
    return (Ic2Items.bronzePickaxe.func_150998_b(state)) || 
      (Ic2Items.bronzeShovel.func_150998_b(state));
  }

  public int getHarvestLevel(ItemStack stack, String toolClass)
  {
    // Any tool class except pickaxe and shovel gets -1; variant 0 reports level 2 and every other
    // metadata value reports 3.
    if ((!toolClass.equals("pickaxe")) && 
      (!toolClass.equals("shovel"))) {
      return -1;
    }

    int metadata = stack.func_77960_j();

    return metadata == 0 ? 2 : 3;
  }

  public Set<String> getToolClasses(ItemStack stack)
  {
    return ImmutableSet.of("pickaxe", "shovel");
  }

  public int getEnergyCost(ItemStack stack)
  {
    if (stack.func_77960_j() == 0) {
      return 50;
    }

    // Any non-zero metadata lands here: 20 units with Rockcutter set, otherwise 80.
    return StackUtil.getNbtData(stack).func_74767_n("Rockcutter") ? 20 : 80;
  }

  public float getMiningSpeed(ItemStack stack)
  {
    return stack.func_77960_j() == 0 ? 8.0F : 16.0F;
  }

  public float func_150893_a(ItemStack stack, IBlockState state)
  {
    float result = super.func_150893_a(stack, state);

    if (stack.func_77960_j() == 1) {
      NBTTagCompound nbt = StackUtil.getNbtData(stack);

      // dirtMode divides the base speed by 8, e.g. 16 becomes 2, but a set Rockcutter flag then
      // replaces the result entirely with 60 for a listed rock state or 1 for anything else.
      if ((nbt.func_74767_n("dirtMode")) && (state.func_185904_a() == Material.field_151578_c)) {
        result /= 8.0F;
      }

      if (nbt.func_74767_n("Rockcutter")) {
        if (rocks.contains(state)) {
          return 60.0F;
        }

        return 1.0F;
      }

    }

    return result;
  }

  public ActionResult<ItemStack> func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn, EnumHand hand)
  {
    // Only variant 1, and only on the simulating side. The mode-switch key wins over alt; alt with
    // a scanner returns SUCCESS here without changing the stack, because the probe itself runs
    // when the drill is used on a block.
    if ((itemStackIn.func_77960_j() == 1) && (IC2.platform.isSimulating())) {
      if (IC2.keyboard.isModeSwitchKeyDown(playerIn)) {
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(itemStackIn);

        // A missing key reads as false, so the first toggle turns dirtMode on.
        boolean result = !nbt.func_74767_n("dirtMode");
        nbt.func_74757_a("dirtMode", result);
        IC2.platform.messagePlayer(playerIn, new LocaleComp[] { result ? Ic2InfoLang.enableDrillMode : Ic2InfoLang.disableDrillMode });

        return ActionResult.newResult(EnumActionResult.SUCCESS, itemStackIn);
      }if ((IC2.keyboard.isAltKeyDown(playerIn)) && 
        (getScanner(playerIn.field_71071_by) != null)) {
        return ActionResult.newResult(EnumActionResult.SUCCESS, itemStackIn);
      }
    }

    return ActionResult.newResult(EnumActionResult.PASS, itemStackIn);
  }

  public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer playerIn, World worldIn, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
    if (IC2.keyboard.isAltKeyDown(playerIn)) {
      ItemStack scanner = getScanner(playerIn.field_71071_by);

      // The rendering side only reports whether a scanner exists; the scan and its message happen
      // on the other side.
      if (IC2.platform.isRendering()) {
        return scanner != null ? EnumActionResult.SUCCESS : EnumActionResult.PASS;
      }
      if (scanner != null) {
        IScannerItem item = (IScannerItem)scanner.func_77973_b();
        // startLayerScan is called before chargeFromArmor, and a range of 0 or less ends in PASS
        // with no message.
        int range = item.startLayerScan(scanner);

        ElectricItem.manager.chargeFromArmor(scanner, playerIn);
        if (range > 0) {
          // The box starts at the clicked block, is widened by 1 along each of the two axes other
          // than the face's axis, then grows 3 + range blocks away from the clicked face, into the
          // block.
          EnumFacing.Axis axis = facing.func_176740_k();
          AabbUtil.BoundingBox box = new AabbUtil.BoundingBox(pos);
          for (EnumFacing.Axis iter : EnumFacing.Axis.values()) {
            if (axis != iter) {
              box.expandAxis(iter, 1);
            }
          }
          box.expand(facing.func_176734_d(), 3 + range);

          double found = 0.0D;

          double value = 0.0D;

          // The message shows the mean ore value times 1000, truncated; e.g. a summed value of
          // 0.54 over 27 positions gives 0.02 × 1000 = 20.
          for (BlockPos check : box) {
            value += item.getOreValue(scanner, worldIn.func_180495_p(check));
            found += 1.0D;
          }

          IC2.platform.messagePlayer(playerIn, Ic2InfoLang.drillProbeResult
            .getLocalizedFormatted(3 + range, (int)(value / found * 1000.0D)));
          return EnumActionResult.SUCCESS;
        }
      }
    }
    return EnumActionResult.PASS;
  }

  /**
   * Checks hotbar slots 0 to 8 in order and takes the first scanner found; the second slot is read
   * only when none matched, and null means no scanner.
   */
  public ItemStack getScanner(InventoryPlayer inventory) {
    ItemStack result = null;
    for (int i = 0; i < 9; i++) {
      ItemStack stack = inventory.func_70301_a(i);
      if ((stack != null) && ((stack.func_77973_b() instanceof IScannerItem))) {
        result = stack;
        break;
      }
    }
    if (result == null) {
      ItemStack stack = inventory.field_70458_d.func_184592_cb();
      if ((stack != null) && ((stack.func_77973_b() instanceof IScannerItem))) {
        result = stack;
      }
    }
    return result;
  }

  @SideOnly(Side.CLIENT)
  public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems)
  {
    // For each of the two variants, adds a fully drained stack followed by a fully charged one.
    for (int i = 0; i < 2; i++) {
      ItemStack empty = new ItemStack(this, 1, i);
      ItemStack full = new ItemStack(this, 1, i);

      ElectricItem.manager.discharge(empty, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false, false);
      ElectricItem.manager.charge(full, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false);

      subItems.add(empty);
      subItems.add(full);
    }
  }

  public LocaleComp getLangComponent(ItemStack stack)
  {
    switch (stack.func_77960_j()) {
    case 0:
      return Ic2ItemLang.drillElectric;
    case 1:
      return StackUtil.getNbtData(stack).func_74767_n("Rockcutter") ? Ic2ItemLang.drillJack : Ic2ItemLang.drillDiamond;
    }
    return super.getLangComponent(stack);
  }

  /**
   * Left empty so damage calls never change the metadata that selects the variant.
   */
  public void setDamage(ItemStack stack, int damage)
  {
  }

  public List<Integer> getValidVariants() {
    return Arrays.asList(0, 1);
  }

  @SideOnly(Side.CLIENT)
  public TextureAtlasSprite getTexture(int meta)
  {
    // Texture index is 32 + meta, so variant 0 uses 32 and variant 1 uses 33.
    return Ic2Icons.getTextures("i1")[(32 + meta)];
  }

  public boolean isBasicDrill(ItemStack drill)
  {
    // True only for variant 0 when func_77948_v returns false.
    return (drill.func_77960_j() == 0) && (!drill.func_77948_v());
  }

  public int getExtraSpeed(ItemStack drill)
  {
    int pointBoost = getPointBoost(drill);

    if (drill.func_77960_j() == 1) {
      // Variant 1 adds a base of 3, e.g. enchantment level 2 gives 3 + (2×2 + 1) = 8.
      return 3 + pointBoost;
    }
    return 0 + pointBoost;
  }

  private int getPointBoost(ItemStack drill)
  {
    int lvl = EnchantmentHelper.func_77506_a(Enchantments.field_185305_q, drill);
    if (lvl <= 0) {
      return 0;
    }

    // Level 0 or less gives no boost; otherwise level² + 1, so level 1 gives 2 and level 3 gives
    // 10.
    return lvl * lvl + 1;
  }

  public int getExtraEnergyCost(ItemStack drill)
  {
    // Example: first enchantment level 0 and second level 3 give points = 1 − 18 = −17; variant 1
    // raises this to −3 and clamps it to 0, and variant 0 also returns 0.
    int points = getEnergyChange(drill);

    if (drill.func_77960_j() == 1) {
      points += 14;

      if (points < 0) {
        return 0;
      }
      return points;
    }

    if (points > 0) {
      return points;
    }
    return 0;
  }

  public int getEnergyChange(ItemStack drill)
  {
    int eff = EnchantmentHelper.func_77506_a(Enchantments.field_185305_q, drill);
    int unb = EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, drill);

    // Unlike getPointBoost, a level of 0 still yields 1 point, and the second enchantment
    // subtracts 2 × level², e.g. levels 2 and 1 give 5 − 2 = 3.
    int points = eff * eff + 1;
    points -= unb * (unb + unb);

    return points;
  }

  public void useDrill(ItemStack drill) {
    // canMine and useDrill both take getEnergyCost, so the amount checked matches the amount
    // drawn.
    ElectricItem.manager.use(drill, getEnergyCost(drill), null);
  }

  public boolean canMine(ItemStack drill) {
    return ElectricItem.manager.canUse(drill, getEnergyCost(drill));
  }

  public EnumEnchantmentType getType(ItemStack item)
  {
    return EnumEnchantmentType.DIGGER;
  }

  public boolean canMineBlock(ItemStack drill, IBlockState state, IBlockAccess access, BlockPos pos) {
    // Leaves the decision to Forge's harvest check for this stack at that position.
    return ForgeHooks.canToolHarvestBlock(access, pos, drill);
  }
}
