package com.drmangotea.tfmg.content.engines.engine_controller;

import com.drmangotea.tfmg.content.engines.types.AbstractSmallEngineBlockEntity;
import com.drmangotea.tfmg.content.engines.upgrades.TransmissionUpgrade.TransmissionState;

import java.util.Collection;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Stand-in for TFMG's engine controller: it reaches its engine through the cached field only. */
public class EngineControllerBlockEntity extends BlockEntity {
    public static final int BRAKE_KEY = 4, CLUTCH_KEY = 5;
    public AbstractSmallEngineBlockEntity engine;
    public BlockPos enginePos;
    public boolean clutch;
    public boolean brake;
    public boolean engineStarted;
    public int accelerationRate;
    public TransmissionState shift = TransmissionState.NEUTRAL;

    public EngineControllerBlockEntity(BlockPos pos) { super(pos); }
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) { enginePos = BlockPos.of(compound.getLong("EnginePos")); }
    public void tick() { tickBraking(); }
    public void tickBraking() { accelerationRate = brake ? Math.max(0, accelerationRate - 1) : accelerationRate; }
    public void shiftForward() { shiftBy(1); }
    public void shiftBack() { shiftBy(-1); }
    public void toggleEngine() { engineStarted = !engineStarted; updateEngine(); }

    public void handleInput(Collection<Integer> currentlyPressed, boolean press) {
        clutch = currentlyPressed.contains(CLUTCH_KEY) ? press : clutch;
        brake = currentlyPressed.contains(BRAKE_KEY) ? press : brake;
    }

    private void shiftBy(int step) {
        shift = TransmissionState.values()[Math.max(0, Math.min(TransmissionState.SHIFT_6.ordinal(), shift.ordinal() + step))];
        updateShift();
    }

    public void updateShift() {
        if (engine != null) {
            engine.getControllerBE().shift = shift;
            engine.getControllerBE().clutchPressed = clutch;
        }
    }

    public void updateEngine() {
        if (engine != null) {
            engine.getControllerBE().engineController = engineStarted ? getBlockPos() : null;
            engine.getControllerBE().highestSignal = engineStarted ? accelerationRate / 15f : 0;
        }
    }

    public void disconnectEngine() {
        engineStarted = false;
        updateEngine();
    }
}
