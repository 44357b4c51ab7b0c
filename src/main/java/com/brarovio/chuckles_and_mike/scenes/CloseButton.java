/*
 * Button on the options panel whose press calls the owning scene's onShow, which hands
 * EnterAnimation to the camera.
 */
package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.buttons.PressableButton;

class CloseButton extends PressableButton {
	final OptionsScene owner;

	CloseButton(OptionsScene owner, float x, float y, org.andengine.opengl.c.c.b region) {
		super(x, y, region);
		this.owner = owner;
	}

	@Override
	public void onPressed() {
		owner.onShow();
	}
}
