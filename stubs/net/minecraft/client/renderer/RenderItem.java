// Stand-in for Minecraft 1.10.2 with Forge: RenderItem (it draws nothing).
package net.minecraft.client.renderer;

import net.minecraft.item.ItemStack;

public class RenderItem {
    public float field_77023_b;
    private final ItemModelMesher mesher;

    public RenderItem(ItemModelMesher mesher) {
        this.mesher = mesher;
    }

    public ItemModelMesher func_175037_a() {
        return this.mesher;
    }

    public void func_180450_b(ItemStack stack, int x, int y) {
    }
}
