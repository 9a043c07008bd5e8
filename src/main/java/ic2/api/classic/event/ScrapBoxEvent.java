package ic2.api.classic.event;

import java.util.List;

import net.minecraft.dispenser.IBlockSource;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.eventhandler.Event;

/** A scrap box is opened; listeners may change the drops it gives. */
public class ScrapBoxEvent extends Event {
    public final ItemStack box;
    /**
     * Listeners change the drops by editing this list; it is held as given, not copied.
     */
    public final List<ItemStack> drops;

    public ScrapBoxEvent(ItemStack box, List<ItemStack> drops) {
        this.box = box;
        this.drops = drops;
    }

    /** A player opens the box in a hand. */
    public static class ScrapBoxPlayerUseEvent extends ScrapBoxEvent {
        /**
         * The player who opened the box and the hand it was held in.
         */
        public final EntityPlayer player;
        public final EnumHand hand;

        public ScrapBoxPlayerUseEvent(ItemStack box, List<ItemStack> drops, EntityPlayer player, EnumHand hand) {
            super(box, drops);
            this.player = player;
            this.hand = hand;
        }
    }

    /** A dispenser opens the box. */
    public static class ScrapBoxDispenseEvent extends ScrapBoxEvent {
        /**
         * The dispenser that opened the box; no player takes part.
         */
        public final IBlockSource source;

        public ScrapBoxDispenseEvent(ItemStack box, List<ItemStack> drops, IBlockSource source) {
            super(box, drops);
            this.source = source;
        }
    }
}
