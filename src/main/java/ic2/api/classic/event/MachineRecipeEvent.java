package ic2.api.classic.event;

import ic2.api.classic.tile.MachineType;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

/** A player gets a recipe machine's output; automated when a machine upgrade moved it out for its owner. */
public class MachineRecipeEvent extends Event {
    public final MachineType type;
    public final EntityPlayer player;
    public final ItemStack output;
    public final boolean automated;

    /**
     * automated is true when an upgrade moved the output out for the player, not when the player
     * took it.
     */
    public MachineRecipeEvent(MachineType type, EntityPlayer player, ItemStack output, boolean automated) {
        this.type = type;
        this.player = player;
        this.output = output;
        this.automated = automated;
    }
}
