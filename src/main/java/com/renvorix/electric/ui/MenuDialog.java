/*
 * Builds a modal, fixed-size pause menu whose five buttons are stacked one per row. Each button is
 * registered with a MenuOption, so a click passes that option to the dialog's result handler. The
 * button classes read their preferred size from this dialog's buttonWidth and buttonHeight fields.
 * Those fields must therefore hold their final values before layoutButtons runs.
 */
package com.renvorix.electric.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

public class MenuDialog extends Dialog {
	private Button moreAppsButton;
	private TextButton resumeButton;
	private TextButton settingsButton;
	private TextButton exitButton;
	private TextButton rateButton;
	/**
	 * Package-visible so the button classes can read it as their shared preferred width.
	 */
	int buttonWidth = 400;
	int buttonHeight = 80;
	private MainGame game;

	public MenuDialog (String title, Skin skin, MainGame game) {
		super(title, skin);
		this.game=game;
		// This check only ever lowers the height. For example, a 320-pixel-high screen gets
		// 60-pixel buttons, while 480 or more keeps 80.
		if (Gdx.graphics.getHeight()<480){
			buttonHeight = 60;
		}
		// centered title
		getTitleLabel().setAlignment(Align.center);
		setModal(true);
		setMovable(false);
		setResizable(false);
		padTop(60.0f);
		rateButton = new RateButton(this, this.game.platform.translate(TextKey.lblRate),Assets.getInstance().electricSkin);
		resumeButton = new ResumeButton(this,this.game.platform.translate(TextKey.lblResume),Assets.getInstance().electricSkin);
		exitButton = new ExitButton(this,this.game.platform.translate(TextKey.lblExit),Assets.getInstance().electricSkin);
		settingsButton = new SettingsButton(this,this.game.platform.translate(TextKey.lblSettings),Assets.getInstance().electricSkin);		
		moreAppsButton = new MoreAppsButton(this,Assets.getInstance().electricSkin,"apps");
		
		layoutButtons();
	}
	
	public void layoutButtons(){
		// Starting a row before each button puts every button on its own line, top to bottom in
		// call order.
		getButtonTable().row();
		button(resumeButton, MenuOption.edrResume);
		getButtonTable().row();
		button(settingsButton, MenuOption.edrSettings);
		getButtonTable().row();
		button(rateButton, MenuOption.edrRate);
		getButtonTable().row();
		button(moreAppsButton, MenuOption.edrMoreApps);
		getButtonTable().row();
		button(exitButton, MenuOption.edrExit);
		
	}
	
}
