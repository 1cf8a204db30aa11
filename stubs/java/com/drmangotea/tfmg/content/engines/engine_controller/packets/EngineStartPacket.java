package com.drmangotea.tfmg.content.engines.engine_controller.packets;

import com.drmangotea.tfmg.content.engines.engine_controller.EngineControllerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for TFMG's engine start packet: asks the server to start or stop the engine of a controller. */
public class EngineStartPacket {
    private final BlockPos pos;

    public EngineStartPacket(BlockPos pos) {
        this.pos = pos;
    }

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
