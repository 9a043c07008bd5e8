// Stand-in for Minecraft 1.10.2 with Forge: UseHoeEvent, posted before a hoe tills a block; cancel stops it.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class UseHoeEvent extends Event {
    /**
     * All arguments are dropped here, where Forge's event keeps them behind getters.
     */
    public UseHoeEvent(EntityPlayer player, ItemStack current, World world, BlockPos pos) {
    }
}
