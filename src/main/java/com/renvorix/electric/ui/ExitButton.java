/*
 * A text button that takes its preferred size from the owning MenuDialog, keeping it the same size
 * as its sibling buttons.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class ExitButton extends TextButton {
	
	final MenuDialog dialog;
	 
	ExitButton (MenuDialog dialog, String text, Skin skin) {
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
