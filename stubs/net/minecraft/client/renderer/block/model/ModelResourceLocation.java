// Stand-in for Minecraft 1.10.2 with Forge: ModelResourceLocation, a location plus a variant ("domain:path#variant").
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(String location, String variant) {
        super(location);
        // An empty variant stays empty here and a null one throws, while the game uses "normal"
        // for both.
        this.variant = variant.toLowerCase();
    }

    @Override
    public String toString() {
        return super.toString() + "#" + this.variant;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ModelResourceLocation && obj.toString().equals(this.toString());
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }
}
