package com.drmangotea.tfmg.content.engines.engine_controller.packets;

import com.drmangotea.tfmg.content.engines.engine_controller.EngineControllerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for TFMG's engine start packet. */
public record EngineStartPacket(BlockPos pos) {
    public void handle(ServerPlayer player) {
        if (player.level().getBlockEntity(pos) instanceof EngineControllerBlockEntity controller) {
            handleLectern(player, controller);
        }
    }

    protected void handleLectern(ServerPlayer player, EngineControllerBlockEntity controller) {
        if (controller.engine != null) {
            controller.toggleEngine();
        }
    }
}
