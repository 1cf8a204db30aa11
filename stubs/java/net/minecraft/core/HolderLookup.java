package net.minecraft.core;

/** Stand-in for Minecraft's registry lookup, only passed along here. */
public interface HolderLookup {
    interface Provider {
    }
}
