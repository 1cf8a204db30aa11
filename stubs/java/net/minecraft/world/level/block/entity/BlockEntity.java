package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's block entity, with the read hook of Create's SmartBlockEntity. */
public abstract class BlockEntity {
    private final BlockPos worldPosition;
    private Level level;
    private boolean remove;

    protected BlockEntity(BlockPos pos) {
        this.worldPosition = pos;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public boolean isRemoved() {
        return remove;
    }

    public void setRemoved() {
        remove = true;
    }

    public void load(CompoundTag tag) {
        read(tag, null, false);
    }

    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
    }
}
