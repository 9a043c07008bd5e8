package ic2.core.item.tool;

import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.inventory.gui.GuiIC2;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInServer;

/**
 * How the game drives a held item: a click on a block (use-first, the block, then use) or in the air, and what came of it;
 * blocks placed by name and the world ticked, for the tests of every part.
 */
public class Use {
    public static EntityPlayerMP holding(WorldServer world, ItemStack stack) {
        EntityPlayerMP player = new EntityPlayerMP(world, "Tester");
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        // Starts the player with key state 0; tests send other values, such as 1 << 5, before a
        // use that must open a screen.
        IC2.keyboard.onKeyPacket(player, 0);
        return player;
    }

    /** The client's own player, holding the stack: the screens the mod opens for it open on the client. */
    public static EntityPlayerSP client(World world, ItemStack stack) {
        EntityPlayerSP player = new EntityPlayerSP(world, "Client");
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        IC2.keyboard.onKeyPacket(player, 0);
        // Registered as the client's player so the player controller in click() and screen() act
        // for it; callers set this back to null when done.
        Minecraft.func_71410_x().field_71439_g = player;
        return player;
    }

    /** The client's open screen. */
    public static GuiIC2 screen() {
        // null when no screen is open, since a cast of null gives null; any other screen type
        // throws ClassCastException.
        return (GuiIC2) Minecraft.func_71410_x().field_71462_r;
    }

    /** Presses the button of that id on the client's open screen. */
    public static void press(int id) {
        screen().actionPerformed(screen().getCastedButton(id, GuiButton.class));
    }

    /** The server's half of a click on the block's centre. */
    public static EnumActionResult on(EntityPlayer player, BlockPos pos, EnumFacing side) {
        // A new manager per call, so no state is kept between clicks; the hit is at 0.5 on each
        // axis, the block's centre.
        return new PlayerInteractionManager().func_187251_a(player, player.field_70170_p, player.func_184614_ca(), EnumHand.MAIN_HAND, pos, side, 0.5F, 0.5F, 0.5F);
    }

    /** The client's own player's click on the block's centre, through the client's player controller: its half, then the server's. */
    public static EnumActionResult click(EntityPlayerSP player, BlockPos pos, EnumFacing side) {
        // World coordinates of the centre: pos (0, 64, 0) gives (0.5, 64.5, 0.5).
        return Minecraft.func_71410_x().field_71442_b.func_187099_a(player, player.field_70170_p, player.func_184614_ca(), pos, side, new Vec3d(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5), EnumHand.MAIN_HAND);
    }

    public static EnumActionResult air(EntityPlayer player) {
        ItemStack stack = player.func_184614_ca();
        // Needs a held stack: with none this throws.
        return stack.func_77973_b().func_77659_a(stack, player.field_70170_p, player, EnumHand.MAIN_HAND).func_188397_a();
    }

    public static ItemStack charged(ItemStack stack) {
        // Integer.MAX_VALUE for both amount and tier fills the stack in one call; the stack is
        // changed in place and returned.
        ElectricItem.manager.charge(stack, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false);
        return stack;
    }

    /** A crafting grid holding the stacks in its first slots. */
    public static InventoryCrafting grid(ItemStack... stacks) {
        InventoryCrafting inv = new InventoryCrafting(new Container() {
            public boolean func_75145_c(EntityPlayer player) { return true; }
        }, 3, 3);
        // Fills slots from 0 in row order; at most nine stacks fit the 3 by 3 grid.
        for (int i = 0; i < stacks.length; i++) inv.func_70299_a(i, stacks[i]);
        return inv;
    }

    public static ItemStack craft(InventoryCrafting inv) {
        // The recipe is matched against the overworld, whichever world the grid came from.
        return CraftingManager.func_77594_a().func_82787_a(inv, StandInServer.overworld());
    }

    public static double charge(ItemStack stack) {
        return ElectricItem.manager.getCharge(stack);
    }

    public static String lastChat(EntityPlayer player) {
        // null when the player has had no chat.
        return player.chatMessages.isEmpty() ? null : player.chatMessages.get(player.chatMessages.size() - 1).func_150260_c();
    }

    public static <T extends Entity> List<T> entities(World world, Class<T> type) {
        List<T> list = new ArrayList<T>();
        for (Entity entity : world.field_72996_f) if (type.isInstance(entity)) list.add(type.cast(entity));
        return list;
    }

    public static int dropped(World world, ItemStack like) {
        int count = 0;
        // Sums stack sizes, not entities: two dropped stacks of 3 count as 6.
        for (EntityItem item : entities(world, EntityItem.class)) if (item.func_92059_d().func_77969_a(like)) count += item.func_92059_d().field_77994_a;
        return count;
    }

    public static Block block(String name) {
        return Block.field_149771_c.func_82594_a(new ResourceLocation(name));
    }

    /** Sets the block of that name and meta at pos and returns the tile it made. */
    @SuppressWarnings("unchecked")
    public static <T extends TileEntity> T place(World world, String block, int meta, BlockPos pos) {
        world.func_175656_a(pos, block(block).func_176203_a(meta));
        // Unchecked: a wrong T throws ClassCastException where the result is assigned; null when
        // the block makes no tile.
        return (T) world.func_175625_s(pos);
    }

    public static void tick(World world, int ticks) {
        for (int i = 0; i < ticks; i++) world.tick();
    }
}
