// Stand-in for Minecraft 1.10.2 with Forge: WorldProvider.
package net.minecraft.world;

public class WorldProvider {
    private final DimensionType type;

    public WorldProvider(DimensionType type) {
        this.type = type;
    }

    public DimensionType func_186058_p() { return type; }

    public boolean func_177495_o() { return type != DimensionType.OVERWORLD; }

    public int getHeight() { return 256; }
}
