package ic2.core.platform;

import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.platform.lang.components.base.LocaleComp;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The side services of the dedicated server: game logic runs here and nothing is rendered.
 */
public class Platform {
    /**
     * The dedicated server always simulates and never renders. PlatformClient decides by side
     * instead.
     */
    public boolean isSimulating() {
        return true;
    }

    public boolean isRendering() {
        return false;
    }

    /**
     * The client's own player; none on a dedicated server, where nobody sets it.
     */
    public EntityPlayer getPlayerInstance() {
        return Minecraft.func_71410_x().field_71439_g;
    }

    public MinecraftServer getServer() {
        return FMLCommonHandler.instance().getMinecraftServerInstance();
    }

    /**
     * Sends the text to the player's chat, formatted with the arguments when there are any.
     */
    public void messagePlayer(EntityPlayer player, String message, Object... args) {
        // Without arguments the text is sent as it is, so a '%' in it needs no escaping. With
        // arguments the text is a format pattern.
        player.func_145747_a(new TextComponentString(args.length == 0 ? message : String.format(message, args)));
    }

    public void messagePlayer(EntityPlayer player, LocaleComp comp, Object... args) {
        // The formatted text goes through the no-argument overload, so a '%' inside an argument is
        // not formatted a second time.
        messagePlayer(player, comp.getLocalizedFormatted(args));
    }

    /**
     * Sends the texts of the components as one line.
     */
    public void messagePlayer(EntityPlayer player, LocaleComp... comps) {
        // The texts are joined with nothing between them. No components give an empty message.
        StringBuilder text = new StringBuilder();
        for (LocaleComp comp : comps) {
            text.append(comp.getLocalized());
        }
        messagePlayer(player, text.toString());
    }

    /**
     * Opens the holder's screen for the player: the player's open container becomes the holder's. For the
     * client's own player (in-process, the client and the server share it) the screen opens on the client too.
     */
    public void launchGui(EntityPlayer player, IHasGui holder) {
        ContainerIC2 container = holder.getGuiContainer(player);
        // The container is set first, so the client's own player and its screen share this one
        // container.
        player.field_71070_bA = container;
        if (player instanceof EntityPlayerMP) {
            container.func_75132_a((EntityPlayerMP) player);
        } else if (player == getPlayerInstance()) {
            openScreen(holder.getGuiClass(player), container);
        }
    }

    /**
     * The holder's screen class, made over the container, becomes the client's open screen.
     */
    @SideOnly(Side.CLIENT)
    void openScreen(Class<? extends GuiScreen> type, ContainerIC2 container) {
        try {
            // The screen class needs a public constructor that takes exactly a ContainerIC2. A
            // class that is not a GuiIC2 throws ClassCastException.
            GuiIC2 screen = (GuiIC2) type.getConstructor(ContainerIC2.class).newInstance(container);
            // The screen is made the open one before initGui runs.
            Minecraft.func_71410_x().field_71462_r = screen;
            screen.initGui();
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the screen of an inventory held in the hand; closing it tells the holder.
     */
    public void launchGui(EntityPlayer player, IHasGui holder, EnumHand hand) {
        launchGui(player, holder);
    }
}
