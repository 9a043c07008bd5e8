/*
 * Recipe slot of the industrial worktable container. Players can neither put items in nor take
 * them out. Whether the slot is active depends on the table's recipeSlots flag for its index, and
 * on the simulating side an unflagged slot shows a display icon instead of its contents.
 */
package ic2.core.inventory.slots;

import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.block.machine.low.container.ContainerIndustrialWorktable;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.textures.Ic2Icons;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class SlotCraftingRecipe extends SlotBase {

	TileEntityIndustrialWorktable table;
	ContainerIndustrialWorktable container;

	public SlotCraftingRecipe(IHasInventory inv, int index, int xPosition, int yPosition,
			ContainerIndustrialWorktable container) {
		super(inv, index, xPosition, yPosition);
		table = container.getGuiHolder();
		this.container = container;
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		return false;
	}

	@Override
	public boolean func_82869_a(final EntityPlayer playerIn) {
		return false;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public TextureAtlasSprite getBackgroundSprite() {
		// While the container is saving, the background is entry 62 of the slots textures;
		// otherwise null leaves no background.
		return container.isSaving ? Ic2Icons.getTextures("slots")[62] : null;
	}

	// Only slots flagged in recipeSlots are active
	public boolean func_111238_b() {
		return table.recipeSlots[this.getSlotIndex()];
	}

	@Override
	public ItemStack func_75211_c() {
		if (table.isSimulating() && !table.recipeSlots[this.getSlotIndex()]) {
			// Returns the result of func_77946_l on displayIcons[1], not the shared array entry
			// itself.
			return Ic2Items.displayIcons[1].func_77946_l();
		} else {
			return super.func_75211_c();
		}
	}

}
