// Stand-in for Minecraft 1.10.2 with Forge: SoundEvent (a named sound; nothing is played).
package net.minecraft.util;

public class SoundEvent {
    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation soundName) {
        this.soundName = soundName;
    }

    public ResourceLocation func_187503_a() {
        return this.soundName;
    }
}
