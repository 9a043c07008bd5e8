// Stand-in for Minecraft 1.10.2 with Forge: FMLServerStoppedEvent.
package net.minecraftforge.fml.common.event;

public class FMLServerStoppedEvent {
}
