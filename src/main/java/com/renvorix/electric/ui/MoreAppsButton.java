/*
 * A textless, skin-styled button with the same width as the other menu buttons and three times
 * their height, for example 240 when they are 80.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

class MoreAppsButton extends Button {
	
	final MenuDialog dialog;
	 
	MoreAppsButton (MenuDialog dialog, Skin skin, String styleName) {
		super(skin,styleName);
		this.dialog=dialog;
	}

	@Override
	public float getPrefHeight () {
		// dialog is still null while the Button constructor asks for the size
		return dialog == null ? 0 : dialog.buttonHeight*3;
	}

	@Override
	public float getPrefWidth () {
		return dialog == null ? 0 : dialog.buttonWidth;
	}
}
