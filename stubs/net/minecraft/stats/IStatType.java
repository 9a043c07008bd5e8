// Stand-in for Minecraft 1.10.2 with Forge: IStatType, formats a stat's value for the stats screen.
package net.minecraft.stats;

public interface IStatType {
    String func_75843_a(int number);
}
