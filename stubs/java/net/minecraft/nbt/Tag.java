package net.minecraft.nbt;

/** Stand-in for Minecraft's NBT tag. */
public interface Tag {
}
