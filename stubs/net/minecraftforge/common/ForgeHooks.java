// Stand-in for Minecraft 1.10.2 with Forge: ForgeHooks (the player a crafting recipe runs for).
package net.minecraftforge.common;

import net.minecraft.entity.player.EntityPlayer;

public class ForgeHooks {
    private static EntityPlayer craftingPlayer;

    public static void setCraftingPlayer(EntityPlayer player) { craftingPlayer = player; }
}
