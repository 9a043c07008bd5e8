// Stand-in for Minecraft 1.10.2 with Forge: ItemStack, an item with a public stack size, a damage value and NBT; null is the empty stack.
package net.minecraft.item;

import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Enchantments;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public final class ItemStack {
    public int field_77994_a;
    private Item item;
    int itemDamage;
    private NBTTagCompound stackTagCompound;
    private ICapabilityProvider capabilities;

    public ItemStack(Block block) { this(block, 1); }

    public ItemStack(Block block, int size) { this(block, size, 0); }

    public ItemStack(Block block, int size, int meta) { this(Item.func_150898_a(block), size, meta); }

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int size) { this(item, size, 0); }

    /**
     * Minecraft raises a negative meta to 0; this stub keeps it.
     */
    public ItemStack(Item item, int size, int meta) {
        this.item = item;
        this.field_77994_a = size;
        this.itemDamage = meta;
        this.capabilities = item == null ? null : item.initCapabilities(this, null);
    }

    public Item func_77973_b() { return item; }

    public int func_77952_i() { return itemDamage; }

    public int func_77960_j() { return item == null ? itemDamage : item.getMetadata(this); }

    public void func_77964_b(int damage) {
        if (item == null) itemDamage = damage;
        else item.setDamage(this, damage);
    }

    public int func_77958_k() { return item.getMaxDamage(this); }

    public boolean func_77981_g() { return item.func_77614_k(); }

    /**
     * Minecraft also treats a stack tagged Unbreakable as not damageable; this stub ignores the
     * tag.
     */
    public boolean func_77984_f() { return item != null && item.func_77645_m(); }

    public boolean func_77951_h() { return func_77984_f() && item.isDamaged(this); }

    public int func_77976_d() { return item.getItemStackLimit(this); }

    public boolean func_77985_e() { return func_77976_d() > 1 && !func_77951_h(); }

    public boolean func_150998_b(IBlockState state) { return item.canHarvestBlock(state, this); }

    public String func_77977_a() { return item.func_77667_c(this); }

    public String func_82833_r() {
        NBTTagCompound display = func_179543_a("display", false);
        return display != null && display.func_74764_b("Name") ? display.func_74779_i("Name") : item.func_77653_i(this);
    }

    public boolean func_77942_o() { return stackTagCompound != null; }

    public NBTTagCompound func_77978_p() { return stackTagCompound; }

    public void func_77982_d(NBTTagCompound tag) { stackTagCompound = tag; }

    public NBTTagCompound func_179543_a(String key, boolean create) {
        if (stackTagCompound != null && stackTagCompound.func_74764_b(key)) return stackTagCompound.func_74775_l(key);
        if (!create) return null;
        NBTTagCompound tag = new NBTTagCompound();
        func_77983_a(key, tag);
        return tag;
    }

    public void func_77983_a(String key, NBTBase tag) {
        if (stackTagCompound == null) stackTagCompound = new NBTTagCompound();
        stackTagCompound.func_74782_a(key, tag);
    }

    public boolean func_77948_v() { return stackTagCompound != null && stackTagCompound.func_150295_c("ench", 10).func_74745_c() > 0; }

    public void func_77966_a(Enchantment enchantment, int level) {
        NBTTagList list = stackTagCompound == null ? new NBTTagList() : stackTagCompound.func_150295_c("ench", 10);
        NBTTagCompound entry = new NBTTagCompound();
        entry.func_74777_a("id", (short) Enchantment.func_185258_b(enchantment));
        entry.func_74777_a("lvl", (short) level);
        list.func_74742_a(entry);
        func_77983_a("ench", list);
    }

    /** Adds damage, less with Unbreaking; true when the damage passes the maximum. */
    public boolean func_96631_a(int amount, Random rand) {
        if (!func_77984_f()) return false;
        int unbreaking = EnchantmentHelper.func_77506_a(Enchantments.field_185307_s, this);
        int added = 0;
        // Minecraft lets Unbreaking spare armour less often than other items; here every item uses
        // the same odds.
        for (int i = 0; i < amount; i++) if (unbreaking <= 0 || rand.nextInt(unbreaking + 1) == 0) added++;
        if (added > 0) func_77964_b(func_77952_i() + added);
        return func_77952_i() > func_77958_k();
    }

    /** Damages the stack; a broken stack loses one item and its damage is reset. Creative players are exempt. */
    public void func_77972_a(int amount, EntityLivingBase entity) {
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71075_bZ.field_75098_d) return;
        // Uses Item's shared random, not the entity's as Minecraft does, and skips Minecraft's
        // break animation and break statistic.
        if (func_96631_a(amount, Item.field_77697_d)) {
            field_77994_a--;
            if (field_77994_a < 0) field_77994_a = 0;
            itemDamage = 0;
        }
    }

    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capabilities != null && capabilities.hasCapability(capability, facing);
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return capabilities == null ? null : capabilities.getCapability(capability, facing);
    }

    /**
     * Capability state is not carried over; Forge builds the copy from the serialized
     * capabilities.
     */
    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, itemDamage);
        if (stackTagCompound != null) copy.stackTagCompound = stackTagCompound.func_74737_b();
        return copy;
    }

    public static ItemStack func_77944_b(ItemStack stack) { return stack == null ? null : stack.func_77946_l(); }

    public ItemStack func_77979_a(int amount) {
        amount = Math.min(amount, field_77994_a);
        ItemStack split = func_77946_l();
        split.field_77994_a = amount;
        field_77994_a -= amount;
        return split;
    }

    /** Writes id (registry name), Count, Damage and tag. */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        // Forge also writes the capabilities under ForgeCaps and reads them back in
        // deserializeNBT; this stub does neither.
        ResourceLocation name = Item.field_150901_e.func_177774_c(item);
        nbt.func_74778_a("id", name == null ? "minecraft:air" : name.toString());
        nbt.func_74774_a("Count", (byte) field_77994_a);
        nbt.func_74777_a("Damage", (short) itemDamage);
        if (stackTagCompound != null) nbt.func_74782_a("tag", stackTagCompound.func_74737_b());
        return nbt;
    }

    /** Reads a stack written by writeToNBT; null when the item is unknown. */
    public static ItemStack func_77949_a(NBTTagCompound nbt) {
        ItemStack stack = new ItemStack((Item) null);
        stack.deserializeNBT(nbt);
        return stack.item == null ? null : stack;
    }

    public NBTTagCompound serializeNBT() { return func_77955_b(new NBTTagCompound()); }

    /** Replaces item, size, damage and tag with those in the NBT. */
    public void deserializeNBT(NBTTagCompound nbt) {
        item = Item.func_111206_d(nbt.func_74779_i("id"));
        field_77994_a = nbt.func_74771_c("Count");
        itemDamage = Math.max(0, nbt.func_74765_d("Damage"));
        stackTagCompound = nbt.func_74764_b("tag") ? nbt.func_74775_l("tag").func_74737_b() : null;
        capabilities = item == null ? null : item.initCapabilities(this, null);
    }

    public boolean func_77969_a(ItemStack other) { return other != null && item == other.item && itemDamage == other.itemDamage; }

    public static boolean func_179545_c(ItemStack a, ItemStack b) { return a == b || a != null && a.func_77969_a(b); }

    public static boolean func_185132_d(ItemStack a, ItemStack b) {
        if (a == b) return true;
        if (a == null || b == null) return false;
        return a.func_77984_f() ? a.item == b.item : a.func_77969_a(b);
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.stackTagCompound == null ? b.stackTagCompound == null : a.stackTagCompound.equals(b.stackTagCompound);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        if (a == null || b == null) return a == b;
        return a.field_77994_a == b.field_77994_a && a.func_77969_a(b) && func_77970_a(a, b);
    }

    /**
     * Minecraft prints the unlocalized name; this stub prints the registry name.
     */
    @Override
    public String toString() {
        return field_77994_a + "x" + (item == null ? "null" : Item.field_150901_e.func_177774_c(item)) + "@" + itemDamage;
    }
}
