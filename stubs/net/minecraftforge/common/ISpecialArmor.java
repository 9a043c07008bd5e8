// Stand-in for Minecraft 1.10.2 with Forge: ISpecialArmor, armour that handles damage its own way.
package net.minecraftforge.common;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

public interface ISpecialArmor {
    /** How much of a hit the piece takes: the share it absorbs and the most it absorbs (its priority is not kept). */
    ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage, int slot);

    int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot);

    void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot);

    class ArmorProperties {
        public double AbsorbRatio;
        public int AbsorbMax;

        public ArmorProperties(int priority, double ratio, int max) {
            this.AbsorbRatio = ratio;
            this.AbsorbMax = max;
        }
    }
}
