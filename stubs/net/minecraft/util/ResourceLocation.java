// Stand-in for Minecraft 1.10.2 with Forge: ResourceLocation.
package net.minecraft.util;

public class ResourceLocation {
    protected final String field_110626_a;
    protected final String field_110625_b;

    public ResourceLocation(String location) {
        this(location.indexOf(':') < 0 ? "minecraft" : location.substring(0, location.indexOf(':')), location.substring(location.indexOf(':') + 1));
    }

    public ResourceLocation(String domain, String path) {
        this.field_110626_a = domain.isEmpty() ? "minecraft" : domain.toLowerCase();
        // The path keeps its case here; Minecraft lowercases it too.
        this.field_110625_b = path;
    }

    public String func_110624_b() {
        return this.field_110626_a;
    }

    public String func_110623_a() {
        return this.field_110625_b;
    }

    @Override
    public String toString() {
        return this.field_110626_a + ":" + this.field_110625_b;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ResourceLocation && obj.toString().equals(this.toString());
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }
}
