// Stand-in for Minecraft 1.10.2 with Forge: FMLPostInitializationEvent.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent {
}
