package net.minecraft.core.component;

/** Stand-in for Minecraft's data component type: a key for a value on an item stack. */
public interface DataComponentType<T> {
}
