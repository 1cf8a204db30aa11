package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's block entity, with the read of Create's SmartBlockEntity. */
public abstract class BlockEntity {
    private final BlockPos worldPosition;
    private Level level;

    protected BlockEntity(BlockPos pos) { worldPosition = pos; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public BlockPos getBlockPos() { return worldPosition; }
    /**
     * Derived from the level's map here; Minecraft reads a removed flag.
     */
    public boolean isRemoved() { return level != null && level.getBlockEntity(worldPosition) != this; }
    public void load(CompoundTag tag) { read(tag, null, false); }
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) { }
}
