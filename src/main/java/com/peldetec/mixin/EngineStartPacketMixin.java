/*
 * Replaces the lectern handling of the engine start packet: the original is cancelled and
 * toggleEngine is called on the given controller block entity, with the player argument left
 * unused.
 */
package com.peldetec.mixin;

import com.drmangotea.tfmg.content.engines.engine_controller.EngineControllerBlockEntity;
import com.drmangotea.tfmg.content.engines.engine_controller.packets.EngineStartPacket;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EngineStartPacket.class)
public class EngineStartPacketMixin {
    @Inject(method = "handleLectern", at = @At("HEAD"), cancellable = true)
    private void peldetec$forceResolveOnStart(ServerPlayer player, EngineControllerBlockEntity controller, CallbackInfo ci) {
        controller.toggleEngine();
        ci.cancel();
    }
}
