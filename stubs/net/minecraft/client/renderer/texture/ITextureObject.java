// Stand-in for Minecraft 1.10.2 with Forge: ITextureObject.
package net.minecraft.client.renderer.texture;

public interface ITextureObject {
    int func_110552_b();
}
