package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

/** Stand-in for Minecraft's data components: only the custom data one. */
public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>() {
    };
}
