// Stand-in for Minecraft 1.10.2 with Forge: CreativeTabs, a creative tab (nothing is shown).
package net.minecraft.creativetab;

public class CreativeTabs {
}
