/*
 * A text button whose preferred width and height always come from the owning MenuDialog, so it
 * matches the other menu buttons.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class RateButton extends TextButton {

	final MenuDialog dialog;
	 
	RateButton (MenuDialog dialog, String text, Skin skin) {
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
