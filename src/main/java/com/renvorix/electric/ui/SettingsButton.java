/*
 * A text button whose preferred size mirrors the MenuDialog's shared button width and height, like
 * the other menu entries.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class SettingsButton extends TextButton {
	
	final MenuDialog dialog;
	 
	SettingsButton (MenuDialog dialog, String text, Skin skin) {
		super(text,skin);
		this.dialog=dialog;
	}

	@Override
	public float getPrefHeight () {
		// dialog is still null while the Button constructor asks for the size
		return dialog == null ? 0 : dialog.buttonHeight;
	}

	@Override
	public float getPrefWidth () {
		return dialog == null ? 0 : dialog.buttonWidth;
	}
}
