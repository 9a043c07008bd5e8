// Stand-in for Minecraft 1.10.2 with Forge: EnumDyeColor, in wool order; the dye damage runs the other way (BLACK 0 .. WHITE 15).
package net.minecraft.item;

import net.minecraft.util.IStringSerializable;

public enum EnumDyeColor implements IStringSerializable {
    WHITE(0xF0F0F0), ORANGE(0xE07020), MAGENTA(0xC040C0), LIGHT_BLUE(0x60A0E0), YELLOW(0xE0D020), LIME(0x70D020), PINK(0xF090B0), GRAY(0x505050),
    SILVER(0xA0A0A0), CYAN(0x208090), PURPLE(0x8030B0), BLUE(0x3040B0), BROWN(0x704020), GREEN(0x407020), RED(0xB02020), BLACK(0x202020);

    /** Colour as 0xRRGGBB. */
    public final int rgb;

    EnumDyeColor(int rgb) {
        this.rgb = rgb;
    }

    public int func_176767_b() { return 15 - ordinal(); }

    public static EnumDyeColor func_176766_a(int dyeDamage) {
        return dyeDamage >= 0 && dyeDamage < 16 ? values()[15 - dyeDamage] : BLACK;
    }

    @Override
    public String func_176610_l() { return name().toLowerCase(); }
}
