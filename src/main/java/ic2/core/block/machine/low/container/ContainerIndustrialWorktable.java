package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.ClassFilter;
import ic2.core.inventory.gui.components.special.IndustrialWorktableComp;
import ic2.core.inventory.slots.SlotBase;
import ic2.core.inventory.slots.SlotCraftingRecipe;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotGhoest;
import ic2.core.item.tool.ItemMemoryStick;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * The worktable's screen: 27 storage slots, the 3x3 recipe grid, the output (taking it crafts from
 * storage), the 27 stored recipes, the two memory stick slots, then the player's inventory; the screen's buttons.
 */
public class ContainerIndustrialWorktable extends ContainerTileComponent<TileEntityIndustrialWorktable> {
    /**
     * True while the player holds the recipe's preview to store it into a recipe slot.
     */
    public boolean isSaving;

    /**
     * Order sets the indices: storage 0 to 26, grid 27 to 35, output 36, recipes 37 to 63, memory
     * sticks 64 and 65, and then the player from 66.
     */
    public ContainerIndustrialWorktable(final TileEntityIndustrialWorktable tile, InventoryPlayer player) {
        super(tile);
        for (int i = 0; i < 27; i++) {
            this.func_75146_a(new SlotBase(tile, i, 8 + (i % 9) * 18, 90 + (i / 9) * 18));
        }
        for (int i = 0; i < 9; i++) {
            this.func_75146_a(new SlotGhoest(tile.craftingInventory, i, 30 + (i % 3) * 18, 17 + (i / 3) * 18));
        }
        this.func_75146_a(new SlotBase(tile.craftingInventory, 9, 124, 35) {
            @Override
            public boolean func_75214_a(ItemStack stack) {
                // Nothing can be placed into the output.
                return false;
            }

            @Override
            public boolean func_82869_a(EntityPlayer player) {
                // The output can be taken only while the worktable says this player can craft.
                return tile.canCraft(player);
            }

            /**
             * Taking the output crafts it from storage; with restock on, used slots are refilled.
             */
            @Override
            public ItemStack func_75209_a(int amount) {
                // The snapshot is taken before crafting and released after it. The shared crafting
                // grid is cleared between the two, so the next craft starts from an empty grid.
                tile.createSnapshot();
                ItemStack result = tile.craftItems(player.field_70458_d, TileEntityIndustrialWorktable.crafting);
                TileEntityIndustrialWorktable.crafting.func_174888_l();
                tile.releaseSnapshot(player.field_70458_d);
                return result;
            }
        });
        for (int i = 0; i < 27; i++) {
            this.func_75146_a(new SlotCraftingRecipe(tile.recipeList, i, 8 + (i % 9) * 18, 148 + (i / 9) * 18, this));
        }
        for (int i = 0; i < 2; i++) {
            // A final copy of the loop index, for use in the anonymous slot.
            final int index = i;
            this.func_75146_a(new SlotCustom(tile.memorySlots, i, 152, 17 + i * 36, new ClassFilter(ItemMemoryStick.class)) {
                @Override
                public void func_75218_e() {
                    tile.onSlotChanged(tile.memorySlots, index);
                }
            });
        }
        // Shifted 122 down to sit below the stored-recipe rows.
        this.addPlayerInventory(player, 0, 122);
        this.addComponent(new IndustrialWorktableComp(tile));
    }

    /**
     * The grid takes copies of what the player clicks with (as any ghost slot) and is read as a recipe again; a recipe slot
     * stores the held preview, else is loaded (left click) or deleted (right click).
     */
    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, EntityPlayer player) {
        // Ids outside the slot list, such as clicks outside the window, give no slot and fall
        // through to the normal handling.
        Slot slot = slotId >= 0 && slotId < field_75151_b.size() ? field_75151_b.get(slotId) : null;
        if (slot instanceof SlotCraftingRecipe) {
            int index = slot.getSlotIndex();
            // A held preview is stored whatever the button, and the cursor is emptied.
            if (isSaving) {
                getGuiHolder().saveRecipe(index);
                isSaving = false;
                player.field_71071_by.func_70437_b(null);
            } else if (dragType == 0) {
                getGuiHolder().setRecipe(index);
            } else {
                getGuiHolder().deleteRecipe(index);
            }
            // Recipe slots never reach the normal click handling.
            return null;
        }
        ItemStack result = super.func_184996_a(slotId, dragType, type, player);
        // After a grid click the recipe is read from the grid again.
        if (slot instanceof SlotGhoest) {
            getGuiHolder().generateRecipe();
        }
        return result;
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.industrialWorktable;
    }
}
