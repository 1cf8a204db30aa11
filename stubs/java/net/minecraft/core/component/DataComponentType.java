package net.minecraft.core.component;

/** Stand-in for Minecraft's data component type. */
public interface DataComponentType<T> {
}
