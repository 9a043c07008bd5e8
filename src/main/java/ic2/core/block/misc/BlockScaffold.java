/*
 * Builds one scaffold block from a single iron flag. Material, hardness, blast resistance, sound,
 * harvest tool, locale name, climb speed, both strength values, upgrade item and the three sprites
 * each choose between two fixed values. The shared scaffold behaviour in BlockScaffoldBase reads
 * them through these overrides. onLoad publishes the block's item stack into the registry, and for
 * the wooden variant its default state as well.
 */
package ic2.core.block.misc;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The wooden scaffold (reinforced with sticks) and the iron one (stronger, faster to climb,
 * reinforced with iron ingots).
 */
public class BlockScaffold extends BlockScaffoldBase {

    /**
     * Set once in the constructor; every override branches on it.
     */
    final boolean iron;

    public BlockScaffold(boolean iron) {
        super(iron ? Material.field_151573_f : Material.field_151575_d);
        this.iron = iron;
        // Hardness 2.0 against 0.5 and resistance 25 against 0.2; harvest level 0 lets any tier of
        // the named tool break it.
        this.func_149711_c(iron ? 2.0F : 0.5F);
        this.func_149752_b(iron ? 25.0F : 0.2F);
        this.func_149672_a(iron ? SoundType.field_185852_e : SoundType.field_185848_a);
        this.setHarvestLevel(iron ? "pickaxe" : "axe", 0);
    }

    @Override
    public LocaleComp getName() {
        return iron ? Ic2BlockLang.ironScaffold : Ic2BlockLang.woodenScaffold;
    }

    @Override
    public void onLoad() {
        if (iron) {
            Ic2Items.ironScaffold = new ItemStack(this);
        } else {
            Ic2Items.woodenScaffold = new ItemStack(this);
            // Only the wooden variant stores a default state; nothing goes into Ic2States for
            // iron.
            Ic2States.woodenScaffold = this.func_176223_P();
        }
    }

    @Override
    public double getMaxSpeed() {
        return iron ? 0.25D : 0.2D;
    }

    @Override
    public int getReinforcedStrength() {
        return iron ? 12 : 5;
    }

    @Override
    public int getStandartStrength() {
        return iron ? 5 : 2;
    }

    @Override
    public ItemStack getUpgradeItem() {
        // The wooden upgrade costs a stack of 2, the iron one a single item.
        return iron ? new ItemStack(Items.field_151042_j) : new ItemStack(Items.field_151055_y, 2);
    }

    @Override
    public boolean isSameScaffold(ItemStack stack) {
        // Compares the block that the stack's item places with this exact instance, so a wooden
        // scaffold stack never matches the iron block, nor the reverse.
        return Block.func_149634_a(stack.func_77973_b()) == this;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getSideTexture() {
        // All three sprite getters read the shared sheet "b0", each variant at its own fixed
        // index.
        return Ic2Icons.getTextures("b0")[iron ? 61 : 58];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTopTexture() {
        return Ic2Icons.getTextures("b0")[iron ? 60 : 57];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getUpgradedSideTexture() {
        return Ic2Icons.getTextures("b0")[iron ? 62 : 59];
    }
}
