package com.drmangotea.tfmg.content.engines.base;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Stand-in for TFMG's engine. */
public abstract class AbstractEngineBlockEntity extends BlockEntity {
    public BlockPos engineController;
    public float highestSignal;

    protected AbstractEngineBlockEntity(BlockPos pos) { super(pos); }
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) { engineController = BlockPos.of(compound.getLong("EngineController")); }
}
