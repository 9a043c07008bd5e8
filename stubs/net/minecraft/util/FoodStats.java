// Stand-in for Minecraft 1.10.2 with Forge: FoodStats.
package net.minecraft.util;

public class FoodStats {
    private int foodLevel = 20;

    /**
     * The saturation modifier is ignored in this stub, unlike the game, which also raises
     * saturation with it.
     */
    public void func_75122_a(int food, float saturationModifier) {
        foodLevel = Math.min(food + foodLevel, 20);
    }

    public int func_75116_a() { return foodLevel; }

    public void func_75114_a(int level) { this.foodLevel = level; }

    public boolean func_75121_c() { return foodLevel < 20; }
}
