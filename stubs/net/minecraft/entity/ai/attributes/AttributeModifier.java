// Stand-in for Minecraft 1.10.2 with Forge: AttributeModifier.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    /**
     * Keeps none of its arguments, unlike Minecraft's.
     */
    public AttributeModifier(UUID id, String name, double amount, int operation) {
    }
}
