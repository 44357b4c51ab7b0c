/*
 * States of the main menu, stored in MainMenuScene.currentState.
 */
package com.brarovio.chuckles_and_mike.menu;

public enum MenuState {
	LevelSelector, Title, Credits
}
