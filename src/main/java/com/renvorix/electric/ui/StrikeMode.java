package com.renvorix.electric.ui;

/**
 * The order here does not define the persisted index. Settings2.strikeModeToIndex does.
 */
public enum StrikeMode {
    sfRandom,
    sfCorner,
    sfMiddle
}
