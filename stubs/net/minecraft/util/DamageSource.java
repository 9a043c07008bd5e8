// Stand-in for Minecraft 1.10.2 with Forge: DamageSource.
package net.minecraft.util;

public class DamageSource {
    /**
     * The damage type name is dropped; Minecraft keeps it.
     */
    public DamageSource(String damageType) {
    }
}
