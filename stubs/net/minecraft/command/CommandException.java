// Stand-in for Minecraft 1.10.2 with Forge: CommandException.
package net.minecraft.command;

public class CommandException extends Exception {
}
