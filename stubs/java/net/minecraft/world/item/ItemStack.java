package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.component.DataComponentType;

/** Stand-in for Minecraft's item stack. */
@SuppressWarnings("unchecked")
public final class ItemStack {
    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) { this.item = item; }
    public Item getItem() { return item; }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) components.put(type, value); }
}
