/*
 * JUnit tests that build the mod through ModLoader and drive an engine controller and a small
 * engine in a bare Level, covering registration, the gear-ratios payload, NBT loading, starting
 * and shifting. JUnit makes a new instance per test method, so level, controller and engine start
 * fresh each time.
 */
package com.peldetec;

import static org.junit.jupiter.api.Assertions.*;

import com.drmangotea.tfmg.content.engines.engine_controller.EngineControllerBlockEntity;
import com.drmangotea.tfmg.content.engines.engine_controller.packets.EngineStartPacket;
import com.drmangotea.tfmg.content.engines.types.AbstractSmallEngineBlockEntity;
import com.drmangotea.tfmg.content.engines.upgrades.TransmissionUpgrade.TransmissionState;
import com.peldetec.content.enginecontrollersetting.*;
import com.peldetec.network.UpdateGearRatiosPayload;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import org.junit.jupiter.api.Test;

/** Loaded by the host with the mixins applied; reads src/test/config/. */
class FixTFMGControllerTest {
    private final Level level = new Level();
    private final EngineControllerBlockEntity controller = new EngineControllerBlockEntity(new BlockPos(0, 64, 0));
    /**
     * Anonymous subclass since the class is abstract; it sits at z + 1, beside the controller.
     */
    private final AbstractSmallEngineBlockEntity engine = new AbstractSmallEngineBlockEntity(new BlockPos(0, 64, 1)) { };

    /** As after a reload: enginePos is known, the engine field is null. */
    private void placeAfterReload() {
        level.setBlockEntity(controller);
        level.setBlockEntity(engine);
        controller.enginePos = engine.getBlockPos();
    }

    @Test
    void loadingRegistersItemPayloadAndConfig() throws Exception {
        var loader = ModLoader.load(FixTFMGController.class);
        assertInstanceOf(EngineControllerSettingItem.class, loader.registry.registered.get(FixTFMGController.asResource("engine_controller_setting")));
        assertTrue(loader.payloads.registrar("1").handlers.containsKey(UpdateGearRatiosPayload.TYPE));
        assertEquals(400, TFMGEngineControllerFixConfig.maxRatioPercent());
        assertTrue(TFMGEngineControllerFixConfig.additionalFunctionsEnabled());
    }

    @Test
    @SuppressWarnings("unchecked")
    void gearRatiosPayloadStoresClampedRatiosOnTheHeldItem() throws Exception {
        // Called directly with a lambda as the context whose player() is this player, so nothing
        // is encoded.
        var handler = (IPayloadHandler<UpdateGearRatiosPayload>) ModLoader.load(FixTFMGController.class).payloads.registrar("1").handlers.get(UpdateGearRatiosPayload.TYPE);
        var player = new ServerPlayer(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new EngineControllerSettingItem(null)));
        // Expected back: 0.5 as -0.1 and 9.0 as 4.0, which equals the 400 percent asserted above;
        // the other five come back unchanged.
        var sent = new GearRatios(0.5F, 9.0F, 0.4F, 0.6F, 0.8F, 1.0F, 1.2F);
        handler.handle(new UpdateGearRatiosPayload(sent.toItemTag(), true, true), () -> player);

        var stored = player.getItemInHand(InteractionHand.MAIN_HAND);
        assertTrue(new GearRatios(-0.1F, 4.0F, 0.4F, 0.6F, 0.8F, 1.0F, 1.2F).approximatelyEquals(EngineControllerSettingItemData.readRatios(stored)));
        assertTrue(EngineControllerSettingItemData.readFunctionsDisabled(stored));
    }

    @Test
    void loadingWithoutAPositionLeavesNoLink() {
        level.setBlockEntity(controller);
        controller.load(new CompoundTag());
        assertNull(controller.enginePos);
        CompoundTag zero = new CompoundTag();
        // A missing key reads as 0 and BlockPos.of(0) is (0, 0, 0), so both tags decode alike and
        // must leave no link while nothing stands there.
        zero.putLong("EnginePos", 0L);
        controller.load(zero);
        assertNull(controller.enginePos);
        // With a block entity now at (0, 0, 0), the same tag must keep that position.
        level.setBlockEntity(new AbstractSmallEngineBlockEntity(new BlockPos(0, 0, 0)) { });
        controller.load(zero);
        assertEquals(new BlockPos(0, 0, 0), controller.enginePos);
        // This missing key also decodes to (0, 0, 0), where an engine, not a controller, stands;
        // the link must stay null.
        engine.load(new CompoundTag());
        assertNull(engine.engineController);
    }

    @Test
    void startPacketStartsTheEngineAndDisconnectStopsIt() {
        placeAfterReload();
        // updateEngine divides by 15, so 30 gives the 2.0 asserted below.
        controller.accelerationRate = 30;
        // controller.engine is still null, yet the engine at enginePos must start.
        new EngineStartPacket(controller.getBlockPos()).handle(new ServerPlayer(level));
        assertEquals(2.0F, engine.highestSignal);
        assertEquals(controller.getBlockPos(), engine.engineController);
        controller.disconnectEngine();
        assertEquals(0.0F, engine.highestSignal);
        assertNull(engine.engineController);
    }

    @Test
    void shiftingNeedsTheClutch() {
        placeAfterReload();
        // Without the clutch, shifts must do nothing: by ordinal, NEUTRAL (1) +1 -1 -1 would reach
        // REVERSE (0).
        controller.shiftForward();
        controller.shiftBack();
        controller.shiftBack();
        assertEquals(TransmissionState.NEUTRAL, controller.shift);
        // CLUTCH_KEY is 5; its press must reach the engine's clutchPressed at once, before any
        // shift.
        controller.handleInput(List.of(EngineControllerBlockEntity.CLUTCH_KEY), true);
        assertTrue(engine.clutchPressed);
        controller.shiftBack();
        assertEquals(TransmissionState.REVERSE, engine.shift);
    }
}
