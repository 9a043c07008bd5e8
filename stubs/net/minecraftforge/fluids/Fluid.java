// Stand-in for Minecraft 1.10.2 with Forge: Fluid, a named fluid with still and flowing textures.
package net.minecraftforge.fluids;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;

public class Fluid {
    public static final int BUCKET_VOLUME = 1000;
    protected final String fluidName;
    protected final ResourceLocation still, flowing;

    public Fluid(String fluidName, ResourceLocation still, ResourceLocation flowing) {
        // Lowercases in the default locale, unlike Forge, which uses the English locale.
        this.fluidName = fluidName.toLowerCase();
        this.still = still;
        this.flowing = flowing;
    }

    public final String getName() { return fluidName; }

    public ResourceLocation getStill() { return still; }

    public ResourceLocation getFlowing() { return flowing; }

    public String getUnlocalizedName() { return "fluid." + fluidName; }

    public String getLocalizedName(FluidStack stack) { return I18n.func_74838_a(getUnlocalizedName()); }

    public int getColor() { return 0xFFFFFFFF; }

    public int getColor(FluidStack stack) { return getColor(); }
}
