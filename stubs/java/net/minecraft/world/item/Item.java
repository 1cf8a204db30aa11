package net.minecraft.world.item;

/** Stand-in for Minecraft's item. */
public class Item {
    /**
     * Ignores properties, so null passes, unlike Minecraft.
     */
    public Item(Item.Properties properties) { }

    public static class Properties { }
}
