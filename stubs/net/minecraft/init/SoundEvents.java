// Stand-in for Minecraft 1.10.2 with Forge: SoundEvents, the vanilla sounds the mod plays.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187737_v = create("entity.arrow.shoot");
    public static final SoundEvent field_187739_dZ = create("entity.player.burp");
    public static final SoundEvent field_187909_gi = create("ui.button.click");

    private static SoundEvent create(String name) {
        return new SoundEvent(new ResourceLocation(name));
    }
}
