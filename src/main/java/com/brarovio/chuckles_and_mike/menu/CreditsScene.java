/*
 * Builds a fixed column of eight text entities and attaches them in top-to-bottom order. The first
 * is placed at pY + 0.88 × lineSpacing, and each later one takes its second coordinate from the
 * label above it: that label's F() minus its I() minus 10. The lines alternate between a(1.0f,
 * 0.54f, 0f) and a(0.5f, 0.5f, 0.5f), starting with the former.
 */
package com.brarovio.chuckles_and_mike.menu;

import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import org.andengine.c.a_2;
import org.andengine.c.f.b_2;

public class CreditsScene extends a_2{
	private final b_2 leadProgrammerLabel;
	private final b_2 designerLabel;
	private final b_2 soundtrackLabel;
	private final b_2 programmerNameLabel;
	private final b_2 artistLabel;
	private final b_2 musicCreditLabel;
	private final b_2 sfxCreditLabel;
	private final b_2 copyrightLabel;
	
	/**
	 * Equals the full screen height, read once when the class is initialised, so ResourceManager
	 * must hold that value before CreditsScene is first used.
	 */
	private static final float lineSpacing = 
			ResourceManager.getInstance().screenHeight;
	
	public CreditsScene(final float pX, final float pY) {
		// With screenHeight 480 and pY 0, this label is placed at 422.4.
		leadProgrammerLabel = new b_2(pX, 
							pY + lineSpacing * 0.88f,
							ResourceManager.smallFont,
							"Code crafter - Lead Programmer",
							ResourceManager.getActivity().k());
		
		leadProgrammerLabel.a(1.0f, 0.54f, 0f);
		
		// Depends on the label built just before it, so the constructors must keep their
		// top-to-bottom order.
		programmerNameLabel = new b_2(pX, 
				leadProgrammerLabel.F() - leadProgrammerLabel.I() - 10.0f,
				ResourceManager.smallFont,
				"Luis Moreno",
				ResourceManager.getActivity().k());
		
		programmerNameLabel.a(0.5f, 0.5f, 0.5f);
		
		designerLabel = new b_2(pX, 
				programmerNameLabel.F() - programmerNameLabel.I() - 10.0f,
				ResourceManager.smallFont,
				"Pixel Bender - Graphic Designer",
				ResourceManager.getActivity().k());
		
		designerLabel.a(1.0f, 0.54f, 0f);
		
		artistLabel = new b_2(pX, 
				designerLabel.F() - designerLabel.I() - 10.0f,
				ResourceManager.smallFont,
				"Pablo Herrera",
				ResourceManager.getActivity().k());
		
		artistLabel.a(0.5f, 0.5f, 0.5f);
		
		soundtrackLabel = new b_2(pX, 
				artistLabel.F() - artistLabel.I() - 10.0f,
				ResourceManager.smallFont,
				"Soundtrack by",
				ResourceManager.getActivity().k());
		
		soundtrackLabel.a(1.0f, 0.54f, 0f);
		
		musicCreditLabel = new b_2(pX, 
				soundtrackLabel.F() - soundtrackLabel.I() - 10.0f,
				ResourceManager.smallFont,
				"Jorge Santos - soundstudio.example",
				ResourceManager.getActivity().k());
		
		musicCreditLabel.a(0.5f, 0.5f, 0.5f);
		
		sfxCreditLabel = new b_2(pX, 
				musicCreditLabel.F() - musicCreditLabel.I() - 10.0f,
				ResourceManager.smallFont,
				"Sound effects provided by www.freesfx.co.uk",
				ResourceManager.getActivity().k());
		
		sfxCreditLabel.a(1.0f, 0.54f, 0f);
		
		copyrightLabel = new b_2(pX, 
				sfxCreditLabel.F() - sfxCreditLabel.I() - 10.0f,
				ResourceManager.smallFont,
				"(c) 2015 Sample Studio",
				ResourceManager.getActivity().k());
		
		copyrightLabel.a(0.5f, 0.5f, 0.5f);
		
		
		d(leadProgrammerLabel);
		d(programmerNameLabel);
		d(designerLabel);
		d(artistLabel);
		d(soundtrackLabel);
		d(musicCreditLabel);
		d(sfxCreditLabel);
		d(copyrightLabel);
		
		// Runs after every label is attached, passing half of this scene's own G() and I().
		c(G()/2, I()/2);
	}
}
