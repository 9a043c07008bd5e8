// Stand-in for Minecraft 1.10.2 with Forge: DamageSource.
package net.minecraft.util;

public class DamageSource {
    public final String field_76373_n;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
    }
}
