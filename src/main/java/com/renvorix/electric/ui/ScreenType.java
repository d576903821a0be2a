package com.renvorix.electric.ui;

/**
 * Contains types of screen available
 */
public enum ScreenType {
    Menu,
    Game,
    Exit,
    Inter,
}
