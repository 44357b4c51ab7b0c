/*
 * Shared pause overlay, built once and reused for whichever level forLevel last set. refresh runs
 * on each BaseScene.show: it pauses the music, registers the exit handler, resets the flags so
 * that resuming is the default, and fills in the level number, the current score and the stored
 * best. Each of the four buttons sets restartRequested, nextLevelRequested and resumeRequested and
 * then calls onShow, which resumes the music and registers the enter handler. When that handler's
 * panel.F() reaches its target, it checks in order for restart, next level, keep playing or main
 * menu.
 */
package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.buttons.PressButton;
import com.brarovio.chuckles_and_mike.buttons.PressableButton;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.andengine.c.f.b_2;

public class PauseScene extends BaseScene {
	/**
	 * Single instance shared by forLevel and getInstance.
	 */
	private static final PauseScene INSTANCE = new PauseScene();


	/**
	 * Must be set before show, because refresh reads level.levelInfo and level.score.
	 */
	GameScene level;

	private b_2 pausedText;
	private b_2 scoreText;
	private b_2 highscoreText;

	org.andengine.c.e.e panel;

	private PressButton nextButton;

	/**
	 * Outcomes by button: ResumeButton leaves only resumeRequested set and play continues;
	 * QuitButton sets restartRequested and the level restarts; RetryButton clears all three flags,
	 * which reaches the main menu branch.
	 */
	boolean restartRequested = false;
	boolean nextLevelRequested = false;
	/**
	 * Starts true so that the enter handler keeps playing when no button has changed the flags.
	 */
	boolean resumeRequested = true;

	org.andengine.b.b.c exitHandler = new PauseExitHandler(this);
	org.andengine.b.b.c enterHandler = new PauseEnterHandler(this);



	public static PauseScene forLevel(GameScene level) {
		INSTANCE.setLevel(level);

		return INSTANCE;
	}

	public static PauseScene getInstance() { return INSTANCE; }

	public void setLevel(GameScene level) { this.level = level; }

	@Override
	public void onShow() {
		// Music paused by refresh resumes here, before any branch runs. The enter handler stops it
		// again on every branch except keep playing.
		SoundManager.resumeMusic();
		ResourceManager.getInstance().camera.a(enterHandler);
	}

	@Override
	public void buildScene() {
		//make sure the scene is only built once.
		if (built == true)
			return;
		built = true;

		f(true);
		g(true);


		org.andengine.c.b.b background = new org.andengine.c.b.b(0, 0,
		    		ResourceManager.getInstance().screenWidth,
		    		ResourceManager.getInstance().screenHeight,
		    		ResourceManager.getActivity().k());
		background.a(0, 0, 0, 0.8f);

		d(background);

		panel = new org.andengine.c.e.e(0, ResourceManager.getInstance().screenHeight/2f +
				ResourceManager.levelLayerBackground.d()/2, ResourceManager.levelLayerBackground,
				ResourceManager.getActivity().k());
		d(panel);
		panel.j(1.2f);

        //button to return to the game
        PressableButton resumeButton = (new ResumeButton(this,
        		-ResourceManager.getCamera().h().g()/2 + ResourceManager.pauseButtonTexture.c()/2,
        		ResourceManager.getCamera().h().h()/2 - ResourceManager.pauseButtonTexture.d()/2,
        		ResourceManager.pauseButtonTexture));

        resumeButton.j(0.5f);
        resumeButton.setPressScales(0.5f, 0.8f);
        // Unlike the other buttons, this one is attached to the scene itself through d, not to
        // panel.
        d(resumeButton);
        a((org.andengine.c.c.d) resumeButton);

        PressButton retryButton = new RetryButton(this,
        		panel.G()*0.25f,
        		100,
        		100, 100, ResourceManager.levelSelectButton);

		retryButton.j(1f);
		retryButton.setScales(1f, 1.1f);
        panel.d(retryButton);
        a((org.andengine.c.c.d) retryButton);

		PressButton quitButton = new QuitButton(this,
				301,
		   		100,
        		100, 100, ResourceManager.levelRestartButton);

		quitButton.j(1f);
		quitButton.setScales(1f, 1.1f);
        panel.d(quitButton);
        a((org.andengine.c.c.d) quitButton);

        // If the next level is not available, nextLevelRequested still blocks the keep-playing
        // branch, so the enter handler returns to the main menu.
        nextButton = new NextButton(this,
        		429,
        		100,
				100, 100, ResourceManager.levelNextButton);

		nextButton.j(1f);
		nextButton.setScales(1f, 1.1f);
        panel.d(nextButton);
        a((org.andengine.c.c.d) nextButton);

        pausedText = new b_2(0, 0, ResourceManager.largeFont,
        		"LEVEL *** PAUSED",
				ResourceManager.getActivity().k());
        pausedText.c( panel.G()/2 , panel.I()*0.83f);
        pausedText.j(0.83f);
        pausedText.a(0.89f, 0.52f, 0.14f);

        scoreText = new b_2(0, 0, ResourceManager.smallFont,
        		"CURRENT SCORE: ******",
				ResourceManager.getActivity().k());
        // The factor is capped at 1, so a G() of 440 gives 0.8; refresh later passes a fixed 0.9f.
        scoreText.j( Math.min( 352/scoreText.G() , 1));
        scoreText.c( panel.G()/2 , panel.I()*0.65f);
        scoreText.a(1f, 1f, 1f);
        panel.d(scoreText);

        highscoreText = new b_2(0, 0, ResourceManager.smallFont,
        		"HIGHSCORE: **********",
				ResourceManager.getActivity().k());
        highscoreText.j( Math.min( 352/highscoreText.G() , 1));
        highscoreText.c( panel.G()/2 , panel.I()*0.55f);
        highscoreText.a(0.85f, 0.64f, 0.12f);
        panel.d(highscoreText);



        // pausedText is attached to panel only here, after the score texts.
        panel.d(pausedText);
        c(ResourceManager.getInstance().screenWidth/2f, ResourceManager.getInstance().screenHeight/2f);
    }

	@Override
	public void refresh() {
    	ResourceManager.getInstance().camera.a(exitHandler);


    	// Paired with SoundManager.resumeMusic in onShow.
    	SoundManager.pauseMusic();
    	restartRequested = false;
    	nextLevelRequested = false;
    	resumeRequested = true;

    	//update and reset text
    	pausedText.a("LEVEL " + level.levelInfo.number +" PAUSED");
    	pausedText.j(0.83f);
        scoreText.a("CURRENT SCORE: " + level.score);
        scoreText.j(0.9f);

        int highscore = ChucklesAndMike.getInt2("level.highscore." +
        		level.levelInfo.number);
        // Pausing only reads the stored best and never writes it, so the current score may already
        // be higher than the value shown.
        highscoreText.a("HIGHSCORE: " + highscore);
        highscoreText.j(0.9f);

  		// Next is enabled once this level has been reached: with 4 reached it is enabled on levels
  		// 3 and 4 and disabled on level 5.
  		int maxLevel = ChucklesAndMike.getInt2("levels.reached.");
        if(maxLevel >= level.levelInfo.number)
        	nextButton.enabled = true;
        else
        	nextButton.enabled = false;
	}
}
