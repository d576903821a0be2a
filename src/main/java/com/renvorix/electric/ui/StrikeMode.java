package com.renvorix.electric.ui;

/**
 * The order here does not define the persisted index. SettingsStore.strikeModeToIndex does.
 */
public enum StrikeMode {
    sfRandom,
    sfCorner,
    sfMiddle
}
