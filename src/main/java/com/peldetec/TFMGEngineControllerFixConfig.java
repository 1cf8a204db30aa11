/*
 * Builds a NeoForge config spec whose engine_controller section holds a gear-ratio cap and a
 * toggle for the additional functions button, and exposes both through static getters.
 */
package com.peldetec;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class TFMGEngineControllerFixConfig {
    public static final ModConfigSpec SPEC;

    private static final ModConfigSpec.DoubleValue MAX_RATIO;
    private static final ModConfigSpec.BooleanValue ADDITIONAL_FUNCTIONS;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push("engine_controller");
        MAX_RATIO = builder.comment("Maximum gear ratio magnitude for all gears.")
            .defineInRange("max_ration", 4.0D, 0.1D, 64.0D);
        ADDITIONAL_FUNCTIONS = builder.comment("Show and enable additional functions button.")
            .define("additional_functions", false);
        builder.pop();

        SPEC = builder.build();
    }

    private TFMGEngineControllerFixConfig() {
    }

    /**
     * Converts the cap to hundredths, rounding to nearest: the default 4.0 gives 400, and the
     * allowed range 0.1 to 64.0 gives 10 to 6400.
     */
    public static int maxRatioPercent() {
        return (int) Math.round(MAX_RATIO.get() * 100.0D);
    }

    public static boolean additionalFunctionsEnabled() {
        return ADDITIONAL_FUNCTIONS.get();
    }
}
