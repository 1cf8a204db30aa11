package com.drmangotea.tfmg.content.engines.upgrades;

/** Stand-in for TFMG's transmission upgrade. */
public class TransmissionUpgrade {
    public enum TransmissionState {
        REVERSE, NEUTRAL, SHIFT_1, SHIFT_2, SHIFT_3, SHIFT_4, SHIFT_5, SHIFT_6
    }
}
