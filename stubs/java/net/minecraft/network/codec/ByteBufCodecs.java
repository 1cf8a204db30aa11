package net.minecraft.network.codec;

import net.minecraft.nbt.CompoundTag;

/** Stand-in for Minecraft's packet codecs. */
public interface ByteBufCodecs {
    /**
     * Neither codec encodes anything, unlike Minecraft's.
     */
    StreamCodec<Object, Boolean> BOOL = new StreamCodec<>() { };
    StreamCodec<Object, CompoundTag> COMPOUND_TAG = new StreamCodec<>() { };
}
