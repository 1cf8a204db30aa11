/*
 * Stores gear ratios, as hundredths through GearRatios' item tag form, and a functions-disabled
 * flag in an item stack's custom data component, and reads them back.
 */
package com.peldetec.content.enginecontrollersetting;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public final class EngineControllerSettingItemData {
    private static final String GEAR_RATIOS_KEY = "GearRatios";
    private static final String FUNCTIONS_DISABLED_KEY = "FunctionsDisabled";

    private EngineControllerSettingItemData() {
    }

    /**
     * Only the ratios key is checked, so a stack holding just the flag counts as having no
     * settings.
     */
    public static boolean hasSettings(ItemStack stack) {
        return getTag(stack).contains(GEAR_RATIOS_KEY);
    }

    public static GearRatios readRatios(ItemStack stack) {
        // A missing key yields an empty compound, which fromItemTag turns into GearRatios.DEFAULT.
        return GearRatios.fromItemTag(getTag(stack).getCompound(GEAR_RATIOS_KEY));
    }

    public static boolean readFunctionsDisabled(ItemStack stack) {
        // An absent flag reads as false.
        return getTag(stack).getBoolean(FUNCTIONS_DISABLED_KEY);
    }

    public static void write(ItemStack stack, GearRatios ratios, boolean functionsDisabled) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> {
            tag.put(GEAR_RATIOS_KEY, ratios.toItemTag());
            tag.putBoolean(FUNCTIONS_DISABLED_KEY, functionsDisabled);
        });
    }

    private static CompoundTag getTag(ItemStack stack) {
        // Stacks without custom data fall back to CustomData.EMPTY, and the tag is a copy, so
        // changes to it never reach the stack; writes must go through write.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }
}
