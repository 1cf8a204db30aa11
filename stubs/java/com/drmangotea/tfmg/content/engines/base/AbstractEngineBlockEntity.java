package com.drmangotea.tfmg.content.engines.base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Stand-in for TFMG's engine: the controller it is linked to and the signal it runs at. */
public abstract class AbstractEngineBlockEntity extends BlockEntity {
    public BlockPos engineController;
    public float highestSignal;

    protected AbstractEngineBlockEntity(BlockPos pos) {
        super(pos);
    }

    @Override
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        engineController = BlockPos.of(compound.getLong("EngineController"));
    }
}
