package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

/** Stand-in for Minecraft's data components. */
public interface DataComponents {
    DataComponentType<CustomData> CUSTOM_DATA = new DataComponentType<>() { };
}
