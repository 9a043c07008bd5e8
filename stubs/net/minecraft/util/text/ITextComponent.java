// Stand-in for Minecraft 1.10.2 with Forge: ITextComponent.
package net.minecraft.util.text;

public interface ITextComponent {
    String func_150260_c();
}
