/*
 * Command that removes or counts entities and removes tile entities in the sender's world. The
 * handler picks a branch from the number of arguments and args[0]. One argument "KillItems"
 * removes every EntityItem. With two arguments, KillEntities or CountEntities takes an entity id
 * or class name, and RemoveTiles takes a tile id. Each world branch needs the sender to be in a
 * world and replies with a TextComponentString count. Unknown subcommands and extra arguments do
 * nothing. Tab completion offers the four subcommand names, then the ids from the same maps the
 * handler looks up.
 */
package ic2.core.util.misc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class IC2Command extends CommandBase
{
    public int func_82362_a()
    {
        return 2;
    }

    public String func_71517_b()
    {
        return "IC2";
    }

    public String func_71518_a(ICommandSender sender)
    {
        return "Custom IC2Command with for Morrows Use";
    }
    
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
    	
        if (args.length < 1)
        {
        	sender.func_145747_a(new TextComponentString("Arguments are needed!"));
        	return;
        }
        else if (args.length == 1)
        {
            // Subcommands are matched case-sensitively with equals, and "KillEntities" without an
            // id gets the same reply as no arguments.
            if (args[0].equals("KillEntities"))
            {
            	sender.func_145747_a(new TextComponentString("Arguments are needed!"));
            	return;
            }
            else if (args[0].equals("KillItems"))
            {
            	World world = sender.func_130014_f_();
            	if (world == null)
            	{
            		sender.func_145747_a(new TextComponentString("Command Sender Needs to be in a world"));
            		return;
            	}
            	// added counts matches and ends equal to list.size(). Each match gets func_70106_y
            	// during the scan, and the whole list is passed to func_175681_c afterwards.
            	int added = 0;
            	List<Entity> list = new LinkedList<Entity>();
            	
		        for(int i = 0; i < world.field_72996_f.size(); ++i)
		        {
		            Entity entity = world.field_72996_f.get(i);
		            
		            if (entity instanceof EntityItem)
		            {
		            	added++;
			            entity.func_70106_y();
		            	list.add(entity);
		            }
		        }
		        sender.func_145747_a(new TextComponentString("Entity Items Killed: " + added));
		        world.func_175681_c(list);
            }
        }
        else if (args.length == 2)
        {
        	if (args[0].equals("KillEntities") || args[0].equals("CountEntities"))
        	{
        		// Both subcommands share the lookup and the scan; kill only decides whether
        		// matches also get func_70106_y and func_175681_c.
        		boolean kill = args[0].equals("KillEntities");
        		
            	World world = sender.func_130014_f_();
            	if (world == null)
            	{
            		sender.func_145747_a(new TextComponentString("Command Sender Needs to be in a world"));
            		return;
            	}
            	
            	// args[1] is looked up in EntityList.field_75625_b first and tried as a fully
            	// qualified class name second. Exceptions from Class.forName are ignored and end
            	// in the invalid id reply. The cast is unchecked, so a class that is not an Entity
            	// is accepted and matches nothing.
            	Class<? extends Entity> clz = EntityList.field_75625_b.get(args[1]);
            	if ( clz == null )
            	{
            		boolean found = false;
            		try
            		{
            			clz =  (Class<? extends Entity>) Class.forName(args[1]);
            			found = clz != null;
            		}
            		catch (Exception e)
            		{
            				
            		}
            		if (!found )
            		{
            			sender.func_145747_a(new TextComponentString("Invalid EntityID!"));
                		return;
            		}
            	}
            	
            	List<Entity> list = new LinkedList<Entity>();
	            for(int i = 0; i < world.field_72996_f.size(); ++i)
		        {
		            Entity entity = world.field_72996_f.get(i);
		            
		            // isInstance also matches subclasses, so naming a base class counts every
		            // entity that extends it.
		            if (clz.isInstance(entity))
		            {
		            	if (kill)
		            	{
		            		entity.func_70106_y();
		            	}
		            	list.add(entity);
		            }
		        }
		        sender.func_145747_a(new TextComponentString((kill ? "Entitys Killed: " : "Entities Counted: ") + list.size()));
		        
		        if (kill)
		        {
		        	world.func_175681_c(list);
		        }
        	}
        	else if (args[0].equals("RemoveTiles"))
        	{
            	World world = sender.func_130014_f_();
            	if (world == null)
            	{
            		sender.func_145747_a(new TextComponentString("Command Sender Needs to be in a world"));
            		return;
            	}
            			
            	// With a null instance, getPrivateValue reads the static field at declared index 1
            	// of TileEntity, used here as a map from id to tile class. A null map or an
            	// unknown id returns without any reply.
            	Map<String, Class<? extends TileEntity>> map = ReflectionHelper.getPrivateValue(TileEntity.class, null, 1);
            	
            	if (map == null)
            	{
            		return;
            	}
            	
            	Class<? extends TileEntity> clz = map.get(args[1]);
            	
            	if (clz == null)
            	{
            		return;
            	}
            	
            	// Positions are gathered before any func_175698_g call, so the walk over
            	// world.field_147482_g finishes first, and the set drops duplicate positions.
            	Set<BlockPos> toRemove = new LinkedHashSet<BlockPos>();
            	for (int i = 0; i < world.field_147482_g.size(); ++i)
                {
	            	TileEntity tile = world.field_147482_g.get(i);
	            	if (clz.isInstance(tile))
	            	{
	            		toRemove.add(tile.func_174877_v());
	            	}
                }
            	for (BlockPos pos : toRemove)
            	{
            		world.func_175698_g(pos);
            	}
            	sender.func_145747_a(new TextComponentString("Tiles Killed: " + toRemove.size()));
        	}
        }
    }
    
    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
    	// Completes the subcommand name at the first position and, at the second, ids from the map
    	// that subcommand uses; other cases go to the superclass.
    	if (args.length == 1)
    	{
    		return func_175762_a(args, Arrays.asList("KillEntities", "KillItems", "RemoveTiles", "CountEntities"));
    	}
    	else if (args.length == 2)
    	{
        	if (args[0].equals("KillEntities") || args[0].equals("CountEntities"))
	        {
		        return func_175762_a(args, new ArrayList(EntityList.field_75625_b.keySet()));
	        }
        	else if (args[0].equals("RemoveTiles"))
        	{
        		Map<String, Class<? extends TileEntity>> map = ReflectionHelper.getPrivateValue(TileEntity.class, null, 1);
            	return func_175762_a(args, new ArrayList(map.keySet()));
        	}
    	}
    	
		return super.func_184883_a(server, sender, args, pos);

    }

}
