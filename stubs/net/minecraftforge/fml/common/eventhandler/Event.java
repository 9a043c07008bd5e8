// Stand-in for Minecraft 1.10.2 with Forge: Event.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
