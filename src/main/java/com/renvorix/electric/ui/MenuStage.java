/*
 * A Stage bound to the given viewport that keeps a reference to its ExitScreen; key presses go
 * through normal Stage handling unchanged.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

class MenuStage extends Stage {
	
	final ExitScreen owner;

	MenuStage (ExitScreen exitScreen, Viewport viewport) {
		super(viewport);
		owner = exitScreen;
	}

	@Override
	public boolean keyDown (int keyCode) {
		return super.keyDown(keyCode);
	}
}
