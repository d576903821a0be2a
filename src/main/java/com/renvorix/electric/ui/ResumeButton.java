/*
 * A text button sized from its MenuDialog's buttonWidth and buttonHeight, so all menu entries lay
 * out at one common size.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class ResumeButton extends TextButton {
	
	final MenuDialog dialog;
	 
	ResumeButton (MenuDialog dialog, String text, Skin skin) {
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
