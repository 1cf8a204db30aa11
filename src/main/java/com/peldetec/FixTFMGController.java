/*
 * Mod entry point, built with the mod event bus and container: the constructor registers the
 * common config spec with the container, attaches the deferred item register to the bus so the
 * setting item is created when item registration fires, and on payload registration passes the
 * version "1" registrar to UpdateGearRatiosPayload.register. asResource builds ids in this mod's
 * namespace, which the item register also uses.
 */
package com.peldetec;

import com.peldetec.content.enginecontrollersetting.EngineControllerSettingItem;
import com.peldetec.network.UpdateGearRatiosPayload;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(FixTFMGController.MOD_ID)
public class FixTFMGController {
    public static final String MOD_ID = "fixtfmgcontroller";

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    public static final DeferredItem<EngineControllerSettingItem> ENGINE_CONTROLLER_SETTING =
        ITEMS.register("engine_controller_setting", () -> new EngineControllerSettingItem(new Item.Properties()));

    public FixTFMGController(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, TFMGEngineControllerFixConfig.SPEC);
        ITEMS.register(modEventBus);
        modEventBus.addListener(RegisterPayloadHandlersEvent.class, event -> UpdateGearRatiosPayload.register(event.registrar("1")));
    }

    /**
     * For example, asResource("engine_controller_setting") gives
     * fixtfmgcontroller:engine_controller_setting, the item's registered id.
     */
    public static ResourceLocation asResource(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
