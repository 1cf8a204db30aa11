package com.drmangotea.tfmg.content.engines.types;

import com.drmangotea.tfmg.content.engines.base.AbstractEngineBlockEntity;
import com.drmangotea.tfmg.content.engines.upgrades.TransmissionUpgrade.TransmissionState;

import java.util.*;

import net.minecraft.core.BlockPos;

/** Stand-in for TFMG's small engine, here the head of its chain, without Create's kinetics. */
public abstract class AbstractSmallEngineBlockEntity extends AbstractEngineBlockEntity {
    public TransmissionState shift = TransmissionState.NEUTRAL;
    public boolean clutchPressed;
    public List<Long> engines = new ArrayList<>();

    protected AbstractSmallEngineBlockEntity(BlockPos pos) { super(pos); }
    public AbstractSmallEngineBlockEntity getControllerBE() { return this; }
    public int engineLength() { return engines.size(); }
    public void updateRotation() { }
    public void updateGeneratedRotation() { }
}
