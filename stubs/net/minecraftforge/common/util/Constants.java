// Stand-in for Minecraft 1.10.2 with Forge: Constants, the NBT type ids.
package net.minecraftforge.common.util;

public class Constants {
    public static class NBT {
        public static final int TAG_STRING = 8;
    }
}
