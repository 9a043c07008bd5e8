package ic2.api.classic.tile;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

/**
 * A tile that describes its state in lines of text (read by Waila and the EU reader).
 */
public interface IInfoTile {
    List<InfoComponent> getComponents();

    abstract class InfoComponent {
        public abstract InfoType getType();

        /**
         * The line shown to the player, or null for none.
         */
        public abstract String getDisplayText(EntityPlayer player);
    }

    enum InfoType {
        ReceiveData, EUUsage, EUStorage, EUTier, CableData, EmitData, EUProduction, MachineProgress, Fuel, Custom;

        public String getConfigID() {
            // The id follows the constant's name, e.g. EUUsage gives "ic2.EUUsage", so renaming a
            // constant changes its id.
            return "ic2." + name();
        }
    }
}
