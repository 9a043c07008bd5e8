// Stand-in for Minecraft 1.10.2 with Forge: Minecraft, the client. One instance, made on first use, with a block atlas
// of placeholder sprites, model stores, colours, a font and the player controller; no window. A test sets the client player (field_71439_g);
// the open screen (field_71462_r) is set by whoever opens one.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.BlockModelShapes;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;

public class Minecraft {
    private static Minecraft theMinecraft;
    public EntityPlayerSP field_71439_g;
    public GuiScreen field_71462_r;
    public PlayerControllerMP field_71442_b = new PlayerControllerMP();
    public FontRenderer field_71466_p = new FontRenderer();
    private final TextureMap textureMap = new TextureMap();
    private final ModelManager modelManager = new ModelManager(this.textureMap);
    private final RenderItem renderItem = new RenderItem(new ItemModelMesher(this.modelManager));
    private final BlockRendererDispatcher blockRenderDispatcher = new BlockRendererDispatcher(new BlockModelShapes(this.modelManager));
    private final BlockColors blockColors = new BlockColors();
    private final ItemColors itemColors = new ItemColors();
    private final SimpleReloadableResourceManager resourceManager = new SimpleReloadableResourceManager();

    public static synchronized Minecraft func_71410_x() {
        if (theMinecraft == null) theMinecraft = new Minecraft();
        return theMinecraft;
    }

    public TextureMap func_147117_R() {
        return this.textureMap;
    }

    public RenderItem func_175599_af() {
        return this.renderItem;
    }

    public BlockRendererDispatcher func_175602_ab() {
        return this.blockRenderDispatcher;
    }

    public BlockColors func_184125_al() {
        return this.blockColors;
    }

    public ItemColors getItemColors() {
        return this.itemColors;
    }

    public IResourceManager func_110442_L() {
        return this.resourceManager;
    }
}
