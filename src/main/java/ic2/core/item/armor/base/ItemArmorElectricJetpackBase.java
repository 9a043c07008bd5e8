/*
 * An electric jetpack that can carry a piece of armor stored in its item NBT. When armor is
 * stored, protection, the armor display, damage, tooltip and model all come from that armor;
 * otherwise the base jetpack behavior applies. Jetpack fuel is the item's electric charge, and the
 * durability bar shows the charge used. A static registry of armor stacks sets which armored
 * variants are listed. Model locations are cached when created and looked up later by the stored
 * armor.
 */
package ic2.core.item.armor.base;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.classic.item.IElectricTool;
import ic2.api.item.ElectricItem;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.IFilter;
import ic2.core.item.render.model.JetpackModel;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.IAdvancedTexturedItem;
import ic2.core.platform.textures.obj.ICustomModeledItem;
import ic2.core.util.helpers.ItemWithMeta;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ISpecialArmor;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class ItemArmorElectricJetpackBase extends ItemArmorJetpackBase
		implements IDamagelessElectricItem, ICustomModeledItem, IElectricTool, IAdvancedTexturedItem {

	public ItemArmorElectricJetpackBase(int index, EntityEquipmentSlot equipmentSlotIn) {
		super(index, equipmentSlotIn);
		// A max damage of 0 gives the item no durability of its own. The bar shows charge instead.
		this.func_77656_e(0);
	}

	/**
	 * These two lists run in step: index i of the filters matches index i of the armors, because
	 * addArmor appends to both.
	 */
	public static List<ItemStack> jetpackArmors = new ArrayList<ItemStack>();
	public static List<IFilter> jetpackFilters = new ArrayList<IFilter>();

	/**
	 * Null is ignored. Adding the same armor twice registers it twice.
	 */
	public static void addArmor(ItemStack stack) {
		if (stack == null)
			return;
		jetpackArmors.add(stack);
		jetpackFilters.add(new BasicItemFilter(stack));
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip,
			Map<ToolTipType, List<String>> sortedTooltip) {
		super.onSortedItemToolTip(stack, player, debugTooltip, tooltip, sortedTooltip);
		List<String> altTip = sortedTooltip.get(ToolTipType.Alt);
		// Shows the stored armor's name and its remaining durability over the maximum. For
		// example, a max of 240 with 40 damage reads 200 of 240.
		ItemStack armor = getArmor(stack);
		if (armor != null) {
			int max = armor.func_77958_k();
			altTip.add(Ic2InfoLang.jetpackArmor.getLocalizedFormatted(armor.func_82833_r()));
			altTip.add(Ic2InfoLang.jetpackArmorDurability
					.getLocalizedFormatted(max - armor.func_77952_i(), armor.func_77958_k()));
			altTip.add("");
		}
		if (isArmorRecipe(stack)) {
			tooltip.add(Ic2InfoLang.jetpackRecipe.getLocalized());
		}
	}

	public static void addJetpackArmor(ItemStack jetpack, ItemStack armor) {
		// Passing null armor removes the stored armor. Otherwise the armor is written into a new
		// compound, which replaces any earlier one.
		if (armor == null) {
			NBTTagCompound data = StackUtil.getOrCreateNbtData(jetpack);
			data.func_82580_o("JetpackArmor");
			return;
		}
		NBTTagCompound data = new NBTTagCompound();
		armor.func_77955_b(data);
		jetpack.func_77983_a("JetpackArmor", data);
	}

	public static ItemStack getArmor(ItemStack jetpack) {
		// Each call rebuilds a new stack from NBT. Changes to it persist only after
		// addJetpackArmor writes it back.
		NBTTagCompound data = StackUtil.getNbtData(jetpack);
		if (data.func_74764_b("JetpackArmor"))
			return ItemStack.func_77949_a(data.func_74775_l("JetpackArmor"));
		return null;
	}

	public static void addMarkArmorRecipe(ItemStack jetpack, boolean recipe) {
		StackUtil.getOrCreateNbtData(jetpack).func_74757_a("Recipe", recipe);
	}

	/**
	 * An absent flag reads as false.
	 */
	public static boolean isArmorRecipe(ItemStack jetpack) {
		return StackUtil.getNbtData(jetpack).func_74767_n("Recipe");
	}

	@Override
	public ISpecialArmor.ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage,
			int slot) {
		ItemStack stack = getArmor(armor);
		if (stack != null) {
			// The stored item must be ItemArmor, or the cast fails. For example, a reduction of 8
			// gives a ratio of 0.32, and 240 max with 40 damage gives a limit of 201.
			ItemArmor item = (ItemArmor) stack.func_77973_b();
			// Absorbs the armor's damage reduction over 25 per point, limited to its remaining
			// durability plus one.
			return new ISpecialArmor.ArmorProperties(0, item.field_77879_b / 25.0D, stack.func_77958_k() + 1 - stack.func_77952_i());
		} else
			return super.getProperties(player, armor, source, damage, slot);
	}

	@Override
	public int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot) {
		ItemStack stack = getArmor(armor);
		if (stack != null) {
			ItemArmor item = (ItemArmor) stack.func_77973_b();
			return item.field_77879_b;
		} else
			return super.getArmorDisplay(player, armor, slot);
	}

	@Override
	public void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot) {
		ItemStack armor = getArmor(stack);
		if (armor != null) {
			// Damage goes to a rebuilt copy of the armor, which is stored back, or removed once it
			// breaks.
			armor.func_77972_a(damage, entity);
			// A stack count of zero after damage means the armor broke, so its tag is cleared.
			if (armor.field_77994_a <= 0)
				addJetpackArmor(stack, null);
			else
				addJetpackArmor(stack, armor);
		}
		// The base damage handling runs whether or not armor is stored.
		super.damageArmor(entity, stack, source, damage, slot);
	}

	@Override
	public List<Integer> getValidVariants() {
		return new ArrayList<Integer>();
	}

	@Override
	public List<ItemStack> getValidItemTypes() {
		// Lists the plain jetpack plus one variant per registered armor, so 3 registered armors
		// give 4 stacks.
		List<ItemStack> list = new ArrayList<ItemStack>();
		list.add(new ItemStack(this, 1, 0));
		for (int i = 0; i < jetpackArmors.size(); i++) {
			ItemStack stack = new ItemStack(this, 1, 0);
			addJetpackArmor(stack, jetpackArmors.get(i));
			list.add(stack);
		}
		return list;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public BaseModel getModelFromItem(ItemStack item) {
		ItemStack stack = getArmor(item);
		if (stack == null)
			return new JetpackModel(Ic2Icons.getTextures("i2")[index]);
		return new JetpackModel(new ItemWithMeta(stack), Ic2Icons.getTextures("i2")[45]);
	}

	/**
	 * This cache is filled by createResourceLocationForStack and read by
	 * getResourceLocationForStack. The null key holds the plain location, so a lookup returns null
	 * for any variant not created first.
	 */
	Map<ItemWithMeta, ModelResourceLocation> locations = new HashMap<ItemWithMeta, ModelResourceLocation>();

	@Override
	@SideOnly(Side.CLIENT)
	public ModelResourceLocation createResourceLocationForStack(ItemStack stack) {
		ResourceLocation resource = getRegistryName();
		String name = func_77667_c(stack);
		ItemStack armor = getArmor(stack);
		if (armor == null) {
			ModelResourceLocation location = new ModelResourceLocation(
					resource.func_110624_b() + name.substring(name.indexOf(".") + 1), "inventory");
			locations.put(null, location);
			return location;
		}
		String armorName = armor.func_77977_a();
		ItemWithMeta meta = new ItemWithMeta(armor);
		// An armored variant adds ":" and its armor's translation key after the first dot.
		ModelResourceLocation location = new ModelResourceLocation(resource.func_110624_b()
				+ name.substring(name.indexOf(".") + 1) + ":" + armorName.substring(armorName.indexOf(".") + 1),
				"inventory");
		locations.put(meta, location);
		return location;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public ModelResourceLocation getResourceLocationForStack(ItemStack stack) {
		ItemStack armor = getArmor(stack);
		// Holding Shift, or having no armor stored, shows the plain model.
		if (GuiScreen.func_146272_n() || armor == null)
			return locations.get(null);
		return locations.get(new ItemWithMeta(armor));
	}

	@Override
	public int getMaxFuel(ItemStack stack) {
		return (int) getMaxCharge(stack);
	}

	@Override
	public int getFuel(ItemStack stack) {
		return (int) ElectricItem.manager.getCharge(stack);
	}

	@Override
	public void useEnergy(EntityPlayer player, ItemStack stack, int amount) {
		// If the full amount cannot be used, whatever charge remains, up to that amount, is
		// drained instead.
		boolean did = ElectricItem.manager.use(stack, amount, player);
		if (!did)
			ElectricItem.manager.discharge(stack, amount, Integer.MAX_VALUE, true, false, false);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_150895_a(Item itemIn, CreativeTabs tab, List<ItemStack> subItems) {
		ItemStack empty = new ItemStack(this);
		ItemStack full = new ItemStack(this);
		// The creative tab shows two stacks, one fully discharged and one fully charged.
		ElectricItem.manager.discharge(empty, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false, false);
		ElectricItem.manager.charge(full, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false);
		subItems.add(empty);
		subItems.add(full);
	}

	@Override
	public EnumEnchantmentType getType(ItemStack item) {
		// Head, chest, legs and feet map to their armor enchantment types. Any other slot falls
		// back to general armor.
		switch (this.field_77881_a) {
		case CHEST:
			return EnumEnchantmentType.ARMOR_CHEST;
		case FEET:
			return EnumEnchantmentType.ARMOR_FEET;
		case HEAD:
			return EnumEnchantmentType.ARMOR_HEAD;
		case LEGS:
			return EnumEnchantmentType.ARMOR_LEGS;
		}
		return EnumEnchantmentType.ARMOR;
	}

	@Override
	public boolean isSpecialSupported(ItemStack item, Enchantment ench) {
		return false;
	}

	@Override
	public boolean isExcluded(ItemStack item, Enchantment ench) {
		// Two specific enchantments are blocked. All others are left to the rest of the enchanting
		// rules.
		if (ench == Enchantments.field_92091_k || ench == Enchantments.field_185296_A)
			return true;
		return false;
	}

	@Override
	public boolean showDurabilityBar(ItemStack stack) {
		return true;
	}

	@Override
	public double getDurabilityForDisplay(ItemStack stack) {
		// The bar shows the fraction of charge used, so 30000 of 100000 charge shows 0.7.
		return 1.0D - (ElectricItem.manager.getCharge(stack) / getMaxCharge(stack));
	}

}
