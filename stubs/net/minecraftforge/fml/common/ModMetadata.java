// Stand-in for Minecraft 1.10.2 with Forge: ModMetadata.
package net.minecraftforge.fml.common;

public class ModMetadata {
    public String modId;
    public ModContainer parentMod;
}
