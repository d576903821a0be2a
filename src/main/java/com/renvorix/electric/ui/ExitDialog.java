/*
 * Acts on the MenuOption of a clicked button. Exit runs on the platform's main thread, rate and
 * more-apps are sent as actions through the game, resume shows the game, and settings shows the
 * settings screen.
 * Afterwards, if the navigator is still on the exit screen, it switches back to the game before
 * Dialog finishes handling the result.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

class ExitDialog extends MenuDialog {
	
	final ExitScreen owner;
	 
	ExitDialog (ExitScreen owner, String title, Skin skin, MainGame game) {
		super(title,skin,game);
		this.owner=owner;
	}
	
	@Override
	protected void result (Object object) {
		if (object!=null){
			MenuOption command = (MenuOption)object;		
			switch (command){
				case edrExit:			
					if (owner.game.platform!=null)
						owner.game.platform.runOnMainThread(new ExitRunnable(this));				
					break;			
				case edrMoreApps:
					owner.game.sendAction("mory");
					break;			
				case edrRate:
					owner.game.sendAction("appy");
					break;			
				case edrResume:
					Navigator.getInstance().showGame();				
					break;			
				case edrSettings:
					Navigator.getInstance().showSettings();
					break;
				default:
					break;			
			}
		}
		try {
			if (Navigator.getInstance().state== ScreenType.Exit)
				Navigator.getInstance().showGame();
		} catch (Exception e) {
		}
		super.result(object);
	}
}
