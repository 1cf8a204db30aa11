package com.drmangotea.tfmg.content.engines.engine_controller;

import com.drmangotea.tfmg.content.engines.types.AbstractSmallEngineBlockEntity;
import com.drmangotea.tfmg.content.engines.upgrades.TransmissionUpgrade;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Stand-in for TFMG's engine controller: it drives its engine through the cached engine field only. */
public class EngineControllerBlockEntity extends BlockEntity {
    public static final int BRAKE_KEY = 4;
    public static final int CLUTCH_KEY = 5;

    public AbstractSmallEngineBlockEntity engine;
    public BlockPos enginePos;
    public boolean clutch;
    public boolean brake;
    public int accelerationRate;
    public TransmissionUpgrade.TransmissionState shift = TransmissionUpgrade.TransmissionState.NEUTRAL;
    public boolean engineStarted;

    public EngineControllerBlockEntity(BlockPos pos) {
        super(pos);
    }

    @Override
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        enginePos = BlockPos.of(compound.getLong("EnginePos"));
    }

    public void tick() {
        tickBraking();
    }

    public void tickBraking() {
        if (brake) {
            accelerationRate = Math.max(0, accelerationRate - 1);
        }
    }

    public void handleInput(Collection<Integer> currentlyPressed, boolean press) {
        if (currentlyPressed.contains(CLUTCH_KEY)) {
            clutch = press;
        }
        if (currentlyPressed.contains(BRAKE_KEY)) {
            brake = press;
        }
    }

    public void shiftForward() {
        shiftBy(1);
    }

    public void shiftBack() {
        shiftBy(-1);
    }

    private void shiftBy(int step) {
        TransmissionUpgrade.TransmissionState[] states = TransmissionUpgrade.TransmissionState.values();
        shift = states[Math.max(0, Math.min(states.length - 1, shift.ordinal() + step))];
        updateShift();
    }

    public void updateShift() {
        if (engine != null) {
            engine.getControllerBE().shift = shift;
            engine.getControllerBE().clutchPressed = clutch;
        }
    }

    public void toggleEngine() {
        engineStarted = !engineStarted;
        updateEngine();
    }

    public void updateEngine() {
        if (engine != null) {
            engine.getControllerBE().engineController = getBlockPos();
            engine.getControllerBE().highestSignal = engineStarted ? accelerationRate / 15f : 0;
        }
    }

    public void disconnectEngine() {
        if (engine != null) {
            engine.getControllerBE().engineController = null;
            engine.getControllerBE().highestSignal = 0;
        }
    }
}
