// Stand-in for Minecraft 1.10.2 with Forge: GameRegistry, registers items and blocks by their registry names, tile entities by id, and keeps the fuel handlers.
package net.minecraftforge.fml.common.registry;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.IFuelHandler;

public class GameRegistry {
    private static final List<IFuelHandler> FUEL_HANDLERS = new ArrayList<IFuelHandler>();

    public static <T extends Item> T register(T item) {
        Item.field_150901_e.func_82595_a(item.getRegistryName(), item);
        return item;
    }

    public static <T extends Block> T register(T block, ResourceLocation name) {
        Block.field_149771_c.func_82595_a(name, block);
        return block;
    }

    public static void registerTileEntity(Class<? extends TileEntity> clazz, String id) {
        TileEntity.addMapping(clazz, id);
    }

    public static void registerFuelHandler(IFuelHandler handler) {
        FUEL_HANDLERS.add(handler);
    }

    /** The longest burn time any fuel handler gives the stack. */
    public static int getFuelValue(ItemStack stack) {
        int value = 0;
        for (IFuelHandler handler : FUEL_HANDLERS) value = Math.max(value, handler.getBurnTime(stack));
        return value;
    }
}
