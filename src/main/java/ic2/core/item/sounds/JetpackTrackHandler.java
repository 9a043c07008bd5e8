/*
 * Per-player sound tracker for a jetpack worn in the chest slot or in the baubles plugin's armor
 * slot. While idle (index 0), each tick checks the chest slot first and then the baubles slot; on
 * a find it records which slot it used and starts the sound for the current mode. While tracking,
 * it reads that same slot every tick and goes idle if the jetpack is gone or replaced. Otherwise
 * it swaps the sound whenever the jetpack's use mode changes.
 */
package ic2.core.item.sounds;

import ic2.core.IC2;
import ic2.core.audio.AudioSource;
import ic2.core.audio.ISoundTracker;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.item.armor.base.ItemArmorJetpackBase;
import ic2.core.util.obj.plugins.IBaublesPlugin;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class JetpackTrackHandler implements ISoundTracker {

    Item item;
    EntityPlayer player;
    /**
     * 0 means idle, 1 means the chest slot and 2 means the baubles armor slot; getInventoryStack
     * reads from whichever slot this names.
     */
    int index = 0;

    public JetpackTrackHandler(EntityPlayer entity) {
        this.player = entity;
    }

    /**
     * Last use mode seen. Modes below 2 index JetpackUseMode and get a sound, while 2 or more is
     * silent; 2 is also the value it resets to.
     */
    int lastMode = 2;
    AudioSource source;

    @Override
    public void onTick() {
        if (this.index == 0) {
            ItemStack stack = this.player.func_184582_a(EntityEquipmentSlot.CHEST);
            ItemArmorJetpackBase jetpack = this.getJetpack(stack);
            if (jetpack != null) {
                this.index = 1;
                this.item = jetpack;
                int newMode = jetpack.getJetpackUse(stack);
                // Skipped when the mode equals lastMode, for example a silent jetpack found
                // straight after a reset, where both are 2.
                if (newMode != this.lastMode && newMode < 2) {
                    this.source = jetpack.createAudioSource(stack, player, ItemArmorJetpackBase.JetpackUseMode.values()[newMode]);
                    if (this.source != null) this.source.play();
                }
                this.lastMode = newMode;
            } else {
                IBaublesPlugin plugin = IC2.loader.getPlugin("baubles", IBaublesPlugin.class);
                if (plugin != null) {
                    IHasInventory inventory = plugin.getBaublesInventory(this.player);
                    if (inventory != null) {
                        stack = inventory.getStackInSlot(plugin.getArmorSlot());
                        jetpack = this.getJetpack(stack);
                        if (jetpack != null) {
                            this.index = 2;
                            this.item = jetpack;
                            int newMode = jetpack.getJetpackUse(stack);
                            if (newMode != this.lastMode && newMode < 2) {
                                this.source = jetpack.createAudioSource(stack, player, ItemArmorJetpackBase.JetpackUseMode.values()[newMode]);
                                if (this.source != null) this.source.play();
                            }
                            this.lastMode = newMode;
                        }
                    }
                }
            }
        } else {
            ItemStack stack = this.getInventoryStack();
            if (stack == null) {
                this.index = 0;
                this.item = null;
                this.lastMode = 2;
                if (this.source != null) {
                    this.source.remove();
                    this.source = null;
                }
                return;
            }
            ItemArmorJetpackBase jetpack = this.getJetpack(stack);
            if (jetpack == null) {
                this.index = 0;
                this.item = null;
                this.lastMode = 2;
                if (this.source != null) {
                    this.source.remove();
                    this.source = null;
                }
                return;
            } else if (jetpack != this.item) {
                this.index = 0;
                this.item = null;
                this.lastMode = 2;
                if (this.source != null) {
                    this.source.remove();
                    this.source = null;
                }
                return;
            }
            // A source removed from outside gets lastMode -1, which forces the check below to
            // differ unless the mode itself is -1, so a new source is made.
            if (this.source != null && this.source.isRemoved()) this.lastMode = -1;
            int currentUse = jetpack.getJetpackUse(stack);
            if (currentUse != this.lastMode) {
                this.lastMode = currentUse;
                if (this.source != null) this.source.remove();
                // In a silent mode the old source has been removed and no replacement is made.
                if (this.lastMode >= 2) return;
                this.source = jetpack.createAudioSource(stack, player, ItemArmorJetpackBase.JetpackUseMode.values()[this.lastMode]);
                if (this.source != null) this.source.play();
            }
        }
    }

    @Override
    public boolean isValid(World world) {
        if (this.player.func_130014_f_() != world || this.player.field_70128_L) return false;
        return true;
    }

    public ItemStack getInventoryStack() {
        // Returns null when idle, or when the baubles plugin or its inventory is unavailable;
        // onTick treats that null as the jetpack being removed.
        if (this.index == 0) return null;
        else if (this.index == 1) return this.player.func_184582_a(EntityEquipmentSlot.CHEST);
        else {
            IBaublesPlugin plugin = IC2.loader.getPlugin("baubles", IBaublesPlugin.class);
            if (plugin != null) {
                IHasInventory inventory = plugin.getBaublesInventory(this.player);
                if (inventory != null) return inventory.getStackInSlot(plugin.getArmorSlot());
            }
            return null;
        }
    }

    public ItemArmorJetpackBase getJetpack(ItemStack stack) {
        if (stack == null) return null;
        // The indirect check comes first, so an item that is both kinds uses the jetpack it
        // delegates to.
        if (stack.func_77973_b() instanceof ItemArmorJetpackBase.IIndirectJetpack) return ((ItemArmorJetpackBase.IIndirectJetpack) stack.func_77973_b()).getJetpack();
        else if (stack.func_77973_b() instanceof ItemArmorJetpackBase) return (ItemArmorJetpackBase) stack.func_77973_b();
        return null;
    }
}
