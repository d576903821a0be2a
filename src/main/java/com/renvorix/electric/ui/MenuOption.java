/*
 * Values a menu dialog passes to its result handler to say which button was clicked.
 */
package com.renvorix.electric.ui;

public enum MenuOption {
	edrResume,edrSettings,edrRate,edrMoreApps,edrExit
}
