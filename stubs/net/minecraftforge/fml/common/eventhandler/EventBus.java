// Stand-in for Minecraft 1.10.2 with Forge: EventBus.
package net.minecraftforge.fml.common.eventhandler;

public class EventBus {
}
