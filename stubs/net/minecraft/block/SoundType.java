// Stand-in for Minecraft 1.10.2 with Forge: SoundType (names the sounds of a block; nothing is played).
package net.minecraft.block;

import net.minecraft.util.SoundEvent;

public class SoundType {
    public static final SoundType field_185848_a = new SoundType(1.0F, 1.0F);
    public static final SoundType field_185851_d = new SoundType(1.0F, 1.0F);
    public static final SoundType field_185852_e = new SoundType(1.0F, 1.5F);
    public static final SoundType field_185853_f = new SoundType(1.0F, 1.0F);
    public static final SoundType field_185854_g = new SoundType(1.0F, 1.0F);
    private final float volume, pitch;

    public SoundType(float volume, float pitch) {
        this.volume = volume;
        this.pitch = pitch;
    }

    public float func_185843_a() { return volume; }

    public float func_185847_b() { return pitch; }

    /**
     * Gives null, where the game's SoundType returns the sound event it was built with.
     */
    public SoundEvent func_185841_e() { return null; }
}
