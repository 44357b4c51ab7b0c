/*
 * Runs one level of play and owns its camera zoom, touch routing, HUD and background. enterStage
 * builds the physics world and queues nine entries in a fixed order, passing each one this scene.
 * createHud and loadBackgrounds read sceneAssets, so that field must be set before either runs.
 * Every touch event goes to touchDetector first, and reaches touchControl only while the touching
 * flag is set; the pinch callbacks scale camera zoom from a baseline taken when each pinch starts.
 * onDone and onFailed check exiting to choose between leaving the level and running pauseAction,
 * and restartLevel and nextLevel replace this scene with a freshly built GameScene after
 * setupStory.
 */
package com.brarovio.chuckles_and_mike.screens;

import android.opengl.GLES20;
import android.view.MotionEvent;

import com.brarovio.chuckles_and_mike.ChaseCamera;
import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.buttons.FireButton;
import com.brarovio.chuckles_and_mike.buttons.JumpButton;
import com.brarovio.chuckles_and_mike.buttons.PressableButton;
import com.brarovio.chuckles_and_mike.buttons.PulseButton;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SceneManager;
import com.brarovio.chuckles_and_mike.managers.SceneSwitcher;
import com.brarovio.chuckles_and_mike.managers.SwitchTask;
import com.brarovio.chuckles_and_mike.scenes.LevelCompleteScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite2;
import com.brarovio.chuckles_and_mike.actors.RepeatingSprite;
import com.brarovio.chuckles_and_mike.actors.TextureStrip;

import org.andengine.c.c_2;
import org.andengine.d.a.a.a;

/**
 * The game scene. Manages the game play.
 * 
 */
public class GameScene extends StoryScene implements SwitchTask, org.andengine.c.c.c, org.andengine.e.b.b.c, org.andengine.e.b.b.e {
	
	public int coinCount = 0;
	public int bonusCount = 0;
	public int stage = 1;
	
	/**
	 * isDone returns this flag, so setting it to true is what makes this scene report its task as
	 * done.
	 */
	public boolean paused2 = false;
	
	// this is the scene that displays touch controls
	org.andengine.b.a.a.a_2 scene2;
	
	// touch screen controls must be detected by the scene
	org.andengine.e.b.b.b touchDetector;
	/**
	 * Turned on and off by the touch handler, and given events only while touching is true.
	 */
	org.andengine.e.b.b.f touchControl;
	
	/**
	 * Must be assigned before createHud, which reads player, and before loadBackgrounds, which
	 * calls equals on background1 and background2, so both names must be non-null.
	 */
	public LevelBuilder sceneAssets;
	
	/**
	 * Changed only by showScorePopup, which adds its amount; a negative amount lowers the score.
	 */
	public int score;
	/**
	 * Created in createHud, so showScorePopup must not run before createHud.
	 */
	private org.andengine.c.f.b_2 scoreText;
	
	/**
	 * Zoom captured when a pinch starts. Each pinch step multiplies this fixed baseline instead of
	 * the current zoom, so successive factors within one pinch do not compound.
	 */
	private float baseZoom;
	
	/**
	 * Built in enterStage with its own gravity vector of (0, -39.2266).
	 */
	public a world;
	/**
	 * Starts at (0, 0). enterStage passes a new vector to the world and does not read this one.
	 */
	public com.badlogic.gdx.math.Vector2 gravity = new com.badlogic.gdx.math.Vector2();
	/**
	 * Reassigned by every constructor call. It therefore points to the most recently built
	 * GameScene, even one that has not been switched to yet.
	 */
	public static GameScene instance;
	public boolean finished = false; 
	
	// on-screen control in the HUD
	public static org.andengine.b.a.a.a.e hudSprite;
	/**
	 * Kept so restartLevel and nextLevel can look up levels by its number.
	 */
	public final LevelData levelInfo;
	
	/**
	 * Read once when the scene is built. Elsewhere the class calls
	 * ResourceManager.getCurrentScene() afresh at each use.
	 */
	final ChaseCamera engine = ResourceManager.getCurrentScene();
	
	// when set, finishing shows the level complete scene and failing restarts the level
	boolean exiting = false;
	
	/**
	 * Both actions are constructed with this scene. pauseAction is passed to a(...) by onDone and
	 * onFailed when exiting is false, and retryAction by enterStage for every level number except
	 * 1.
	 */
	public org.andengine.b.b.c pauseAction = new DelayedSceneSwitch(this);
	public org.andengine.b.b.c retryAction = new DelayedTransition(this);
	
	// pause button
	public static PressableButton ball;
	
	/**
	 * True while events are being forwarded to touchControl. ACTION_DOWN sets it, a move back into
	 * the strip can set it again for a dragging touch, and leaving the strip or ACTION_UP clears
	 * it.
	 */
	public boolean touching = false;
	/**
	 * Records whether the ACTION_DOWN landed strictly inside the 460-unit strip. Only such a touch
	 * resumes forwarding after it leaves the strip and comes back.
	 */
	private boolean dragging = false;
	
	// DPAD input from the key handler; a nonzero value overrides the on-screen control's axis
	public int horizontalInput = 0;
	public int verticalInput = 0;
	
	/**
	 * The lower zoom bound, and also the zoom onDisable applies. A widthScale of 1.0 gives 0.89,
	 * and 1.5 gives 1.335. Because the field is static, it is computed when the class loads, so
	 * ResourceManager.getInstance() must be ready by then.
	 */
	private static float minZoom = 0.89F * ResourceManager.getInstance().widthScale;
	
	/**
	 * Static, so every GameScene shares this single bar. It is placed at 0.9 of g() and 0.95 of
	 * h() of the scene current when the class loaded, and createHud refills its counts on each
	 * level.
	 */
	public static PlayerSprite2 healthBar = new PlayerSprite2(
			ResourceManager.getCurrentScene().g()*0.9F, 
			ResourceManager.getCurrentScene().h()*0.95F, 
			128F, 30F, 
			ResourceManager.healthBarTexture, 
			ResourceManager.getActivity().k());
	
	/**
	 * Only read in this class. While it is true, the leave, release and c-callback paths skip the
	 * calls that hand over PlayerSprite.instance.sprite.
	 */
	boolean inputLocked = false;
	
	/**
	 * All three buttons are built in createHud and receive sceneAssets.player and this scene.
	 */
	JumpButton leftButton;
	FireButton middleButton;
	PulseButton rightButton;
	
	/**
	 * showScorePopup takes its floating score texts from this pool through d() and casts each
	 * result to org.andengine.c.f.b_2.
	 */
	org.andengine.g.a.f.a textPool = new LazySpriteFactory(this);
	

	
	/**
	 * Set up the play area.
	 */
	public GameScene(LevelData levelInfo) {
		// The super call comes first, as Java requires, so StoryScene sees levelInfo before this
		// class stores it.
		super(levelInfo);
		this.levelInfo = levelInfo;
		
		// Set at construction rather than in enterStage. A scene built by restartLevel or
		// nextLevel therefore takes over instance before the scene switch happens.
		instance = this;
		
	}
	
	/**
	 * Setup player controls
	 */
	final void createHud() {
		// Requires scene2 and sceneAssets.player to be set before the call, since both are used
		// directly. The "level.hudsize" flag picks the larger control layout throughout.
		healthBar.maxCount = 3;
		// The bar is static and may still hold counts from an earlier level, so all three counts
		// are set to 3 before reset is called.
		healthBar.count = 3;
		healthBar.prevCount = 3;
		healthBar.reset();
		healthBar.q(1.0F / 2);
		scene2.d(healthBar);
	
		// The default layout puts the control at (170, 125) with a TouchPositionListener. The
		// hudsize layout puts it at (180, 137) with a ScrollPositionListener.
		if (!ChucklesAndMike.getBoolean2("level.hudsize")) {
		hudSprite = new org.andengine.b.a.a.a.e(170, 125,
				ResourceManager.getCurrentScene(), 
				ResourceManager.onscreenControlBase,
				ResourceManager.onscreenControlKnob,
				0.09F,
				ResourceManager.getActivity().k(),
				new TouchPositionListener(GameScene.this));
		
		// GL_SRC_ALPHA with GL_ONE_MINUS_SRC_ALPHA is standard alpha blending, so the translucent
		// parts of the base mix with whatever is drawn behind it.
		hudSprite.c().a(
				GLES20.GL_SRC_ALPHA, 
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		hudSprite.c().q(1.0F / 4);
		hudSprite.d().q(0.3F);
		// Only this layout makes the j calls on the base and the knob; the hudsize branch leaves
		// them out.
		hudSprite.c().j(0.8F);
		hudSprite.d().j(0.75F);
		hudSprite.e();
		
		// The cast selects the overload of scene2.a that takes an org.andengine.c.c.e.
		scene2.a((org.andengine.c.c.e) hudSprite);
		
		} else {
			
			hudSprite = new org.andengine.b.a.a.a.e(180, 137,
					ResourceManager.getCurrentScene(), 
					ResourceManager.onscreenControlBase,
					ResourceManager.onscreenControlKnob,
					0.09F,
					ResourceManager.getActivity().k(),
					new ScrollPositionListener(GameScene.this));
			
			hudSprite.c().a(
					GLES20.GL_SRC_ALPHA, 
					GLES20.GL_ONE_MINUS_SRC_ALPHA);
			hudSprite.c().q(1.0F / 4);
			hudSprite.d().q(0.3F);
			
			hudSprite.e();
			
			scene2.a((org.andengine.c.c.e) hudSprite);
		}
		
		// The buttons line up leftward from this anchor: jump at x, fire at x - 114 and pulse at x
		// - 244. With g() = 1000, x is 940, so fire sits at 826 and pulse at 696.
		float x = 0.94F * ResourceManager.getCurrentScene().g();
		float y = 0.1F* ResourceManager.getCurrentScene().h();
		
		
		leftButton = new JumpButton(x , y , 104F, 104F, ResourceManager.buttonsTexture, sceneAssets.player, GameScene.this, ResourceManager.getActivity().k());
		leftButton.q(0.8F);
		
		middleButton = new FireButton(x - 114 , y, 104F, 104F, ResourceManager.buttonsTexture, sceneAssets.player, GameScene.this, ResourceManager.getActivity().k());
		middleButton.q(0.8F);
		rightButton = new PulseButton(x - 244, y, 138F, 104F, ResourceManager.boxThrowTexture, sceneAssets.player, GameScene.this, ResourceManager.getActivity().k());
		rightButton.q(0.8F);
		
		if(ChucklesAndMike.getBoolean2("level.hudsize")) {
			// The pulse button uses setPressScales where the other two use setScales. In this
			// layout, fire and pulse then move further left, to x - 130 and x - 270.
			leftButton.setScales(1.2f, 1.4f);
			middleButton.setScales(1.2f, 1.4f);
			rightButton.setPressScales(1.2f, 1.4f);
			middleButton.c(x - 130F, y);
			rightButton.c(x - 270F, y);
		}
		
		// Each button goes through the same pair of calls, scene2.d and then scene2.a with the
		// org.andengine.c.c.d cast. The pause button below repeats this pattern.
		scene2.d(leftButton);
		scene2.a((org.andengine.c.c.d) leftButton);
		scene2.d(middleButton);
		scene2.a((org.andengine.c.c.d) middleButton);
		scene2.d(rightButton);
		scene2.a((org.andengine.c.c.d) rightButton);
		scene2.f(true);
		
		// Only the fire button registers a timer.
		middleButton.registerTimer();
		
	// The static field keeps the pause button from the most recent createHud. One coordinate is
	// half of the texture's c(). The other is engine.h() * engine.u() minus half of the texture's
	// d().
	ball = new PlayButton(GameScene.this, ResourceManager.pauseButtonTexture.c() / 2F, engine.h() * engine.u() - ResourceManager.pauseButtonTexture.d() / 2F, ResourceManager.pauseButtonTexture);
		ball.setPressScales(0.4f, 0.6f);
		
		scene2.d(ball);
		
		scene2.a((org.andengine.c.c.d) ball);
		
		scene2.f(true);
		scene2.g(true);
		
		// The initial string is 14 characters long. "SCORE: " followed by a score of up to seven
		// digits is no longer than that.
		scoreText = new org.andengine.c.f.b_2(engine.g() / 2F, 0, ResourceManager.smallFont, 
				"SCORE: 0      ", 
				ResourceManager.getActivity().k());
		// Repositioned after construction because the placement needs scoreText.I(), which can
		// only be read once the object exists.
		scoreText.c(engine.g() / 2F, engine.h() - scoreText.I() / 2F);
		scoreText.j(0.75F);
		scoreText.q(0.85F);
		scene2.d(scoreText);
	}
	
	/**
	 * Multiplies baseZoom by the pinch factor and clamps the result to [minZoom, 1.5]. With
	 * baseZoom 1.2, a factor of 1.5 gives 1.8, which is cut to 1.5. A factor of 0.5 gives 0.6,
	 * which is raised to 0.89 when widthScale is 1. The max check runs last, so if minZoom exceeds
	 * 1.5 (widthScale above about 1.685), the result is 1.5.
	 */
	private void adjustZoom(float factor) {
		float max = 1.5F;
		float newZoom = baseZoom * factor;
		if(newZoom < minZoom)
			newZoom = minZoom;
		if(newZoom > max)
			newZoom = max;
		
		engine.e(newZoom);
	}
	
	@Override
	public void a(org.andengine.e.b.b.b origin, org.andengine.e.b.a_2 e) {
		// Called when a pinch starts. It stores the current u() as the baseline for adjustZoom.
		baseZoom = ResourceManager.getCurrentScene().u();
	}

	@Override
	public void a(org.andengine.e.b.b.b origin, org.andengine.e.b.a_2 e, float pZoomFactor) {
		// Called for each pinch step with the factor relative to the pinch's start.
		adjustZoom(pZoomFactor);
	}

	@Override
	public void a(org.andengine.e.b.b.d e, int id, float x, float y) {
		// Makes the same null call on engine.a that setupStory makes.
		engine.a((c_2) null);
		
	}

	/**
	 * Re-sorts the scene so a player built mid-level by BumperSpawner takes its z-index place.
	 */
	public void spawnPlayer() {
		S();
	}
	
	/**
	 * Adds amount to score, rewrites the score text, then shows amount as a floating text just
	 * above from. For example, with score 100 and amount -50, the text becomes "SCORE: 50" and a
	 * red "-50" floats at from.E(), from.F() + from.I() / 2 + 10.
	 */
	public void showScorePopup(c_2 from, int amount) {
		score += amount;
		
		scoreText.a("SCORE: ".toString() + score);
		// The pool must produce org.andengine.c.f.b_2 objects, or this cast throws
		// ClassCastException.
		org.andengine.c.f.b_2 floater = (org.andengine.c.f.b_2)textPool.d();
		floater.a(String.valueOf(amount));
		floater.c(from.E(), 
				from.F() 
				+ from.I() /2F 
				+ 10);
		
		// Zero counts as non-negative, so a zero amount floats in green.
		if(amount < 0)
			floater.a(1F, 0, 0);
		else
			floater.a(0.19F, 0.80F, 0.19F);
			
		
		// When from.B() is true, the floater goes into from.C() rather than into this scene, so it
		// is placed relative to that parent.
		if(from.B())
			from.C().d(floater);
		else
			d(floater);
	}
	
	/**
	 * Every event is claimed: the method always returns true. While touchDetector reports a
	 * gesture, touchControl is only switched off, touching and dragging keep their values and no
	 * event is forwarded.
	 */
	@Override
	public boolean a(org.andengine.c.c.e area, org.andengine.e.b.a_2 e)
	{
		
		touchDetector.b(e);
		
		if (touchDetector.a()) // if this is a gesture
		{
			
			touchControl.a(false);
		}
		else
		{
			
			// if this is a new touch
			if(e.e() == MotionEvent.ACTION_DOWN) 
			{
				
				touchControl.a(true);
				// The strip has strict bounds. x must lie between engine.c() and engine.d(), and y
				// must lie within 460 below engine.f(). With c = 0, d = 1280 and f = 800, y must
				// be in (340, 800). A press exactly on an edge counts as outside here.
				if(e.b() > engine.c() && 
						e.b() < engine.d() &&
						e.c() > engine.f() - 460 &&
						e.c() < engine.f())
					dragging = true;
				else
					dragging = false;
				// touching is set even when the press lands outside the strip. Such a touch still
				// forwards events below until ACTION_UP resets it.
				touching = true;
			// if this is an action in progress
			} else if(e.e() == MotionEvent.ACTION_MOVE) {
				
				
				// leaving the drag area ends the touch
				if(e.b() > engine.d() || 
						e.b() < engine.c() ||
						e.c() > engine.f() ||
						e.c() < engine.f() - 460)
					{
					
						// The MOVE test uses the same strict comparisons in reverse, so a point
						// exactly on an edge counts as inside. While inputLocked is true, touching
						// stays true here and events keep being forwarded.
						if(!inputLocked && touching)
						{
							touching = false;
							touchControl.a(false);
							ResourceManager.getCurrentScene().a(PlayerSprite.instance.sprite);
							ResourceManager.getCurrentScene().p();
						}
					}
				else if(dragging && !touching) {
					
					touching = true;
					touchControl.a(true);
				}
			
			// if this is the end of an action
			} else if(e.e() == MotionEvent.ACTION_UP){
				
				// Any touch still forwarding is ended on release. The sprite handoff
				// is skipped while inputLocked is set, but the flags are still cleared.
				if(touching) {
					
					// Both flags are cleared before touchControl is switched off, so the release
					// event itself is not forwarded below.
					touching = dragging = false;
					
					touchControl.a(false);
					
					if(!inputLocked) {
					
					ResourceManager.getCurrentScene().a(PlayerSprite.instance.sprite);
					ResourceManager.getCurrentScene().p();
					}
				}
			}
			
			// This runs after the state changes above. The ACTION_DOWN event is forwarded, but the
			// MOVE that leaves the strip and the ACTION_UP are not, because touching is already
			// false by then.
			if(touching)
				touchControl.b(e);
		}
		return true;
	}

	/**
	 * No work is done when a pinch ends; baseZoom is taken again at the next pinch start.
	 */
	@Override
	public void b(org.andengine.e.b.b.b origin, org.andengine.e.b.a_2 e, float pZoomFactor) {
		
	}

	@Override
	public void b(org.andengine.e.b.b.d e, int id, float dx, float dy) {
		
		if(!inputLocked) {
		if(dy > 30.0F) {
		} else if(dy < 30.0F){
			
		}
		}
		engine.u();
		// Deltas are doubled, and the x delta has its sign flipped. dx = 5 and dy = -3 become
		// (-10, -6).
		engine.d(-dx * 2F, dy * 2F);
		
		
	}
	
	/**
	 * restartLevel and nextLevel both call this before building the next scene. It makes the null
	 * engine.a call, passes a ClearSceneTask for this scene to the activity, and resets the camera
	 * statically.
	 */
	public void setupStory() {
		engine.a((c_2) null);
		ResourceManager.getActivity().a(new ClearSceneTask(this));
		ChaseCamera.resetCamera();
	}

	@Override
	public void c(org.andengine.e.b.b.d e, int id, float x, float y) {
		// Unless input is locked, this passes the current player sprite to the scene and then
		// calls p(), the same pair used on leave and on release.
		if(!inputLocked) {
		ResourceManager.getCurrentScene().a(
				PlayerSprite.instance.sprite);
		
		ResourceManager.getCurrentScene().p();
		}
	}
	@Override
	public boolean isDone() {
		
		return paused2;
	}
	
	@Override
	public void onDisable() {
		// minZoom goes to engine.e, the same call adjustZoom uses. The player's sprite must be an
		// org.andengine.c.e.a_2, or the casts below throw ClassCastException.
		engine.e(minZoom);
		ResourceManager.getCurrentScene().a(scene2);
		ResourceManager.getCurrentScene().a(((org.andengine.c.e.a_2) sceneAssets.player.sprite).E(), 
				((org.andengine.c.e.a_2) sceneAssets.player.sprite).F());
		ResourceManager.getCurrentScene().a((org.andengine.c.a_2) sceneAssets.player.sprite);
		engine.c(((org.andengine.c.e.a_2) sceneAssets.player.sprite).E(), 
				((org.andengine.c.e.a_2) sceneAssets.player.sprite).F());
		ResourceManager.getCurrentScene().a(sceneAssets.player.sprite);
	}
	
	@Override
	public boolean isFailed() {
		// never
		return false;
	}
	
	@Override
	public void onDone() {
		
		// When exiting is set, the level complete scene built for this scene is shown and then
		// m().d() runs on the activity; otherwise pauseAction is passed to a(...).
		if(exiting) {
			SceneManager.getInstance().showScene(
					LevelCompleteScene.forLevel(this), false, false, true);
			ResourceManager.getActivity().m().d();
		} else {
			a(pauseAction);
		}
	}
	
	@Override
	public void onFailed() {
		
		// When exiting is set, the level restarts with a fresh scene; otherwise this does the same
		// as onDone's non-exiting branch.
		if(exiting) {
			
			restartLevel();
		} else {
			a(pauseAction);
		}
	}
	
	@Override
	public void enterStage() {
		
		// manage delayed switches between scenes
		SceneSwitcher.setScene(this);
		
		// scale the text popup sprite pool
		textPool.a(8);
		/* Create the world in which physics take place. */
		world = new a(ResourceManager.getCamera().frameRate, new com.badlogic.gdx.math.Vector2(0.0F, -39.2266F), true, 20, 20);
		
		// The listener is a static on Actor, so every world built by any GameScene shares one
		// listener object.
		world.a(Actor.sharedContactListener);
		
		// Inside this method, GameScene.this and this are the same object, so each entry receives
		// this scene twice. Entries are added in this order: CreateWorld, InitPhysics, LoadMap,
		// RefreshEntities, PlayMusic, ReloadScene, StartScene, InitScene, ShowMenu.
		addEntry(new CreateWorldAction(GameScene.this, this));
		addEntry(new InitPhysicsAction(GameScene.this, this));
		
		addEntry(new LoadMapAction(GameScene.this, this));
		addEntry(new RefreshEntitiesAction(GameScene.this, this));
		
		addEntry(new PlayMusicAction(GameScene.this, this));
		
		addEntry(new ReloadSceneAction(GameScene.this, this));
		addEntry(new StartSceneAction(GameScene.this, this));
        addEntry(new InitSceneAction(GameScene.this, this));
        addEntry(new ShowMenuAction(GameScene.this, this));
		this.e(true);
		
		
		
		a(new org.andengine.c.c.a.a(0.1f, 0.1f, 0.1f));
		
		// Passes this scene as the org.andengine.c.c.c it implements.
		this.a((org.andengine.c.c.c) this);
		
		
		this.f(true);
		
		// Level 1 passes the world to a(...). Every other level calls c(true) and passes
		// retryAction instead.
		if(levelInfo.number!=1) {
			c(true);
			a(retryAction);
		} else {
			a(world);
			
		}
	}
	
	/**
	 * Restart this level's play through by switching to a new GameScene with
	 * the same LevelData.
	 */
	public void restartLevel() { 
		// setupStory runs before the new scene is built. The replacement is looked up again by the
		// same number.
		setupStory();
		// The level is looked up again by number instead of reusing levelInfo. The new scene's
		// constructor also reassigns the static instance before the switch.
		SceneManager.getInstance().switchGameScene(
				 new GameScene(LevelTable.findLevel(
						 		levelInfo.number)));
	}
	
	/**
	 * Start a play session for the next sequential level.
	 */
	public void nextLevel() {
		// Same sequence as restartLevel, with number + 1.
		setupStory();
		// The number is simply incremented. What happens past the last level depends on what
		// LevelTable.findLevel returns for that number.
		SceneManager.getInstance().switchGameScene(
				 new GameScene(LevelTable.findLevel(
						levelInfo.number + 1)));		
	}
	
	/**
	 * Create the parallax background layers.
	 */
	public void loadBackgrounds() {		
		// The backdrop is built from the camera's h(), passed -999 through b(), and attached to
		// this scene before any layer is added to it.
		org.andengine.c.c.a_2 back = new org.andengine.c.c.a_2(
				ResourceManager.getCamera().h());
		back.b(-999);
		d(back);
		
		// Each path adds up to two segments in a fixed order. The "2" texture goes first with
		// factor 0.25, and the "1" texture goes second with factor 0.5.
		RepeatingSprite repeater = new RepeatingSprite(engine, true);
		
		
			// Empty primary and secondary names select layers by theme. Otherwise the names
			// themselves select them. Both fields must be non-null, because equals is called on
			// them. If only one name is empty, the named path runs and the empty name matches no
			// branch.
			if(sceneAssets.background1.equals("") && sceneAssets.background2.equals("")) {	
		// add primary background
		
		org.andengine.opengl.c.a.a.b.a("CaM/Limited/");
		
		// Each theme fills its pair of static ResourceManager textures only when they are null, so
		// a texture loaded by an earlier level is reused. "1" textures use tileOptionSmooth and
		// "2" textures use tileOptionNormal.
		if(levelInfo.theme == 1) {
			
			if(ResourceManager.c1Background == null) {
				
				// In the theme path, the "1" texture is loaded even when the level.backgrounds
				// flag later drops its layer.
				ResourceManager.c1Background = ResourceManager.loadSingleTexture("backgrounds/c1.png", 
						ResourceManager.tileOptionSmooth);
			}
			
			if(ResourceManager.c2Background == null) {
				
				
				ResourceManager.c2Background = ResourceManager.loadSingleTexture("backgrounds/c2.png", 
						ResourceManager.tileOptionNormal);
			}
			
			
		
			
			// make sky repeat with parallax effect
			org.andengine.c.e.e sky = new org.andengine.c.e.e(0, 0, ResourceManager.c2Background, ResourceManager.getActivity().k());
			// Every layer gets j(0, 0) and d(1280, 800). The same 1280 by 800 figures are the
			// divisors in the final scale at the end of this method.
			sky.j(0,0);
			
				sky.d(1280, 800);
			
			repeater.addSegment(new TextureStrip(0.25F, sky, true));
			
			// make clouds repeat with parallax effect
			if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
			org.andengine.c.e.e clouds = new org.andengine.c.e.e(0,0, ResourceManager.c1Background, 
					ResourceManager.getActivity().k());
			clouds.j(0,0);
			clouds.d(1280, 800);
			
			repeater.addSegment(new TextureStrip(0.5F, clouds, true));
			}
			// In the theme path the repeater is attached inside each branch, so only themes 1 to
			// 14 attach one.
			back.d(repeater);
	} else
		
		if(levelInfo.theme == 2) {
			
			if(ResourceManager.a1Background == null) {
				
				
				ResourceManager.a1Background = ResourceManager.loadSingleTexture("backgrounds/a1.png", 
						ResourceManager.tileOptionSmooth);
			}
			
			if(ResourceManager.a2Background == null) {
				
				
				ResourceManager.a2Background = ResourceManager.loadSingleTexture("backgrounds/a2.png", 
						ResourceManager.tileOptionNormal);
			}
			
			// make sky repeat with parallax effect
			org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.a2Background, ResourceManager.getActivity().k());
			ground.j(0,0);
			
				ground.d(1280, 800);
			
			repeater.addSegment(new TextureStrip(0.25F, ground, true));
			
			// make objects repeat with parallax effect
			if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
			org.andengine.c.e.e trees = new org.andengine.c.e.e(0,0, ResourceManager.a1Background, 
					ResourceManager.getActivity().k());
			trees.j(0,0);
			trees.d(1280, 800);
			
			repeater.addSegment(new TextureStrip(0.5F, trees, true));
			}
			back.d(repeater);
			
		} else
		
		if(levelInfo.theme == 3) {
			
			// Themes 3 and 9 both use the g textures, so whichever of them loads first fills the
			// shared fields for both.
			if(ResourceManager.g1Background == null) {
				
				
				ResourceManager.g1Background = ResourceManager.loadSingleTexture("backgrounds/g1.png", 
						ResourceManager.tileOptionSmooth);
			}
			
			if(ResourceManager.g2Background == null) {
				
				
				ResourceManager.g2Background = ResourceManager.loadSingleTexture("backgrounds/g2.png", 
						ResourceManager.tileOptionNormal);
			}
			
			// make sky repeat with parallax effect
			org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.g2Background, ResourceManager.getActivity().k());
			ground.j(0,0);
			
				ground.d(1280, 800);
			
			repeater.addSegment(new TextureStrip(0.25F, ground, true));
			
			// make objects repeat with parallax effect
			if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
			org.andengine.c.e.e trees = new org.andengine.c.e.e(0,0, ResourceManager.g1Background, 
					ResourceManager.getActivity().k());
			trees.j(0,0);
			trees.d(1280, 800);
			
			repeater.addSegment(new TextureStrip(0.5F, trees, true));
			}
			back.d(repeater);
			
		} else 
			
			if(levelInfo.theme == 4 || levelInfo.theme == 5) {
				
				// Themes 4 and 5 share the h textures and produce the same layers.
				if(ResourceManager.h1Background == null) {
					
					
					ResourceManager.h1Background = ResourceManager.loadSingleTexture("backgrounds/h1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				if(ResourceManager.h2Background == null) {
					
					
					ResourceManager.h2Background = ResourceManager.loadSingleTexture("backgrounds/h2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.h2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
				// make objects repeat with parallax effect
				if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
				org.andengine.c.e.e trees = new org.andengine.c.e.e(0,0, ResourceManager.h1Background, 
						ResourceManager.getActivity().k());
				trees.j(0,0);
				trees.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, trees, true));
				}
				back.d(repeater);
				
			} else 
				
				if(levelInfo.theme == 6) {
					
					if(ResourceManager.d1Background == null) {
						
						
						ResourceManager.d1Background = ResourceManager.loadSingleTexture("backgrounds/d1.png", 
								ResourceManager.tileOptionSmooth);
					}
					
					if(ResourceManager.d2Background == null) {
						
						
						ResourceManager.d2Background = ResourceManager.loadSingleTexture("backgrounds/d2.png", 
								ResourceManager.tileOptionNormal);
					}
					
					// make sky repeat with parallax effect
					org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.d2Background, ResourceManager.getActivity().k());
					ground.j(0,0);
					
						ground.d(1280, 800);
					
					repeater.addSegment(new TextureStrip(0.25F, ground, true));
					
					// make objects repeat with parallax effect
					if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
					org.andengine.c.e.e trees = new org.andengine.c.e.e(0,0, ResourceManager.d1Background, 
							ResourceManager.getActivity().k());
					trees.j(0,0);
					trees.d(1280, 800);
					
					repeater.addSegment(new TextureStrip(0.5F, trees, true));
					}
					back.d(repeater);
					
				} else 	
				
				if(levelInfo.theme == 7) {
					
					if(ResourceManager.b1Background == null) {
						
						
						ResourceManager.b1Background = ResourceManager.loadSingleTexture("backgrounds/b1.png", 
								ResourceManager.tileOptionSmooth);
					}
					
					if(ResourceManager.b2Background == null) {
						
						
						ResourceManager.b2Background = ResourceManager.loadSingleTexture("backgrounds/b2.png", 
								ResourceManager.tileOptionNormal);
					}
					
					// make sky repeat with parallax effect
					org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.b2Background, ResourceManager.getActivity().k());
					ground.j(0,0);
					
						ground.d(1280, 800);
					
					repeater.addSegment(new TextureStrip(0.25F, ground, true));
					
					// make objects repeat with parallax effect
					if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
					org.andengine.c.e.e trees = new org.andengine.c.e.e(0,0, ResourceManager.b1Background, 
							ResourceManager.getActivity().k());
					trees.j(0,0);
					trees.d(1280, 800);
					
					repeater.addSegment(new TextureStrip(0.5F, trees, true));
					}
					back.d(repeater);
					
				} else 
				
				if(levelInfo.theme == 8) {
					
					if(ResourceManager.e1Background == null) {
						
						
						ResourceManager.e1Background = ResourceManager.loadSingleTexture("backgrounds/e1.png", 
								ResourceManager.tileOptionSmooth);
					}
					
					if(ResourceManager.e2Background == null) {
						
						
						ResourceManager.e2Background = ResourceManager.loadSingleTexture("backgrounds/e2.png", 
								ResourceManager.tileOptionNormal);
					}
					
					// make sky repeat with parallax effect
					org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.e2Background, ResourceManager.getActivity().k());
					ground.j(0,0);
					
						ground.d(1280, 800);
					
					repeater.addSegment(new TextureStrip(0.25F, ground, true));
					
					// make objects repeat with parallax effect
					if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
					org.andengine.c.e.e trees = new org.andengine.c.e.e(0,0, ResourceManager.e1Background, 
							ResourceManager.getActivity().k());
					trees.j(0,0);
					trees.d(1280, 800);
					
					repeater.addSegment(new TextureStrip(0.5F, trees, true));
					}
					back.d(repeater);
					
				} else 
				if(levelInfo.theme == 9) {
					
					// Same textures and layers as theme 3; the null checks mean the files load at
					// most once between them.
					if(ResourceManager.g1Background == null) {
						
						
						ResourceManager.g1Background = ResourceManager.loadSingleTexture("backgrounds/g1.png", 
								ResourceManager.tileOptionSmooth);
					}
					
					if(ResourceManager.g2Background == null) {
						
						
						ResourceManager.g2Background = ResourceManager.loadSingleTexture("backgrounds/g2.png", 
								ResourceManager.tileOptionNormal);
					}
					
					// make sky repeat with parallax effect
					org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.g2Background, ResourceManager.getActivity().k());
					ground.j(0,0);
					
						ground.d(1280, 800);
					
					repeater.addSegment(new TextureStrip(0.25F, ground, true));
					
					// make objects repeat with parallax effect
					if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
					org.andengine.c.e.e trees = new org.andengine.c.e.e(0,0, ResourceManager.g1Background, 
							ResourceManager.getActivity().k());
					trees.j(0,0);
					trees.d(1280, 800);
					
					repeater.addSegment(new TextureStrip(0.5F, trees, true));
					}
					back.d(repeater);
					
				} else 
					
					if(levelInfo.theme == 10) {
						
						if(ResourceManager.i1Background == null) {
							
							
							ResourceManager.i1Background = ResourceManager.loadSingleTexture("backgrounds/i1.png", 
									ResourceManager.tileOptionSmooth);
						}
						
						if(ResourceManager.i2Background == null) {
							
							
							ResourceManager.i2Background = ResourceManager.loadSingleTexture("backgrounds/i2.png", 
									ResourceManager.tileOptionNormal);
						}
						
						// make sky repeat with parallax effect
						org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.i2Background, ResourceManager.getActivity().k());
						ground.j(0,0);
						
							ground.d(1280, 800);
						
						repeater.addSegment(new TextureStrip(0.25F, ground, true));
						
						// make objects repeat with parallax effect
						if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
						org.andengine.c.e.e trees = new org.andengine.c.e.e(0,0, ResourceManager.i1Background, 
								ResourceManager.getActivity().k());
						trees.j(0,0);
						trees.d(1280, 800);
						
						repeater.addSegment(new TextureStrip(0.5F, trees, true));
						}
						back.d(repeater);
						
					} else 	
						if(levelInfo.theme == 11 || levelInfo.theme == 13) {
							
							
							// Themes 11 and 13 share the j textures.
							if(ResourceManager.j1Background == null) {
								
								
								ResourceManager.j1Background = ResourceManager.loadSingleTexture("backgrounds/j1.png", 
										ResourceManager.tileOptionSmooth);
							}
							
							if(ResourceManager.j2Background == null) {
								
								
								ResourceManager.j2Background = ResourceManager.loadSingleTexture("backgrounds/j2.png", 
										ResourceManager.tileOptionNormal);
							}
							
							// make sky repeat with parallax effect
							org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.j2Background, ResourceManager.getActivity().k());
							ground.j(0,0);
							
								ground.d(1280, 800);
							
							repeater.addSegment(new TextureStrip(0.25F, ground, true));
							
							// make objects repeat with parallax effect
							if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
							org.andengine.c.e.e trees = new org.andengine.c.e.e(0,0, ResourceManager.j1Background, 
									ResourceManager.getActivity().k());
							trees.j(0,0);
							trees.d(1280, 800);
							
							repeater.addSegment(new TextureStrip(0.5F, trees, true));
							}
							back.d(repeater);
							
						} else 
							if(levelInfo.theme == 12) {
								
								if(ResourceManager.k1Background == null) {
									
									
									ResourceManager.k1Background = ResourceManager.loadSingleTexture("backgrounds/k1.png", 
											ResourceManager.tileOptionSmooth);
								}
								
								if(ResourceManager.k2Background == null) {
									
									
									ResourceManager.k2Background = ResourceManager.loadSingleTexture("backgrounds/k2.png", 
											ResourceManager.tileOptionNormal);
								}
								
								// make sky repeat with parallax effect
								org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.k2Background, ResourceManager.getActivity().k());
								ground.j(0,0);
								
									ground.d(1280, 800);
								
								repeater.addSegment(new TextureStrip(0.25F, ground, true));
								
								// make objects repeat with parallax effect
								if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
								org.andengine.c.e.e trees = new org.andengine.c.e.e(0,0, ResourceManager.k1Background, 
										ResourceManager.getActivity().k());
								trees.j(0,0);
								trees.d(1280, 800);
								
								repeater.addSegment(new TextureStrip(0.5F, trees, true));
								}
								back.d(repeater);
								
							} else 
								if(levelInfo.theme == 14) {
									
									if(ResourceManager.l1Background == null) {
										
										
										ResourceManager.l1Background = ResourceManager.loadSingleTexture("backgrounds/l1.png", 
												ResourceManager.tileOptionSmooth);
									}
									
									if(ResourceManager.l2Background == null) {
										
										
										ResourceManager.l2Background = ResourceManager.loadSingleTexture("backgrounds/l2.png", 
												ResourceManager.tileOptionNormal);
									}
									
									// make sky repeat with parallax effect
									org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.l2Background, ResourceManager.getActivity().k());
									ground.j(0,0);
									
										ground.d(1280, 800);
									
									repeater.addSegment(new TextureStrip(0.25F, ground, true));
									
									// make objects repeat with parallax effect
									if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
									org.andengine.c.e.e trees = new org.andengine.c.e.e(0,0, ResourceManager.l1Background, 
											ResourceManager.getActivity().k());
									trees.j(0,0);
									trees.d(1280, 800);
									
									repeater.addSegment(new TextureStrip(0.5F, trees, true));
									}
									back.d(repeater);
									
								}
		} else {
			
			org.andengine.opengl.c.a.a.b.a("CaM/Limited/");
			
			// Named path, first layer. background2 is matched against "a2" through "l2". "f2" is
			// reachable only here, since no theme uses it. An unmatched name adds no 0.25 layer.
			if(sceneAssets.background2.equals("a2")) {
				
				if(ResourceManager.a2Background == null) {
					
					
					ResourceManager.a2Background = ResourceManager.loadSingleTexture("backgrounds/a2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.a2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
			} else if(sceneAssets.background2.equals("b2")) {
				
				if(ResourceManager.b2Background == null) {
					
					
					ResourceManager.b2Background = ResourceManager.loadSingleTexture("backgrounds/b2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.b2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
			} else if(sceneAssets.background2.equals("c2")) {
				
				// The same lazy load as theme 1's sky, so both paths share c2Background.
				if(ResourceManager.c2Background == null) {
					
					
					ResourceManager.c2Background = ResourceManager.loadSingleTexture("backgrounds/c2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.c2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
			} else if(sceneAssets.background2.equals("d2")) {
				
				if(ResourceManager.d2Background == null) {
					
					
					ResourceManager.d2Background = ResourceManager.loadSingleTexture("backgrounds/d2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.d2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
			} else if(sceneAssets.background2.equals("e2")) {
				
				if(ResourceManager.e2Background == null) {
					
					
					ResourceManager.e2Background = ResourceManager.loadSingleTexture("backgrounds/e2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.e2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
			} else if(sceneAssets.background2.equals("f2")) {
				
				// f2Background is loaded only by this branch.
				if(ResourceManager.f2Background == null) {
					
					
					ResourceManager.f2Background = ResourceManager.loadSingleTexture("backgrounds/f2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.f2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
			} else if(sceneAssets.background2.equals("g2")) {
				
				if(ResourceManager.g2Background == null) {
					
					
					ResourceManager.g2Background = ResourceManager.loadSingleTexture("backgrounds/g2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.g2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
			} else if(sceneAssets.background2.equals("h2")) {
				
				if(ResourceManager.h2Background == null) {
					
					
					ResourceManager.h2Background = ResourceManager.loadSingleTexture("backgrounds/h2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.h2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
			} else if(sceneAssets.background2.equals("i2")) {
				
				if(ResourceManager.i2Background == null) {
					
					
					ResourceManager.i2Background = ResourceManager.loadSingleTexture("backgrounds/i2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.i2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
			} else if(sceneAssets.background2.equals("j2")) {
				
				if(ResourceManager.j2Background == null) {
					
					
					ResourceManager.j2Background = ResourceManager.loadSingleTexture("backgrounds/j2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.j2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
			} else if(sceneAssets.background2.equals("k2")) {
				
				if(ResourceManager.k2Background == null) {
					
					
					ResourceManager.k2Background = ResourceManager.loadSingleTexture("backgrounds/k2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.k2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
			} else if(sceneAssets.background2.equals("l2")) {
				
				if(ResourceManager.l2Background == null) {
					
					
					ResourceManager.l2Background = ResourceManager.loadSingleTexture("backgrounds/l2.png", 
							ResourceManager.tileOptionNormal);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.l2Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.25F, ground, true));
				
			} 
			
			// Unlike the theme path, here the flag also skips loading the "1" texture, not just
			// adding its layer.
			if(!ChucklesAndMike.getBoolean2("level.backgrounds")) {
			
			// Second layer: background1 is matched against "a1" through "l1", added with factor
			// 0.5.
			if(sceneAssets.background1.equals("a1")) {
				
				if(ResourceManager.a1Background == null) {
					
					
					ResourceManager.a1Background = ResourceManager.loadSingleTexture("backgrounds/a1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.a1Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, ground, true));
				
			} else if(sceneAssets.background1.equals("b1")) {
				
				if(ResourceManager.b1Background == null) {
					
					
					ResourceManager.b1Background = ResourceManager.loadSingleTexture("backgrounds/b1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.b1Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, ground, true));
				
			} else if(sceneAssets.background1.equals("c1")) {
				
				if(ResourceManager.c1Background == null) {
					
					
					ResourceManager.c1Background = ResourceManager.loadSingleTexture("backgrounds/c1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.c1Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, ground, true));
				
			} else if(sceneAssets.background1.equals("d1")) {
				
				if(ResourceManager.d1Background == null) {
					
					
					ResourceManager.d1Background = ResourceManager.loadSingleTexture("backgrounds/d1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.d1Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, ground, true));
				
			} else if(sceneAssets.background1.equals("e1")) {
				
				if(ResourceManager.e1Background == null) {
					
					
					ResourceManager.e1Background = ResourceManager.loadSingleTexture("backgrounds/e1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.e1Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, ground, true));
				
			} else if(sceneAssets.background1.equals("f1")) {
				
				// f1Background is loaded only by this branch.
				if(ResourceManager.f1Background == null) {
					
					
					ResourceManager.f1Background = ResourceManager.loadSingleTexture("backgrounds/f1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.f1Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, ground, true));
				
			} else if(sceneAssets.background1.equals("g1")) {
				
				if(ResourceManager.g1Background == null) {
					
					
					ResourceManager.g1Background = ResourceManager.loadSingleTexture("backgrounds/g1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.g1Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, ground, true));
				
			} else if(sceneAssets.background1.equals("h1")) {
				
				if(ResourceManager.h1Background == null) {
					
					
					ResourceManager.h1Background = ResourceManager.loadSingleTexture("backgrounds/h1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.h1Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, ground, true));
				
			} else if(sceneAssets.background1.equals("i1")) {
				
				if(ResourceManager.i1Background == null) {
					
					
					ResourceManager.i1Background = ResourceManager.loadSingleTexture("backgrounds/i1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.i1Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, ground, true));
				
			} else if(sceneAssets.background1.equals("j1")) {
				
				if(ResourceManager.j1Background == null) {
					
					
					ResourceManager.j1Background = ResourceManager.loadSingleTexture("backgrounds/j1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.j1Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, ground, true));
				
			} else if(sceneAssets.background1.equals("k1")) {
				
				if(ResourceManager.k1Background == null) {
					
					
					ResourceManager.k1Background = ResourceManager.loadSingleTexture("backgrounds/k1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.k1Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, ground, true));
				
			} else if(sceneAssets.background1.equals("l1")) {
				
				if(ResourceManager.l1Background == null) {
					
					
					ResourceManager.l1Background = ResourceManager.loadSingleTexture("backgrounds/l1.png", 
							ResourceManager.tileOptionSmooth);
				}
				
				// make sky repeat with parallax effect
				org.andengine.c.e.e ground = new org.andengine.c.e.e(0, 0, ResourceManager.l1Background, ResourceManager.getActivity().k());
				ground.j(0,0);
				
					ground.d(1280, 800);
				
				repeater.addSegment(new TextureStrip(0.5F, ground, true));
				
			} 
			}
			// In the named path the repeater is always attached, even when neither name matched
			// and it holds no segments. In the theme path, an index outside 1–14 attaches
			// nothing.
			back.d(repeater);
		}
		
		// Scales the backdrop by the larger of the two screen ratios. A 1920 by 1080 screen gives
		// max(1.5, 1.35) = 1.5, and an 800 by 480 screen gives max(0.625, 0.6) = 0.625.
		back.j(Math.max( 
				ResourceManager.getInstance().screenWidth / 1280F,
				ResourceManager.getInstance().screenHeight / 800F));
		
	}
	
}
