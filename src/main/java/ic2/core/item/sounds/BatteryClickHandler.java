/*
 * Per-player sound tracker that starts a hand-positioned sound when the player begins using a
 * battery item that asks for one. It removes the sound when use stops or moves to the other hand.
 * held remembers the hand that started the sound, so onTick can tell continued use apart from a
 * hand switch.
 */
package ic2.core.item.sounds;

import ic2.api.classic.audio.PositionSpec;
import ic2.core.IC2;
import ic2.core.audio.AudioSource;
import ic2.core.audio.ISoundTracker;
import ic2.core.item.base.ItemBatteryBase;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public class BatteryClickHandler implements ISoundTracker {

    EntityPlayer player;
    AudioSource source;
    /**
     * 0 when idle, otherwise 1 plus the hand ordinal, so the main hand gives 1 and the off hand
     * gives 2.
     */
    byte held = 0;

    public BatteryClickHandler(EntityPlayer player) {
        this.player = player;
    }

    @Override
    public void onTick() {
        boolean usesItem = this.player.func_184587_cr();
        if (this.held == 0) {
            if (usesItem) {
                EnumHand hand = this.player.func_184600_cs();
                ItemStack stack = this.player.func_184586_b(hand);
                if (stack != null && stack.func_77973_b() instanceof ItemBatteryBase) {
                    ItemBatteryBase item = (ItemBatteryBase) stack.func_77973_b();
                    if (item.wantsToPlay(stack)) {
                        this.source
                                = IC2.audioManager.createSource(
                                        this.player,
                                        PositionSpec.Hand,
                                        item.createSound(stack),
                                        true, false, 2f);
                        // held is set even when createSource returned null, so the source is not
                        // requested again on every tick of the same use.
                        this.held = (byte) (1 + hand.ordinal());
                        if (this.source != null) this.source.play();
                    }
                }
            }
        } else if (usesItem) {
            EnumHand hand = this.player.func_184600_cs();
            // A hand switch ends the sound; a new one can only start on a later tick, once held is
            // back to 0.
            if (hand.ordinal() + 1 != this.held) {
                this.held = 0;
                if (this.source != null) {
                    this.source.remove();
                    this.source = null;
                }
            }
        } else {
            this.held = 0;
            if (this.source != null) {
                this.source.remove();
                this.source = null;
            }
        }
    }

    @Override
    public boolean isValid(World world) {
        // The tracker is dropped once the player is in a different world from the one given, or
        // field_70128_L is set.
        if (this.player.func_130014_f_() != world || this.player.field_70128_L) return false;
        return true;
    }

}
