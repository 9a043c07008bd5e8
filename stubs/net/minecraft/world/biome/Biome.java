// Stand-in for Minecraft 1.10.2 with Forge: Biome (the world's one biome; plains unless a test sets another).
package net.minecraft.world.biome;

public class Biome {
    public static final Biome PLAINS = new Biome(true);
    public static final Biome DESERT = new Biome(false);
    private final boolean rain;

    public Biome(boolean rain) {
        this.rain = rain;
    }

    public boolean func_76738_d() { return rain; }
}
