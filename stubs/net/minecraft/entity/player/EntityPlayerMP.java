// Stand-in for Minecraft 1.10.2 with Forge: EntityPlayerMP.
package net.minecraft.entity.player;

public class EntityPlayerMP extends EntityPlayer {
}
