package com.peldetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drmangotea.tfmg.content.engines.engine_controller.EngineControllerBlockEntity;
import com.drmangotea.tfmg.content.engines.engine_controller.packets.EngineStartPacket;
import com.drmangotea.tfmg.content.engines.types.AbstractSmallEngineBlockEntity;
import com.drmangotea.tfmg.content.engines.upgrades.TransmissionUpgrade.TransmissionState;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

/** The controller's engine field stays null here, as after a reload: the mixins must find the engine at enginePos. */
class EngineControllerFixTest {
    private final Level level = new Level();
    private final EngineControllerBlockEntity controller = new EngineControllerBlockEntity(new BlockPos(0, 64, 0));
    private final AbstractSmallEngineBlockEntity engine = new AbstractSmallEngineBlockEntity(new BlockPos(0, 64, 1)) {
    };

    private void linkAfterReload() {
        level.setBlockEntity(controller);
        level.setBlockEntity(engine);
        controller.enginePos = engine.getBlockPos();
    }

    @Test
    void loadingWithoutAPositionLeavesNoLink() {
        level.setBlockEntity(controller);
        controller.load(new CompoundTag());
        assertNull(controller.enginePos);

        CompoundTag zero = new CompoundTag();
        zero.putLong("EnginePos", 0L);
        controller.load(zero);
        assertNull(controller.enginePos);
        level.setBlockEntity(new AbstractSmallEngineBlockEntity(new BlockPos(0, 0, 0)) {
        });
        controller.load(zero);
        assertEquals(new BlockPos(0, 0, 0), controller.enginePos);

        engine.load(new CompoundTag());
        assertNull(engine.engineController);
    }

    @Test
    void startPacketStartsTheEngineAndDisconnectStopsIt() {
        linkAfterReload();
        controller.accelerationRate = 30;

        new EngineStartPacket(controller.getBlockPos()).handle(new ServerPlayer(level));
        assertEquals(2.0F, engine.highestSignal);
        assertEquals(controller.getBlockPos(), engine.engineController);

        controller.disconnectEngine();
        assertEquals(0.0F, engine.highestSignal);
        assertNull(engine.engineController);
    }

    @Test
    void shiftingNeedsTheClutch() {
        linkAfterReload();
        controller.shiftForward();
        assertEquals(TransmissionState.NEUTRAL, controller.shift);
        controller.shiftBack();
        assertEquals(TransmissionState.NEUTRAL, controller.shift);

        controller.handleInput(List.of(EngineControllerBlockEntity.CLUTCH_KEY), true);
        assertTrue(engine.clutchPressed);
        controller.shiftForward();
        assertEquals(TransmissionState.SHIFT_1, engine.shift);
        controller.shiftBack();
        controller.shiftBack();
        assertEquals(TransmissionState.REVERSE, engine.shift);
    }
}
