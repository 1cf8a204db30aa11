/*
 * Item type with no behaviour beyond Item's, registered as engine_controller_setting.
 */
package com.peldetec.content.enginecontrollersetting;

import net.minecraft.world.item.Item;

public class EngineControllerSettingItem extends Item {
    public EngineControllerSettingItem(Item.Properties properties) {
        super(properties);
    }
}
