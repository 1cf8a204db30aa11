/*
 * Declares accessors for per-engine settings: a GearRatios value with a presence check and a
 * lookup by TransmissionState, plus a functions-disabled flag.
 */
package com.peldetec.api;

import com.drmangotea.tfmg.content.engines.upgrades.TransmissionUpgrade;
import com.peldetec.content.enginecontrollersetting.GearRatios;

public interface EngineSettingsAccess {
    void peldetec$setCustomGearRatios(GearRatios ratios);

    GearRatios peldetec$getCustomGearRatios();

    boolean peldetec$hasCustomGearRatios();

    float peldetec$getCustomGearRatio(TransmissionUpgrade.TransmissionState shift);

    void peldetec$setFunctionsDisabled(boolean disabled);

    boolean peldetec$isFunctionsDisabled();
}
