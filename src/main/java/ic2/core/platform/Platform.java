package ic2.core.platform;

import ic2.core.platform.lang.components.base.LocaleComp;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.TextComponentString;

/**
 * The side services of the dedicated server: game logic runs here and nothing is rendered.
 */
public class Platform {
    public boolean isSimulating() {
        return true;
    }

    public boolean isRendering() {
        return false;
    }

    /**
     * Sends the text to the player's chat, formatted with the arguments when there are any.
     */
    public void messagePlayer(EntityPlayer player, String message, Object... args) {
        player.func_145747_a(new TextComponentString(args.length == 0 ? message : String.format(message, args)));
    }

    public void messagePlayer(EntityPlayer player, LocaleComp comp, Object... args) {
        messagePlayer(player, comp.getLocalizedFormatted(args));
    }

    /**
     * Sends the texts of the components as one line.
     */
    public void messagePlayer(EntityPlayer player, LocaleComp... comps) {
        StringBuilder text = new StringBuilder();
        for (LocaleComp comp : comps) {
            text.append(comp.getLocalized());
        }
        messagePlayer(player, text.toString());
    }
}
