package ic2.core.item.base;

import ic2.core.platform.registry.Ic2Sounds;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/**
 * The base of the battery items: held in use (right click), a battery plays its use sound in the
 * hand (BatteryClickHandler).
 */
public class ItemBatteryBase extends ItemMeta {
    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack stack, World world, EntityPlayer player, EnumHand hand) {
        player.func_184598_c(hand);
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000;
    }

    public boolean wantsToPlay(ItemStack stack) {
        return true;
    }

    public ResourceLocation createSound(ItemStack stack) {
        return Ic2Sounds.batteryUse;
    }
}
