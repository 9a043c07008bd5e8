// Stand-in for Minecraft 1.10.2 with Forge: ModContainer, one loaded mod.
package net.minecraftforge.fml.common;

public class ModContainer {
    private final Object mod;
    private final ModMetadata metadata = new ModMetadata();

    /** A mod of this class path (mod is its instance), or another mod that only counts as loaded (mod null). */
    public ModContainer(String modId, Object mod) {
        this.mod = mod;
        metadata.modId = modId;
    }

    public String getModId() {
        return metadata.modId;
    }

    public ModMetadata getMetadata() {
        return metadata;
    }

    public Object getMod() {
        return mod;
    }
}
