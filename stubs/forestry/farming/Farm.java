// Stand-in for Forestry (forestry): a farm with one farm circuit on its board; it asks the circuit's farm logic to harvest.
package forestry.farming;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import forestry.api.farming.FarmDirection;
import forestry.api.farming.ICrop;
import forestry.api.farming.IFarmHousing;
import forestry.api.farming.IFarmLogic;
import forestry.core.circuits.Circuit;
import forestry.farming.circuits.CircuitFarmLogic;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Farm implements IFarmHousing {
    final World world;
    final IFarmLogic logic;

    public Farm(World world, Circuit circuit) {
        this.world = world;
        this.logic = ((CircuitFarmLogic) circuit).farmLogic;
    }

    /** One harvest over extent columns from pos on in the direction: every crop found is harvested, then what the logic collected is added. */
    public List<ItemStack> harvest(BlockPos pos, FarmDirection direction, int extent) {
        List<ItemStack> products = new ArrayList<>();
        for (ICrop crop : logic.harvest(world, pos, direction, extent)) {
            Collection<ItemStack> harvested = crop.harvest();
            if (harvested != null)
                products.addAll(harvested);
        }
        products.addAll(logic.collect(world, this));
        return products;
    }
}
