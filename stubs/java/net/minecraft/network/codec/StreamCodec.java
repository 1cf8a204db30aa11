package net.minecraft.network.codec;

import com.mojang.datafixers.util.Function3;

import java.util.function.Function;

/** Stand-in for Minecraft's packet codec; the host sends no packets. */
public interface StreamCodec<B, V> {
    /**
     * Ignores all its arguments; Minecraft's composes them.
     */
    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> get1, StreamCodec<? super B, T2> codec2,
            Function<C, T2> get2, StreamCodec<? super B, T3> codec3, Function<C, T3> get3, Function3<T1, T2, T3, C> factory) {
        return new StreamCodec<>() { };
    }
}
