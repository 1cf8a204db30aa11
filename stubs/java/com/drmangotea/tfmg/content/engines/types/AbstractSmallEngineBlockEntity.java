package com.drmangotea.tfmg.content.engines.types;

import com.drmangotea.tfmg.content.engines.base.AbstractEngineBlockEntity;
import com.drmangotea.tfmg.content.engines.upgrades.TransmissionUpgrade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;

/** Stand-in for TFMG's small engine: the head engine carries the gear and clutch of its chain. Turning the kinetic network is Create's and not stood in for. */
public abstract class AbstractSmallEngineBlockEntity extends AbstractEngineBlockEntity {
    public TransmissionUpgrade.TransmissionState shift = TransmissionUpgrade.TransmissionState.NEUTRAL;
    public boolean clutchPressed;
    public List<Long> engines = new ArrayList<>();

    protected AbstractSmallEngineBlockEntity(BlockPos pos) {
        super(pos);
    }

    public AbstractSmallEngineBlockEntity getControllerBE() {
        return this;
    }

    public int engineLength() {
        return engines.size();
    }

    public void updateRotation() {
    }

    public void updateGeneratedRotation() {
    }
}
