// Stand-in for Minecraft 1.10.2 with Forge: FMLInitializationEvent.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
