/*
 * Checks how a sink limiter handler takes upgrade items from a held stack to raise a tier, keeps
 * them in NBT and hands them back one at a time. The test upgrade items are registered once, as
 * static fields, and every test builds its own fresh handlers. The first test follows the tier
 * through three adds, a write and read round trip and a removal. The second follows refusals:
 * items that are not upgrades, upgrades of the wrong type, a second upgrade item once one is held,
 * and adds past the cap, which send the player a chat message.
 */
package ic2.core.platform;

import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.platform.capabilities.energy.SinkLimiterHandler;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.junit.jupiter.api.Test;

class SinkLimiterHandlerTest {

    /** An upgrade item such as the machine tiles take (none of the mod's is present). */
    static class Upgrade extends Item implements IMachineUpgradeItem {
        /**
         * The type that getType reports for every stack of this item.
         */
        final UpgradeType type;

        Upgrade(String name, UpgradeType type) {
            this.type = type;
            // Registration happens while the static fields below are initialized, so each registry
            // name has to be unique.
            GameRegistry.register(setRegistryName(name));
        }

        public UpgradeType getType(ItemStack stack) { return type; }

        public int getExtraTier(ItemStack stack, IMachine machine) {
            // Gives 2 only when the machine supports this item's upgrade type and 0 otherwise.
            return machine.getSupportedTypes().contains(type) ? 2 : 0;
        }
    }

    static final Upgrade TRANSFORMER = new Upgrade("test:transformer", IMachineUpgradeItem.UpgradeType.MachineModifierB);
    /**
     * Same upgrade type as TRANSFORMER but a different item, so the handler can be shown refusing
     * a second kind of item.
     */
    static final Upgrade OTHER = new Upgrade("test:other", IMachineUpgradeItem.UpgradeType.MachineModifierB);
    static final Upgrade WRONG_TYPE = new Upgrade("test:overclocker", IMachineUpgradeItem.UpgradeType.MachineModifierA);
    /**
     * Built with func_77625_d(2); the second test shows a handler holding at most two of these,
     * where it holds six TRANSFORMER items.
     */
    static final Item PAIR = new Upgrade("test:pair", IMachineUpgradeItem.UpgradeType.MachineModifierB).func_77625_d(2);

    @Test
    void upgradesRaiseTheTierAndAreKeptInNbt() {
        // The player receives the chat message that a refused add may send.
        EntityPlayerMP player = new EntityPlayerMP(StandInServer.newWorld(), "Builder");
        SinkLimiterHandler handler = new SinkLimiterHandler();
        // An empty handler has nothing to give back, so the result is null.
        assertNull(handler.removeOne());
        ItemStack hand = new ItemStack(TRANSFORMER, 3);
        assertTrue(handler.addUpgrade(hand, player));
        // A successful add takes exactly one item from the held stack, here 3 to 2.
        assertEquals(2, hand.field_77994_a);
        // Every tier seen here fits 1 + 2 per stored upgrade: 1 + 2 = 3.
        assertEquals(3, handler.getTier());
        assertTrue(handler.addUpgrade(hand, player) && handler.addUpgrade(hand, player));
        assertEquals(0, hand.field_77994_a);
        // Three stored upgrades: 1 + 3 × 2 = 7, and the held stack is used up.
        assertEquals(7, handler.getTier());

        NBTTagCompound nbt = new NBTTagCompound();
        handler.writeToNBT(nbt);
        SinkLimiterHandler loaded = new SinkLimiterHandler();
        loaded.readFromNBT(nbt);
        assertEquals(7, loaded.getTier());
        // The removed stack holds the stored item, and the tier falls by one upgrade: 7 − 2 = 5.
        assertEquals(TRANSFORMER, loaded.removeOne().func_77973_b());
        assertEquals(5, loaded.getTier());
        // Reading an empty compound puts the handler back at the base tier of 1, so a read
        // replaces the stored upgrades rather than adding to them.
        loaded.readFromNBT(new NBTTagCompound());
        assertEquals(1, loaded.getTier());
    }

    @Test
    void wrongItemsAndAFullStackAreRefused() {
        EntityPlayerMP player = new EntityPlayerMP(StandInServer.newWorld(), "Refused");
        SinkLimiterHandler handler = new SinkLimiterHandler();
        // An item that is not an upgrade is refused.
        assertFalse(handler.addUpgrade(new ItemStack(Items.field_151045_i), player));
        // An upgrade of the other type is refused.
        assertFalse(handler.addUpgrade(new ItemStack(WRONG_TYPE), player));
        // From a full stack of 64 only one item is taken.
        assertTrue(handler.addUpgrade(new ItemStack(TRANSFORMER, 64), player));
        ItemStack other = new ItemStack(OTHER);
        // Once TRANSFORMER is held, another item of the same type is refused, its stack keeps its
        // one item, and no chat message is sent.
        assertFalse(handler.addUpgrade(other, player));
        assertEquals(1, other.field_77994_a);
        assertTrue(player.chatMessages.isEmpty());

        ItemStack hand = new ItemStack(TRANSFORMER, 64);
        for (int i = 0; i < 5; i++) assertTrue(handler.addUpgrade(hand, player));
        // One upgrade plus five more gives six: 1 + 6 × 2 = 13.
        assertEquals(13, handler.getTier());
        // A seventh add is refused, the hand keeps 64 − 5 = 59, and the player gets the
        // max-reached message.
        assertFalse(handler.addUpgrade(hand, player));
        assertEquals(59, hand.field_77994_a);
        assertEquals("itemInfo.upgradeReachedMax.name", player.chatMessages.get(0).func_150260_c());

        SinkLimiterHandler small = new SinkLimiterHandler();
        ItemStack pairs = new ItemStack(PAIR, 2);
        // One item from the two-item stack and one from a new stack fill the small handler's cap
        // of two.
        assertTrue(small.addUpgrade(pairs, player) && small.addUpgrade(new ItemStack(PAIR), player));
        assertFalse(small.addUpgrade(pairs, player));
        // Two upgrades: 1 + 2 × 2 = 5; this refusal sends the second chat message.
        assertEquals(5, small.getTier());
        assertEquals(2, player.chatMessages.size());
    }
}
