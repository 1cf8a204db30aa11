/*
 * Patches the engine controller block entity so that engine-facing calls go through an engine
 * block entity looked up again from enginePos, not only a cached reference. After read, the hook
 * clears the link when no position was saved, or when the saved position is zero and no engine
 * stands there. Before each tick, the cached engine is refreshed from enginePos. The updateEngine,
 * updateShift and disconnectEngine methods are replaced by versions that resolve the engine first
 * and do nothing without one. Gear shifts need the clutch unless the engine group has its
 * functions disabled, and in that case braking is skipped instead.
 */
package com.peldetec.mixin;

import com.drmangotea.tfmg.content.engines.engine_controller.EngineControllerBlockEntity;
import com.drmangotea.tfmg.content.engines.types.AbstractSmallEngineBlockEntity;
import com.drmangotea.tfmg.content.engines.upgrades.TransmissionUpgrade;
import com.peldetec.api.EngineSettingsAccess;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EngineControllerBlockEntity.class)
public abstract class EngineControllerBlockEntityMixin {
    @Shadow public AbstractSmallEngineBlockEntity engine;
    @Shadow public boolean clutch;
    @Shadow public BlockPos enginePos;
    @Shadow public int accelerationRate;
    @Shadow public TransmissionUpgrade.TransmissionState shift;
    @Shadow public boolean engineStarted;

    @Shadow
    public abstract void updateShift();

    @Inject(method = "read", at = @At("TAIL"))
    private void peldetec$fixMissingEnginePos(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket, CallbackInfo ci) {
        // When the tag holds no engine position, both the position and the cached engine are
        // cleared, leaving the controller unlinked.
        if (!compound.contains("EnginePos")) {
            this.enginePos = null;
            this.engine = null;
            return;
        }
        // A zero position is kept only when an engine is actually there
        if (this.enginePos != null && this.enginePos.asLong() == 0L) {
            EngineControllerBlockEntity self = (EngineControllerBlockEntity) (Object) this;
            // Having no level counts as having no engine here, so a zero position is dropped in
            // that case too.
            if (self.getLevel() == null || !(self.getLevel().getBlockEntity(this.enginePos) instanceof AbstractSmallEngineBlockEntity)) {
                this.enginePos = null;
                this.engine = null;
            }
        }
    }

    /**
     * Always cancels the original method; when an engine resolves, the controller's own position
     * and throttle go to the engine group's controller block entity.
     */
    @Inject(method = "updateEngine", at = @At("HEAD"), cancellable = true)
    private void peldetec$fixUpdateEngine(CallbackInfo ci) {
        EngineControllerBlockEntity self = (EngineControllerBlockEntity) (Object) this;
        AbstractSmallEngineBlockEntity resolvedEngine = peldetec$resolveEngine();
        if (resolvedEngine == null) {
            ci.cancel();
            return;
        }
        AbstractSmallEngineBlockEntity controller = resolvedEngine.getControllerBE();
        controller.engineController = self.getBlockPos();
        // The rate is scaled by 15, so a rate of 15 gives a signal of 1.0 and a rate of 6 gives
        // 0.4.
        controller.highestSignal = this.accelerationRate / 15f;
        controller.updateRotation();
        ci.cancel();
    }

    /**
     * Always cancels the original method; pushes gear and clutch state to the group controller and
     * recomputes its generated rotation.
     */
    @Inject(method = "updateShift", at = @At("HEAD"), cancellable = true)
    private void peldetec$fixUpdateShift(CallbackInfo ci) {
        EngineControllerBlockEntity self = (EngineControllerBlockEntity) (Object) this;
        AbstractSmallEngineBlockEntity resolvedEngine = peldetec$resolveEngine();
        if (resolvedEngine == null) {
            ci.cancel();
            return;
        }
        AbstractSmallEngineBlockEntity controller = resolvedEngine.getControllerBE();
        controller.shift = this.shift;
        controller.clutchPressed = this.clutch;
        controller.updateGeneratedRotation();

        // For a group of more than one engine, the last entry of the engines list is refreshed as
        // well; entries are packed positions, decoded with BlockPos.of.
        if (controller.engineLength() > 1) {
            BlockPos tailPos = BlockPos.of(controller.engines.get(controller.engineLength() - 1));
            if (self.getLevel().getBlockEntity(tailPos) instanceof AbstractSmallEngineBlockEntity tailEngine) {
                tailEngine.updateGeneratedRotation();
            }
        }
        ci.cancel();
    }

    /**
     * Always cancels the original method; with an engine it zeroes the signal, unlinks this
     * controller and recomputes rotation, and with none it does nothing.
     */
    @Inject(method = "disconnectEngine", at = @At("HEAD"), cancellable = true)
    private void peldetec$fixDisconnectEngine(CallbackInfo ci) {
        AbstractSmallEngineBlockEntity resolvedEngine = peldetec$resolveEngine();
        if (resolvedEngine != null) {
            AbstractSmallEngineBlockEntity controller = resolvedEngine.getControllerBE();
            controller.highestSignal = 0;
            controller.engineController = null;
            controller.updateGeneratedRotation();
        }
        ci.cancel();
    }

    /**
     * Runs before each tick and does nothing without a level or position; a missing, removed or
     * misplaced cached engine is looked up again, and becomes null if no small engine is at
     * enginePos.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void peldetec$keepEngineReferenceFresh(CallbackInfo ci) {
        EngineControllerBlockEntity self = (EngineControllerBlockEntity) (Object) this;
        if (self.getLevel() == null || this.enginePos == null) {
            return;
        }
        if (this.engine == null || this.engine.isRemoved() || !this.engine.getBlockPos().equals(this.enginePos)) {
            if (self.getLevel().getBlockEntity(this.enginePos) instanceof AbstractSmallEngineBlockEntity resolved) {
                this.engine = resolved;
            } else {
                this.engine = null;
            }
        }
    }

    /**
     * Forward shifts are blocked while the clutch is up, unless the engine's functions are
     * disabled, which lifts this rule.
     */
    @Inject(method = "shiftForward", at = @At("HEAD"), cancellable = true)
    private void peldetec$requireClutchForForwardShift(CallbackInfo ci) {
        if (!peldetec$functionsDisabled() && !this.clutch) {
            ci.cancel();
        }
    }

    /**
     * Same clutch rule as for forward shifts.
     */
    @Inject(method = "shiftBack", at = @At("HEAD"), cancellable = true)
    private void peldetec$requireClutchForBackwardShift(CallbackInfo ci) {
        if (!peldetec$functionsDisabled() && !this.clutch) {
            ci.cancel();
        }
    }

    /**
     * Calls to the shadowed updateShift reach the replacement hook above, so a clutch press or
     * release reaches the engine even without a gear change.
     */
    @Inject(method = "handleInput", at = @At("TAIL"))
    private void peldetec$syncClutchState(Collection<Integer> currentlyPressed, boolean press, CallbackInfo ci) {
        if (!peldetec$functionsDisabled()) {
            this.updateShift();
        }
    }

    @Inject(method = "tickBraking", at = @At("HEAD"), cancellable = true)
    private void peldetec$disableBrakeWhenFunctionsDisabled(CallbackInfo ci) {
        if (peldetec$functionsDisabled()) {
            ci.cancel();
        }
    }

    /**
     * Reads the block entity at enginePos directly, not the cache, and asks its group controller;
     * the result is false without a position, level or engine, or when that controller lacks
     * EngineSettingsAccess.
     */
    private boolean peldetec$functionsDisabled() {
        if (this.enginePos == null || ((EngineControllerBlockEntity) (Object) this).getLevel() == null) {
            return false;
        }
        if (((EngineControllerBlockEntity) (Object) this).getLevel().getBlockEntity(this.enginePos) instanceof AbstractSmallEngineBlockEntity engine) {
            AbstractSmallEngineBlockEntity controller = engine.getControllerBE();
            return controller instanceof EngineSettingsAccess access && access.peldetec$isFunctionsDisabled();
        }
        return false;
    }

    @Unique
    private AbstractSmallEngineBlockEntity peldetec$resolveEngine() {
        EngineControllerBlockEntity self = (EngineControllerBlockEntity) (Object) this;
        // A null enginePos does not reject a live cached engine, so the cache is still returned in
        // that case.
        if (this.engine != null && !this.engine.isRemoved() && (this.enginePos == null || this.engine.getBlockPos().equals(this.enginePos))) {
            return this.engine;
        }
        if (self.getLevel() == null) {
            this.engine = null;
            return null;
        }
        if (this.enginePos != null && self.getLevel().getBlockEntity(this.enginePos) instanceof AbstractSmallEngineBlockEntity resolved) {
            this.engine = resolved;
            return resolved;
        }
        this.engine = null;
        return null;
    }
}
