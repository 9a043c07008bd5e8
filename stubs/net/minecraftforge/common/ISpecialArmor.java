// Stand-in for Minecraft 1.10.2 with Forge: ISpecialArmor, armour that handles damage its own way.
package net.minecraftforge.common;

public interface ISpecialArmor {
}
