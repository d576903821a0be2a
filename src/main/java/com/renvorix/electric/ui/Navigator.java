/*
 * Singleton that owns one instance of each screen and switches the libGDX Game between them,
 * recording the current screen and a ScreenType state that other code can read.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * Type: Singleton
 * Navigate between scenes.
 */

public class Navigator {
    private static Navigator instance;

    private Game game;

    public GameScreen gameScreen;
    public SettingsScreen settingsScreen;
    public ExitScreen exitScreen;

    private Screen currentScreen;

    /**
     * Stays Inter until the first show call.
     */
    public ScreenType state = ScreenType.Inter;

    private Navigator() {
    }

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }

        return instance;
    }

    /**
     * Must run before any show method; the screens are created once here and reused on every
     * switch.
     */
    public void init(Game game) {
        this.game = game;

        gameScreen = new GameScreen(this.game);
        settingsScreen = new SettingsScreen(this.game);
        exitScreen = new ExitScreen(this.game);
    }

    public void showGame() {
        game.setScreen(gameScreen);
        // Recorded after setScreen, which already calls show on the new screen, so
        // getCurrentScreen still returns the previous screen during that show.
        currentScreen = gameScreen;
        state = ScreenType.Game;
    }

    public void showSettings() {
        game.setScreen(settingsScreen);
        currentScreen = settingsScreen;
        state = ScreenType.Menu;
    }

    public Screen getCurrentScreen() {
        return currentScreen;
    }

    public void showExit() {
        game.setScreen(exitScreen);
        currentScreen = exitScreen;
        state = ScreenType.Exit;
    }

    public String getAppId() {
        return "com.apa";
    }
}
