package com.peldetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.peldetec.content.enginecontrollersetting.EngineControllerSettingItem;
import com.peldetec.content.enginecontrollersetting.EngineControllerSettingItemData;
import com.peldetec.content.enginecontrollersetting.GearRatios;
import com.peldetec.network.UpdateGearRatiosPayload;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import org.junit.jupiter.api.Test;

/** Runs in src/test, whose config/ the loader reads. */
class FixTFMGControllerTest {
    @Test
    void loadingRegistersTheItemThePayloadAndTheConfig() throws Exception {
        ModLoader loader = ModLoader.load();

        assertInstanceOf(EngineControllerSettingItem.class, loader.registry.registered.get(FixTFMGController.asResource("engine_controller_setting")));
        assertTrue(loader.payloads.registrar("1").handlers.containsKey(UpdateGearRatiosPayload.TYPE));
        assertSame(TFMGEngineControllerFixConfig.SPEC, loader.container.configs.get(ModConfig.Type.COMMON));
        assertEquals(400, TFMGEngineControllerFixConfig.maxRationPercent());
        assertTrue(TFMGEngineControllerFixConfig.additionalFunctionsEnabled());
    }

    @Test
    @SuppressWarnings("unchecked")
    void gearRatiosPayloadStoresClampedRatiosOnTheHeldSettingItem() throws Exception {
        IPayloadHandler<UpdateGearRatiosPayload> handler = (IPayloadHandler<UpdateGearRatiosPayload>)
            ModLoader.load().payloads.registrar("1").handlers.get(UpdateGearRatiosPayload.TYPE);
        ServerPlayer player = new ServerPlayer(new Level());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new EngineControllerSettingItem(new Item.Properties())));

        GearRatios sent = new GearRatios(0.5F, 9.0F, 0.4F, 0.6F, 0.8F, 1.0F, 1.2F);
        handler.handle(new UpdateGearRatiosPayload(sent.toItemTag(), true, true), () -> player);

        ItemStack stored = player.getItemInHand(InteractionHand.MAIN_HAND);
        GearRatios clamped = new GearRatios(-0.1F, 4.0F, 0.4F, 0.6F, 0.8F, 1.0F, 1.2F);
        assertTrue(clamped.approximatelyEquals(EngineControllerSettingItemData.readRatios(stored)));
        assertTrue(EngineControllerSettingItemData.readFunctionsDisabled(stored));
    }
}
