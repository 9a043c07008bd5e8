// Stand-in for Minecraft 1.10.2 with Forge: FMLInterModComms, messages between mods.
package net.minecraftforge.fml.common.event;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.common.collect.ImmutableList;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class FMLInterModComms {
    private static final List<IMCMessage> QUEUE = new ArrayList<>();

    /**
     * Forge's sendMessage methods return a boolean. These return nothing and queue every message,
     * whatever the target or loading stage.
     */
    public static void sendMessage(String modId, String key, String value) {
        QUEUE.add(new IMCMessage(modId, key, value));
    }

    public static void sendMessage(String modId, String key, NBTTagCompound value) {
        QUEUE.add(new IMCMessage(modId, key, value));
    }

    public static void sendMessage(String modId, String key, ItemStack value) {
        QUEUE.add(new IMCMessage(modId, key, value));
    }

    /** Takes the queued messages for one mod. */
    public static class IMCEvent {
        private final List<IMCMessage> messages = new ArrayList<>();

        public IMCEvent(String modId) {
            for (Iterator<IMCMessage> it = QUEUE.iterator(); it.hasNext();) {
                IMCMessage message = it.next();
                if (message.target.equals(modId)) {
                    messages.add(message);
                    it.remove();
                }
            }
        }

        public ImmutableList<IMCMessage> getMessages() {
            return ImmutableList.copyOf(messages);
        }
    }

    /**
     * Unlike Forge's message, this one keeps no sender, so it has no getSender().
     */
    public static class IMCMessage {
        private final String target;
        public final String key;
        private final Object value;

        IMCMessage(String target, String key, Object value) {
            this.target = target;
            this.key = key;
            this.value = value;
        }

        public boolean isStringMessage() {
            return value instanceof String;
        }

        public boolean isNBTMessage() {
            return value instanceof NBTTagCompound;
        }

        public boolean isItemStackMessage() {
            return value instanceof ItemStack;
        }

        public String getStringValue() {
            return (String) value;
        }

        public NBTTagCompound getNBTValue() {
            return (NBTTagCompound) value;
        }

        public ItemStack getItemStackValue() {
            return (ItemStack) value;
        }
    }
}
