/*
 * Provides one display item whose stacks carry a fluid in NBT, for showing fluids as item icons.
 * onLoad stores the template stack in Ic2Items. createWithFluidStack copies that template and
 * writes the fluid into it, and getFluidStack reads the fluid back. On the client every stack
 * shares one model location, and a FluidModel draws it.
 */
package ic2.core.item.misc;

import ic2.core.item.base.ItemIC2;
import ic2.core.item.render.model.FluidModel;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.IAdvancedTexturedItem;
import ic2.core.platform.textures.obj.ICustomModeledItem;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** The icon that shows a fluid in a screen; the fluid is kept in the stack's "Fluid" tag. */
public class ItemDisplayIcon extends ItemIC2 implements IBootable, ICustomModeledItem, IAdvancedTexturedItem {
    public ItemDisplayIcon() {
        setUnlocalizedName(Ic2ItemLang.fluidDisplay);
    }

    @Override
    public void onLoad() {
        // createWithFluidStack copies this stack, so onLoad must run before any icon is made.
        Ic2Items.fluidDisplay = new ItemStack(this);
    }

    @Override
    public List<ItemStack> getValidItemTypes() {
        return Arrays.asList(new ItemStack(this));
    }

    /** Drawn with the still texture of the fluid it shows. */
    @SideOnly(Side.CLIENT)
    @Override
    public BaseModel getModelFromItem(ItemStack stack) {
        return new FluidModel();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ModelResourceLocation createResourceLocationForStack(ItemStack stack) {
        return getResourceLocationForStack(stack);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public ModelResourceLocation getResourceLocationForStack(ItemStack stack) {
        // One location for every stack: the registry name with the inventory variant. The fluid
        // shown does not change it.
        return new ModelResourceLocation(getRegistryName().toString(), "inventory");
    }

    public static ItemStack createWithFluidStack(FluidStack fluid) {
        ItemStack stack = Ic2Items.fluidDisplay.func_77946_l();
        // Writes into the copy only, so the shared template stays without a fluid.
        StackUtil.getOrCreateNbtData(stack).func_74782_a("Fluid", fluid.writeToNBT(new NBTTagCompound()));
        return stack;
    }

    /** The fluid the icon shows, or null. */
    public static FluidStack getFluidStack(ItemStack stack) {
        // With no "Fluid" tag the lookup yields an empty compound, which Forge's loader turns into
        // null.
        return FluidStack.loadFluidStackFromNBT(StackUtil.getNbtData(stack).func_74775_l("Fluid"));
    }
}
