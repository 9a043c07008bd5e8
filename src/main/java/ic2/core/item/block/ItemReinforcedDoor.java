package ic2.core.item.block;

import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IStaticTexturedItem;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemDoor;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The reinforced door's item: it places the door as the vanilla door item does and is drawn flat from one sprite.
 */
public class ItemReinforcedDoor extends ItemDoor implements IStaticTexturedItem {
    public ItemReinforcedDoor(Block door) {
        super(door);
        func_77655_b("reinforcedDoor");
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        return Ic2Icons.getTextures("i1")[0];
    }
}
