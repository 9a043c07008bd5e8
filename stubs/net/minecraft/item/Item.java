// Stand-in for Minecraft 1.10.2 with Forge: Item, the item registry (by name) and the hooks items override, with plain defaults.
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class Item {
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<ResourceLocation, Item>();
    /**
     * Minecraft uses fixed UUID constants for these two modifiers; this stub derives them from
     * names, so the values differ.
     */
    protected static final UUID field_111210_e = UUID.nameUUIDFromBytes("Weapon damage".getBytes());
    protected static final UUID field_185050_h = UUID.nameUUIDFromBytes("Weapon speed".getBytes());
    protected static Random field_77697_d = new Random();
    protected int field_77777_bU = 64;
    private int maxDamage;
    protected boolean field_77787_bX;
    private Item containerItem;
    private String unlocalizedName;
    private ResourceLocation registryName;
    private boolean canRepair = true;

    static {
        try {
            Class.forName("net.minecraft.init.Items"); // the vanilla items are registered as soon as items exist
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The name GameRegistry.register files the item under. */
    public Item setRegistryName(String name) {
        // Forge throws when a registry name is already set and prefixes a bare name with the
        // active mod's id; this stub does neither.
        registryName = new ResourceLocation(name);
        return this;
    }

    public ResourceLocation getRegistryName() { return registryName; }

    /**
     * Looks up by registry name only; Minecraft also tries the text as a numeric item id.
     */
    public static Item func_111206_d(String name) { return field_150901_e.func_82594_a(new ResourceLocation(name)); }

    public static Item func_150898_a(Block block) {
        for (Item item : field_150901_e) if (item instanceof ItemBlock && ((ItemBlock) item).field_150939_a == block) return item;
        return null;
    }

    public Item func_77625_d(int size) {
        field_77777_bU = size;
        return this;
    }

    public int getItemStackLimit(ItemStack stack) { return field_77777_bU; }

    public Item func_77656_e(int damage) {
        maxDamage = damage;
        return this;
    }

    public int func_77612_l() { return maxDamage; }

    public int getMaxDamage(ItemStack stack) { return func_77612_l(); }

    public boolean func_77645_m() { return maxDamage > 0 && !field_77787_bX; }

    public boolean isRepairable() { return canRepair && func_77645_m(); }

    public Item setNoRepair() {
        canRepair = false;
        return this;
    }

    public boolean isDamaged(ItemStack stack) { return stack.func_77952_i() > 0; }

    /**
     * Forge raises a negative damage to 0 here; this stub keeps it.
     */
    public void setDamage(ItemStack stack, int damage) { stack.itemDamage = damage; }

    public boolean showDurabilityBar(ItemStack stack) { return isDamaged(stack); }

    public double getDurabilityForDisplay(ItemStack stack) { return (double) stack.func_77952_i() / stack.func_77958_k(); }

    public Item func_77627_a(boolean subtypes) {
        field_77787_bX = subtypes;
        return this;
    }

    public boolean func_77614_k() { return field_77787_bX; }

    public int func_77647_b(int damage) { return 0; }

    public int getMetadata(ItemStack stack) { return stack.func_77952_i(); }

    public Item func_77642_a(Item container) {
        containerItem = container;
        return this;
    }

    public boolean func_77634_r() { return containerItem != null; }

    public boolean hasContainerItem(ItemStack stack) { return func_77634_r(); }

    public ItemStack getContainerItem(ItemStack stack) { return hasContainerItem(stack) ? new ItemStack(containerItem) : null; }

    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    public String func_77658_a() { return "item." + unlocalizedName; }

    public String func_77667_c(ItemStack stack) { return func_77658_a(); }

    public String func_77657_g(ItemStack stack) { return func_77667_c(stack); }

    public String func_77653_i(ItemStack stack) { return I18n.func_74838_a(func_77657_g(stack) + ".name").trim(); }

    public EnumRarity func_77613_e(ItemStack stack) { return stack.func_77948_v() ? EnumRarity.RARE : EnumRarity.COMMON; }

    public void func_150895_a(Item item, CreativeTabs tab, List<ItemStack> list) { list.add(new ItemStack(item)); }

    public void func_77624_a(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {}

    public ActionResult<ItemStack> func_77659_a(ItemStack stack, World world, EntityPlayer player, EnumHand hand) {
        return new ActionResult<ItemStack>(EnumActionResult.PASS, stack);
    }

    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    public EnumActionResult onItemUseFirst(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        return EnumActionResult.PASS;
    }

    public boolean doesSneakBypassUse(ItemStack stack, IBlockAccess world, BlockPos pos, EntityPlayer player) { return false; }

    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entity) { return stack; }

    public int func_77626_a(ItemStack stack) { return 0; }

    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.NONE; }

    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) { return false; }

    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) { return false; }

    public float func_150893_a(ItemStack stack, IBlockState state) { return 1.0F; }

    public boolean func_150897_b(IBlockState state) { return false; }

    public boolean canHarvestBlock(IBlockState state, ItemStack stack) { return func_150897_b(state); }

    public Multimap<String, AttributeModifier> func_111205_h(EntityEquipmentSlot slot) { return HashMultimap.create(); }

    public int getHarvestLevel(ItemStack stack, String toolClass) { return -1; }

    public Set<String> getToolClasses(ItemStack stack) { return Collections.emptySet(); }

    /**
     * Always false here; Forge compares the slot EntityLiving picks for the stack, so a plain item
     * is valid for the main hand.
     */
    public boolean isValidArmor(ItemStack stack, EntityEquipmentSlot slot, Entity entity) { return false; }

    /** Whether the enchanting table may put the enchantment on the stack (plain items take none here). */
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return false; }

    /** Called each tick for a worn armour piece. */
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {}

    public ICapabilityProvider initCapabilities(ItemStack stack, NBTTagCompound nbt) { return null; }

    /** Item.ToolMaterial: uses, dig speed and attack damage of a tool material. */
    public static class ToolMaterial {
        /**
         * A class here without harvest level or enchantability; in Minecraft ToolMaterial is an
         * enum that carries both.
         */
        public static final ToolMaterial WOOD = new ToolMaterial(59, 2.0F, 0.0F);
        public static final ToolMaterial STONE = new ToolMaterial(131, 4.0F, 1.0F);
        public static final ToolMaterial IRON = new ToolMaterial(250, 6.0F, 2.0F);
        private final int maxUses;
        private final float efficiency, damage;

        public ToolMaterial(int maxUses, float efficiency, float damage) {
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.damage = damage;
        }

        public int func_77997_a() { return maxUses; }

        public float func_77998_b() { return efficiency; }

        public float func_78000_c() { return damage; }
    }
}
