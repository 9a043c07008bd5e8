// Stand-in for Minecraft 1.10.2 with Forge: WorldServer.
package net.minecraft.world;

public class WorldServer extends World {
}
