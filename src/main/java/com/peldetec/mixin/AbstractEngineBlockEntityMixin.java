/*
 * Runs at the end of the engine block entity's read method and sets its engineController field
 * from the saved EngineController entry, overwriting whatever the original method left there.
 */
package com.peldetec.mixin;

import com.drmangotea.tfmg.content.engines.base.AbstractEngineBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractEngineBlockEntity.class)
public abstract class AbstractEngineBlockEntityMixin {
    @Shadow
    public BlockPos engineController;

    @Inject(method = "read", at = @At("TAIL"))
    private void peldetec$restoreEngineControllerLink(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket, CallbackInfo ci) {
        // The controller position is stored as a packed long; a missing entry or 0 clears the link.
        if (compound.contains("EngineController")) {
            BlockPos restoredPos = BlockPos.of(compound.getLong("EngineController"));
            // A packed value of 0 is also the encoding of position 0,0,0, so a controller at the
            // origin is read as no link.
            if (restoredPos.asLong() == 0L) {
                engineController = null;
            } else {
                engineController = restoredPos;
            }
        } else {
            // This runs whether or not clientPacket is set, so any read without the entry clears
            // the link.
            engineController = null;
        }
    }
}
