/*
 * Registers a small helper mod whose preinit handler looks through the active mod list for the id
 * "IC2" and, when it finds it, sets that container as parentMod in this mod's own metadata;
 * otherwise the metadata is left as it is.
 */
package ic2.core.util.misc;

import java.util.List;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(modid = "IC2-Classic-Spmod", version = "0.0.0.0", name="IC2 Classic Detection Helper", acceptedMinecraftVersions= "[1.10.2]")
public class Classic {
	
	@Mod.EventHandler
	public void load(FMLPreInitializationEvent event)
	{
		List<ModContainer> container = Loader.instance().getActiveModList();
		for (ModContainer cont : container)
		{
			if (cont.getModId().equals("IC2"))
			{				
				event.getModMetadata().parentMod = cont;
				
				// Stops at the first container with that id.
				break;
			}
		}
	}
	
}
