// Stand-in for the redmadrobot input-mask library's AffinityCalculationStrategy (not served here; not part of the app).
package com.redmadrobot.inputmask.model;

/** How MaskedTextChangedListener picks, among its masks, the one that fits the typed text best. */
public enum AffinityCalculationStrategy {
    /** The mask whose formatted result shares the longest beginning with the typed text. */
    PREFIX
}
