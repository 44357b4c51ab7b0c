/*
 * Shows the screen between levels. Level 1 gets an opening sequence of twelve full-screen story
 * images with captions, level 105 gets an ending sequence of seven images plus a death tally, and
 * every other level gets one random gameplay tip over a matching image. The constructor stores the
 * LevelData and runs setupStory, which loads the story textures into static ResourceManager caches
 * and builds this instance's slides and caption lines. createScene later attaches those with the
 * text and a bar. onSuspend registers the LevelUpdater listener on the camera and calls the
 * subclass's enterStage, except for level 105; onDispose passes that same listener back to the
 * camera.
 */
package com.brarovio.chuckles_and_mike.screens;

import com.brarovio.chuckles_and_mike.ChaseCamera;
import com.brarovio.chuckles_and_mike.ChucklesAndMike;
import com.brarovio.chuckles_and_mike.PausableScene;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;
import com.brarovio.chuckles_and_mike.managers.SoundManager;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.a.a;
import org.andengine.c.b.b;
import org.andengine.c.c_2;

/**
 * Subclasses supply only enterStage. The level number in config picks the branch in both
 * setupStory and createScene, so the two methods must agree on which numbers are story levels.
 */
public abstract class StoryScene extends PausableScene {
    /**
     * Static final, so it is read once, when the class is first initialised.
     * ResourceManager.smallFont must already be loaded by then, or every instance keeps whatever
     * value it had at that moment.
     */
    private final static org.andengine.opengl.a.a_2 font = ResourceManager.smallFont;

    /**
     * The three tints are static and shared by every StoryScene instance. setupStory calls c() on
     * warnTint and alertTint each time a story level is built, and onSuspend calls a(true) on
     * warnTint.
     */
    static final org.andengine.c.a.n warnTint = new org.andengine.c.a.n(new a(1, 1, 0));
    static final org.andengine.c.a.n alertTint = new org.andengine.c.a.n(new a(2, 1, 0));
    static final org.andengine.c.a.n dangerTint = new org.andengine.c.a.n(new a(5, 1, 0));
    /**
     * Set only in the tip branch of createScene; it stays null for levels 1 and 105.
     */
    org.andengine.c.e.e portrait;
    /**
     * Built per instance by setupStory, only for levels 1 and 105. Index i uses cached texture i,
     * so the slide order follows the load order of the story files.
     */
    public com.badlogic.gdx.utils.Array<org.andengine.c.e.e> slides;
    /**
     * Created in createScene with its third argument at 0 and its fourth at 10.
     */
    b bar;
    org.andengine.c.f.b_2 deathText;
    org.andengine.c.c.e scene;

    /**
     * One caption per slide: 12 for level 1, 7 for level 105. It is null for other levels, which
     * never read it.
     */
    String[] storyLines;


    /**
     * Exactly 12 entries. createScene draws one index from 0 to 11 and uses it for both this array
     * and ResourceManager.tipTextures, so each tip stays paired with the image at the same
     * position.
     */
    String[] tips = new String[]{"Stack boxes by quickly tapping the box-spawn button.",
            "Throw boxes to incoming missiles to avoid taking damage.",
            "Certain armors allow you to fly, press and hold the jump button.",
            "Laser cannons are invulnerable to any attacks.",
            "Put a box on a switch to open a gate.",
            "Drag the screen with one finger to look ahead.",
            "All armors give you different traits like fire rate or hitpoints.",
            "It is sometimes better to leave enemies undisturbed.",
            "Stack boxes strategically to reach higher places.",
            "Touch a switch to open a gate for a given amount of time.",
            "Some enemies are lethal when touched",
            "Use Mike as a first line of defense against incoming missiles"};

    /**
     * Only 0 or 3, as set in the constructor. onSuspend passes it to ResourceManager.switchScreen.
     */
    private int difficulty = 0;
    public int sceneIndex = 0;


    public org.andengine.c.f.b_2 headerText;
    public org.andengine.c.f.b_2 tipText;
    /**
     * setupStory resets elapsed2 and storyIndex to 0 for story levels. The code shown never
     * advances them or changes limit from 4.0.
     */
    float elapsed2 = 0.0F;
    float limit = 4.0F;
    /**
     * Cleared for levels 1 and 105 and set true for all others, so only a story sequence starts
     * out not ready.
     */
    boolean ready = true;
    int storyIndex = 0;

    /**
     * addEntry appends here and never removes anything.
     */
    ArrayList<SceneAction> pending = new ArrayList<>();


    /**
     * A float that addEntry raises by exactly 1 per call. It tracks how many actions have been
     * added through addEntry.
     */
    public float count = 0;

    boolean paused = false;

    /**
     * Kept for the whole life of the scene; createScene and onSuspend read its number again after
     * construction.
     */
    LevelData config;

    /**
     * Field initialisers, including pending and listener, run after super(data.duration) returns
     * and before this body. They already exist when setupStory runs.
     */
    public StoryScene(LevelData data) {
        super(data.duration);
        config = data;
        // Only a config theme of 3 is kept. Every other value leaves difficulty at 0, so
        // onSuspend only ever switches between screens 0 and 3.
        if (this.config.theme == 3)
            difficulty = 3;
        h(true);
        f(true);
        g(true);
        setupStory();
    }

    /**
     * Must run before createScene, which reads slides and storyLines for levels 1 and 105 and
     * would fail on null. The texture caches are static, so the image files load at most once per
     * process. The slides, in contrast, are rebuilt for each new StoryScene.
     */
    private void setupStory() {
        // Level 1 is the opening story.
        if (config.number == 1 ) {
            ready = false;
            elapsed2 = 0.0F;
            storyIndex = 0;
            warnTint.c();
            alertTint.c();
            // Skips reloading when an earlier level 1 scene already filled the cache. The twelve
            // files are added in order, story01 to story12.
            if (ResourceManager.unusedListH == null) {
                ResourceManager.unusedListH = new com.badlogic.gdx.utils.Array();
                org.andengine.opengl.c.a.a.b.a("CaM/Limited/story/");
                ResourceManager.unusedListH.add(ResourceManager.loadSingleTexture("story01.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListH.add(ResourceManager.loadSingleTexture("story02.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListH.add(ResourceManager.loadSingleTexture("story03.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListH.add(ResourceManager.loadSingleTexture("story04.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListH.add(ResourceManager.loadSingleTexture("story05.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListH.add(ResourceManager.loadSingleTexture("story06.jpg", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListH.add(ResourceManager.loadSingleTexture("story07.jpg", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListH.add(ResourceManager.loadSingleTexture("story08.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListH.add(ResourceManager.loadSingleTexture("story09.jpg", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListH.add(ResourceManager.loadSingleTexture("story10.jpg", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListH.add(ResourceManager.loadSingleTexture("story11.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListH.add(ResourceManager.loadSingleTexture("story12.jpg", ResourceManager.tileOptionNormal));
            }
            // A fresh instance always enters here because slides starts null. storyLines is
            // assigned only inside this block.
            if (this.slides == null) {
                this.slides = new com.badlogic.gdx.utils.Array();
                // Each slide spans the full screen from (0, 0) and uses the texture at the same
                // index.
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListH.get(0), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListH.get(1), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListH.get(2), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListH.get(3), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListH.get(4), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListH.get(5), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListH.get(6), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListH.get(7), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListH.get(8), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListH.get(9), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListH.get(10), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListH.get(11), ResourceManager.getActivity().k()));
                ((org.andengine.c.e.e) this.slides.get(0)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(1)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(2)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(3)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(4)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(5)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(6)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(7)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(8)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(9)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(10)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(11)).j(0, 0);

                ((org.andengine.c.e.e) this.slides.get(0)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(1)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(2)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(3)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(4)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(5)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(6)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(7)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(8)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(9)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(10)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(11)).a(770, 771);

                // Twelve captions; createScene shows caption 0 first.
                this.storyLines = new String[]{"Alien life predates space.", "It roams to populate new worlds or conquer inhabited ones.", "It survives, it stops at nothing. It has its own agenda.", "One of our inoffensive crew: Pato, got contaminated.", "Once seized, it turned its helpless being into a monster.", "A new breed of mind controlled apex predator.", "With relentless resolve threw out all engineers on the ship.", "Then it came for me and took me surprisingly offguard.", "It was incredibly strong and fast. It learned quickly.", "I was beaten and thrown into an unmonitored warp gate.", "My best guess is that it smashed the controls.", "..."};
            }
        }

        else if (config.number == 105) {
            // Level 105 is the ending story and resets the same state as level 1.
            ready = false;
            elapsed2 = 0.0F;
            storyIndex = 0;
            warnTint.c();
            alertTint.c();
            // A separate cache from level 1, filled once with story15 to story21.
            if (ResourceManager.unusedListI == null) {
                ResourceManager.unusedListI = new com.badlogic.gdx.utils.Array();
                org.andengine.opengl.c.a.a.b.a("CaM/Limited/story/");
                ResourceManager.unusedListI.add(ResourceManager.loadSingleTexture("story15.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListI.add(ResourceManager.loadSingleTexture("story16.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListI.add(ResourceManager.loadSingleTexture("story17.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListI.add(ResourceManager.loadSingleTexture("story18.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListI.add(ResourceManager.loadSingleTexture("story19.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListI.add(ResourceManager.loadSingleTexture("story20.png", ResourceManager.tileOptionNormal));
                ResourceManager.unusedListI.add(ResourceManager.loadSingleTexture("story21.png", ResourceManager.tileOptionNormal));
            }

            // Seven slides, built the same way as for level 1.
            if (this.slides == null) {
                this.slides = new com.badlogic.gdx.utils.Array();
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListI.get(0), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListI.get(1), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListI.get(2), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListI.get(3), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListI.get(4), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListI.get(5), ResourceManager.getActivity().k()));
                this.slides.add(new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.unusedListI.get(6), ResourceManager.getActivity().k()));

                ((org.andengine.c.e.e) this.slides.get(0)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(1)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(2)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(3)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(4)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(5)).j(0, 0);
                ((org.andengine.c.e.e) this.slides.get(6)).j(0, 0);

                ((org.andengine.c.e.e) this.slides.get(0)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(1)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(2)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(3)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(4)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(5)).a(770, 771);
                ((org.andengine.c.e.e) this.slides.get(6)).a(770, 771);

                // Seven captions, matching the seven slides.
                this.storyLines = new String[]{"The long awaited revenge. A deadly strike crushes our enemy.", "The battle is over. I can give my weapon and armor a rest.", "We can go home now. Extermination mission is over.", "Back on the ship, we are safe from any dangers.", "", "Awaiting next assignment. Captain Chuckles out." ,"The End."};
            }
        }

        else {
            // Non-story levels skip all loading and are ready at once.
            ready = true;
        }
    }

    /**
     * Queues an action and adds one to count.
     */
    public void addEntry(SceneAction sceneAction) {
        pending.add(sceneAction);
        count += 1.0F;
    }

    @Override
    public void onDisable() {

    }

    /**
     * Called from onSuspend for every level except 105.
     */
    public abstract void enterStage();

    @Override
    public void onEnable() {

    }

    /**
     * The level number must match the branch setupStory took. For example, a level 1 scene relies
     * on slides holding 12 entries and storyLines being set.
     */
    @Override
    public org.andengine.c.c.e createScene() {
        // The camera is reset before the scene is built, so each story or tip screen starts from
        // the same camera state.
        ResourceManager.getCamera().b();
        ChaseCamera.resetCamera();
        scene = new org.andengine.c.c.e();
        scene.e(true);
        scene.a(new org.andengine.c.c.a.a(0.1f, 0.1f, 0.1f));
        // The slides are passed to the scene in reverse order, 11 down to 0, so slide 0 is the
        // last one added before the header text.
        if (config.number == 1) {
            scene.d((c_2) slides.get(11));
            scene.d((c_2) slides.get(10));
            scene.d((c_2) slides.get(9));
            scene.d((c_2) slides.get(8));
            scene.d((c_2) slides.get(7));
            scene.d((c_2) slides.get(6));
            scene.d((c_2) slides.get(5));
            scene.d((c_2) slides.get(4));
            scene.d((c_2) slides.get(3));
            scene.d((c_2) slides.get(2));
            scene.d((c_2) slides.get(1));
            scene.d((c_2) slides.get(0));
            // The header starts on caption 0 with a capacity argument of 300.
            headerText = new org.andengine.c.f.b_2(0, 0, font, storyLines[0], 300, ResourceManager.getInstance().camera.j());
            headerText.j(0, 1);
            // The two values are 5% of the screen width and 8% of the screen height. An 800 by 480
            // screen gives 40 and 38.4.
            headerText.c(ResourceManager.getInstance().screenWidth * 0.05f, ResourceManager.getInstance().screenHeight * 0.08f);
            headerText.j(0.95f);
            headerText.a(org.andengine.g.a.a.a.LEFT);
            headerText.a(1, 0.54f, 0);
            scene.d(headerText);
        }
        else if (config.number == 105){
            // Same reverse order as level 1, from 6 down to 0.
            scene.d((c_2) slides.get(6));
            scene.d((c_2) slides.get(5));
            scene.d((c_2) slides.get(4));
            scene.d((c_2) slides.get(3));
            scene.d((c_2) slides.get(2));
            scene.d((c_2) slides.get(1));
            scene.d((c_2) slides.get(0));
            // Set up like the level 1 header, except for 0.92 in place of 0.95.
            headerText = new org.andengine.c.f.b_2(0, 0, font, storyLines[0], 300, ResourceManager.getInstance().camera.j());
            headerText.j(0, 1);
            headerText.c(ResourceManager.getInstance().screenWidth * 0.05f, ResourceManager.getInstance().screenHeight * 0.08f);
            headerText.j(0.92f);
            headerText.a(org.andengine.g.a.a.a.LEFT);
            headerText.a(1, 0.54f, 0);
            scene.d(headerText);
            // The death total is read once, here. Deaths recorded after the scene is built do not
            // update the text.
            deathText = new org.andengine.c.f.b_2(0, 0, font, "You died: " + ChucklesAndMike.getInt2("totaldeaths") + " times." , 300, ResourceManager.getInstance().camera.j());
            deathText.c(ResourceManager.getInstance().screenWidth * 0.5f, ResourceManager.getInstance().screenHeight * 0.5f);
            deathText.j(0.92f);
            deathText.a(false);
            deathText.a(org.andengine.g.a.a.a.LEFT);
            deathText.a(1, 0.54f, 0);
            scene.d(deathText);
        } else {
            // nextInt(12) returns 0 to 11, which covers every tip. ResourceManager.tipTextures
            // must hold at least 12 textures for the get call below.
            int random = new Random().nextInt(12);
            // Uses the same random index as the tip text, so the image matches the tip.
            portrait = new org.andengine.c.e.e(0, 0, ResourceManager.getInstance().screenWidth, ResourceManager.getInstance().screenHeight, (org.andengine.opengl.c.c.b) ResourceManager.tipTextures.get(random), ResourceManager.getActivity().k());
            portrait.j(0, 0);
            scene.d(portrait);
            tipText = new org.andengine.c.f.b_2(0, 0, font, tips[random], 300, ResourceManager.getInstance().camera.j());
            tipText.j(0, 1);
            tipText.c(ResourceManager.getInstance().screenWidth * 0.05f, ResourceManager.getInstance().screenHeight * 0.08f);
            tipText.j(0.95f);
            tipText.a(org.andengine.g.a.a.a.LEFT);
            tipText.a(0, 1, 0);

            scene.d(tipText);
        }
        // Added after all other children, so it is the last entity handed to the scene in every
        // branch.
        bar = new b(0, 0, 0, 10, ResourceManager.getCamera().j());
        bar.j(0, 0);
        bar.a(0, 1, 0);
        scene.d(bar);

        return scene;
    }

    /**
     * One instance for the scene's whole life. onSuspend passes it to camera.a and onDispose
     * passes the same object to camera.b, so it must not be replaced between those calls.
     */
    public org.andengine.b.b.c listener = new LevelUpdater(this);

    /**
     * Runs the screen switch, the tint change, the music and the listener registration in that
     * order, then enters the stage unless this is the ending.
     */
    @Override
    public void onSuspend() {
        // Screen 0 is always passed first, then the difficulty value. With difficulty 0, the same
        // screen is passed twice.
        ResourceManager.switchScreen(0);
        ResourceManager.switchScreen(difficulty);
        warnTint.a(true);
        suspendable = false;
        // Track 15 plays only for the ending sequence.
        if (config.number == 105) {
            SoundManager.playMusicTrack(15);
        }
        // Registers the LevelUpdater created when the object was built, before enterStage runs.
        ResourceManager.getInstance().camera.a(listener);
        // the ending story plays without a stage
        if(config.number != 105) {
            enterStage();
        }
    }

    /**
     * Each resume hands the camera a new LevelResetTask bound to this scene.
     */
    @Override
    public void onResume() {
        ResourceManager.getInstance().camera.a(new LevelResetTask(this));
    }

    /**
     * Passes the same listener that onSuspend registered back to the camera, then hands a
     * LevelDisposeTask for this scene to the activity.
     */
    @Override
    public void onDispose() {
        ResourceManager.getInstance().camera.b(listener);
        ResourceManager.getActivity().a(new LevelDisposeTask(this));
    }

}
