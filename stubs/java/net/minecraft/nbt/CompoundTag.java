package net.minecraft.nbt;

import java.util.*;

/** Stand-in for Minecraft's compound tag. */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean contains(String key) { return values.containsKey(key); }
    public boolean isEmpty() { return values.isEmpty(); }
    public Tag put(String key, Tag value) { return (Tag) values.put(key, value); }
    public void putInt(String key, int value) { values.put(key, value); }
    public void putLong(String key, long value) { values.put(key, value); }
    public void putFloat(String key, float value) { values.put(key, value); }
    public void putBoolean(String key, boolean value) { values.put(key, value); }
    public int getInt(String key) { return number(key).intValue(); }
    public long getLong(String key) { return number(key).longValue(); }
    public float getFloat(String key) { return number(key).floatValue(); }
    /**
     * True only for a stored Boolean; Minecraft keeps booleans as bytes, so putInt(key, 1) reads
     * back true there and false here.
     */
    public boolean getBoolean(String key) { return Boolean.TRUE.equals(values.get(key)); }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
        return copy;
    }

    private Number number(String key) { return values.get(key) instanceof Number number ? number : 0; }
}
