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
		return dialog.buttonHeight;
	}

	@Override
	public float getPrefWidth () {
		return dialog.buttonWidth;
	}
}
