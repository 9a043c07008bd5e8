/*
 * Defines a fluid that takes its name from a locale component and gets its still and flowing
 * textures on the client. Each instance registers itself with FluidRegistry in its constructor. A
 * separate static map, filled only through createFluid, lets other code look fluids up by a string
 * id. loadFluids walks that map and calls registerTexture on each IC2Fluid, so getStill and
 * getFlowing return null until that has run.
 */
package ic2.core.fluid;

import ic2.core.platform.lang.components.base.LangComponentHolder;
import ic2.core.platform.lang.components.base.LocaleComp;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class IC2Fluid extends Fluid {
	
    /**
     * Keyed by the id given to createFluid, which need not match the fluid's registry name;
     * getFluid returns null for an id never put here.
     */
    public static Map<String, Fluid> fluids = new HashMap<String, Fluid>();
	
	LocaleComp comp;
	String type;
	/**
	 * When true, registerTexture registers separate still and flowing sprites; when false, both
	 * slots share the still sprite.
	 */
	boolean both;
	/**
	 * Index 0 is the still texture and index 1 the flowing one; both stay null until
	 * registerTexture runs.
	 */
	ResourceLocation[] icons = new ResourceLocation[2];
	
	public IC2Fluid(String fluidName) 
	{
		this(new LangComponentHolder.LocaleFluidComp("fluid." + fluidName), fluidName);
	}
	
	public IC2Fluid(LocaleComp fluidName, String type) 
	{
		// The registry name is the unlocalized key with "fluid." removed, so "fluid.steam" becomes
		// "steam". The "missingno" locations given to super are never read back, because getStill
		// and getFlowing return icons instead.
		super(getID(fluidName),  new ResourceLocation("missingno"), new ResourceLocation("missingno"));
		this.type = type;
		this.comp = fluidName;
		FluidRegistry.registerFluid(this);
	}
	
	private static String getID(LocaleComp comp)
	{
		return comp.getUnlocalized().replace("fluid.","");
	}

	/**
	 * Takes effect only if called before loadFluids, since registerTexture reads both then;
	 * returns this for chaining.
	 */
	public IC2Fluid setNoneSingleTexture() 
	{
	    this.both = true;
	    return this;
	}

	public static void createFluid(String id, Fluid fluid) 
	{
		fluids.put(id, fluid);
	}

	public static Fluid getFluid(String id) 
	{      
	    return fluids.get(id);
	}

	public static FluidStack getFluidStack(String id,int amount) 
	{            
	    return new FluidStack(fluids.get(id),amount);
	}
	
	public String getLocalizedName(FluidStack stack)
	{
		return this.comp.getLocalized();
	}
	
	public String getUnlocalizedName() 
	{
		return this.comp.getUnlocalizedFully();
	}

	@SideOnly(Side.CLIENT)
	public void registerTexture(TextureMap register) 
	{
	    // For type "steam" this registers only ic2:blocks/fluids/steam_still and stores it in both
	    // slots.
	    if (!this.both) 
	    {
	    	ResourceLocation texture = new ResourceLocation("ic2","blocks/fluids/" + type + "_still");
	        icons[0] = texture;
	        icons[1] = texture;
	        register.setTextureEntry(texture.toString(), new FluidIcon(texture.toString()));
	    } 
	    else 
	    {
	        this.icons[0] = new ResourceLocation("ic2","blocks/fluids/" + type + "_still");
	        this.icons[1] = new ResourceLocation("ic2","blocks/fluids/" + type + "_flowing");
	        register.setTextureEntry(this.icons[0].toString(), new FluidIcon(this.icons[0].toString()));
	        register.setTextureEntry(this.icons[1].toString(), new FluidIcon(this.icons[1].toString()));
	    }
	}

	@SideOnly(Side.CLIENT)
	public static void loadFluids(TextureMap register) 
	{
	    for(Map.Entry<String, Fluid> entry: fluids.entrySet()) 
	    {
	    	Fluid fluid = entry.getValue();
	    	// Entries added through createFluid that are not IC2Fluid have no textures to register
	    	// here.
	    	if (!(fluid instanceof IC2Fluid)) 
	    	{
	    		continue;
	    	}
	    	((IC2Fluid) fluid).registerTexture(register);
	    }
	}

	public ResourceLocation getFlowing() 
	{
	    return this.icons[1];
	}

	@Override
	public ResourceLocation getStill() 
	{
	    return this.icons[0];
	}
	
	public static class FluidIcon extends TextureAtlasSprite 
	{		
		public FluidIcon(String spriteName) 
		{
			super(spriteName);
		}
	}
}
