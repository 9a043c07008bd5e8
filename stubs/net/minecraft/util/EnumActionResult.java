// Stand-in for Minecraft 1.10.2 with Forge: EnumActionResult.
package net.minecraft.util;

public enum EnumActionResult {
    SUCCESS, PASS, FAIL;
}
