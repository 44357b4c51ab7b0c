/*
 * Shared end-of-level overlay that shows the finished level's score against the stored best and
 * records progress. BaseScene.show builds it once and then calls refresh, which registers the exit
 * handler, resets the request flags and rewrites the texts from level. Each of its three buttons
 * sets nextLevelRequested and restartRequested and then calls onShow, which registers the enter
 * handler. When that handler's panel.F() reaches its target, it restarts the level, goes to the
 * next level or returns to the main menu, according to those flags.
 */
package com.brarovio.chuckles_and_mike.scenes;

import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.buttons.PressButton;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.screens.GameScene;

import org.andengine.c.f.b_2;

public class LevelCompleteScene extends BaseScene {
	/**
	 * Single instance: forLevel and getInstance both return it, so every field here carries over
	 * from one level to the next.
	 */
	private static final LevelCompleteScene INSTANCE = new LevelCompleteScene();


	/**
	 * Read by refresh and by the enter handler, so forLevel or setLevel must run before show; a
	 * null level fails at level.levelInfo.
	 */
	GameScene level;

	private b_2 successText;
	private b_2 scoreText;
	private b_2 highscoreText;

	org.andengine.c.e.e panel;

	/**
	 * Package-visible so the buttons can write these flags and the enter handler can read them;
	 * refresh resets both to false.
	 */
	boolean nextLevelRequested = false;
	boolean restartRequested = false;
	private boolean replayRequested = false;

	/**
	 * Both handlers hold this scene. onShow registers one and refresh the other with the camera,
	 * and each passes itself to camera.b once its panel.F() target is reached.
	 */
	org.andengine.b.b.c exitHandler = new LevelCompleteExitHandler(this);
	org.andengine.b.b.c enterHandler = new LevelCompleteEnterHandler(this);




	public static LevelCompleteScene forLevel(GameScene level) {
		INSTANCE.setLevel(level);

		return INSTANCE;
	}

	public static LevelCompleteScene getInstance() { return INSTANCE; }

	public void setLevel(GameScene level) {

		this.level = level;
	}

	@Override
	public void onShow() {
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
		background.a(0, 0, 0, 0.5f);

		d(background);

		// The second argument uses the same formula as the enter handler's target, with
		// levelLayerBackground.d() in place of panel.I().
		panel = new org.andengine.c.e.e(0, ResourceManager.getInstance().screenHeight/2f +
				ResourceManager.levelLayerBackground.d()/2, ResourceManager.levelLayerBackground,
				ResourceManager.getActivity().k());
		d(panel);
		panel.j(1.2f);

        // ReplayButton clears both flags, which leads the enter handler to its main menu branch.
        PressButton replayButton =
        		(new ReplayButton(this, panel.G()*0.25f,
        		100, 100, 100, ResourceManager.levelSelectButton));

        replayButton.j(1f);
        replayButton.setScales(1f, 1.1f);
        panel.d(replayButton);
        a((org.andengine.c.c.d) replayButton);


        // This button's onFire sets restartRequested, so the enter handler restarts the level.
        PressButton nextLevelButton = (new NextLevelButton(this, 301, 100,
        		100, 100, ResourceManager.levelRestartButton));

        nextLevelButton.j(1f);
        nextLevelButton.setScales(1f, 1.1f);
        panel.d(nextLevelButton);
        a((org.andengine.c.c.d) nextLevelButton);


        // This button sets nextLevelRequested; the enter handler goes on only if
        // LevelTable.isAvailable, and otherwise falls through to the menu branch.
        PressButton menuButton = (new MainMenuButton(this, 429, 100,
        		100, 100, ResourceManager.levelNextButton));

        menuButton.j(1f);
        menuButton.setScales(1f, 1.1f);
        panel.d(menuButton);
        a((org.andengine.c.c.d) menuButton);


        successText = new b_2(0, 0, ResourceManager.largeFont,
        		"LEVEL *** SUCCESS!",
				ResourceManager.getActivity().k());
        successText.c( panel.G()/2 , panel.I()*0.83f);
        successText.j(0.83f);
        successText.a(0.89f, 0.52f, 0.14f);
        panel.d(successText);

        scoreText = new b_2(0, 0, ResourceManager.smallFont,
        		"SCORE: *****",
				ResourceManager.getActivity().k());
        // The factor is capped at 1: a G() of 440 gives 352/440 = 0.8, and a G() of 300 gives 1;
        // refresh later passes a fixed 0.9f.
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


        c(ResourceManager.getInstance().screenWidth/2f, ResourceManager.getInstance().screenHeight/2f);
    }

	@Override
	public void refresh() {
    	ResourceManager.getInstance().camera.a(exitHandler);

    	restartRequested = false;
    	nextLevelRequested = false;

    	//update and reset text
    	successText.a("LEVEL " + level.levelInfo.number +" SUCCESS!");
    	successText.j(0.83f);

        scoreText.a("SCORE: " + level.score);
        scoreText.j(0.9f);

        // Stored best for this level, keyed by level number, for example "level.highscore.3".
        int highscore = ChucklesAndMike.getInt2("level.highscore." +
        		level.levelInfo.number);
        // A tie keeps the stored value: stored 150 with score 150 shows "HIGHSCORE: 150", while
        // stored 120 with score 150 takes the else branch, writes 150 and shows "NEW HIGHSCORE:
        // 150".
        if(highscore >= level.score)
        {
        	highscoreText.a("HIGHSCORE: " + highscore);
        	scoreText.a(1f, 0f, 0f);
        	highscoreText.a(0.85f, 0.64f, 0.12f);
        }
        else
        {
        	//new highscore: store it
        	ChucklesAndMike.setInt("level.highscore." +
            		level.levelInfo.number, level.score);
        	highscoreText.a("NEW HIGHSCORE: " + level.score);
        	scoreText.a(1f, 1f, 1f);
        	highscoreText.a(0.19f, 0.8f, 0.19f);
        }
        highscoreText.j(0.9f);

        // This code only raises the value: reaching 3 and finishing level 4 stores 4, while
        // replaying level 2 leaves it at 3. PauseScene reads this key to enable its next button.
        int levels_reached = ChucklesAndMike.getInt2("levels.reached.");
        if(levels_reached < level.levelInfo.number)
        	ChucklesAndMike.setInt("levels.reached.", level.levelInfo.number);

	}
}
