package net.minecraft.core;

/** Stand-in for Minecraft's registry lookup. */
public interface HolderLookup {
    interface Provider { }
}
