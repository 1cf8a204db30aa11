package net.minecraft.core;

/** Stand-in for Minecraft's block position, packed as Minecraft packs it. */
public record BlockPos(int x, int y, int z) {
    public static BlockPos of(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
    public long asLong() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (long) y & 0xFFF; }
}
