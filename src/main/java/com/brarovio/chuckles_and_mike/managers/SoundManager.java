/*
 * Loads and plays the game's sound effects and one music track, all through static fields and
 * methods. Class initialization builds INSTANCE, whose constructor loads a core set of effects,
 * and the other groups are loaded on demand by the loader methods, each of which skips fields
 * already set. playSound and the music methods check the mute flags held on INSTANCE, and the mute
 * setters pass their state to ChucklesAndMike.setInt.
 */
package com.brarovio.chuckles_and_mike.managers;

import com.brarovio.chuckles_and_mike.ChucklesAndMike;

import java.io.IOException;

import org.andengine.a.c.a_2;

public class SoundManager {

    /**
     * Effects loaded on demand by the group loaders below, except rocketShoot and rocketExplosion,
     * which the constructor loads; any of them may be null before loading or after a failed load,
     * and playSound tolerates that.
     */
    public static a_2 alienAttack, alienDead, patoCloneAttack, patoCloneDead,
            bouncer,
            patoActivate, patoAttack, patoTeleport, patoDead,
            robotAttack, robotDead, robotBoot,
            flamethrowerBurn,
            bugAttack, bugBite,
            arieteWalk,
            crystalGolemMove, crystalGolemDead,
            cubeFly,
            moleHit,
            spiderShoot, spiderDead,
            rocketExplosion, explosion2, explosion2Alt, rocketShoot;
    /**
     * The single music object. loadMusic replaces it, and every music method checks it for null,
     * because it stays null until a load succeeds while music is unmuted.
     */
    private static org.andengine.a.b.a_2 currentMusic;

    /**
     * Loaded by the constructor, like eleven of the fields declared at the end of the class.
     */
    public static a_2 fly;

    /**
     * Both flags are instance state on INSTANCE and default to false, so sounds and music start
     * unmuted until a setter or toggle runs.
     */
    private boolean soundsMuted;
    private boolean musicMuted;

    /**
     * Runs when INSTANCE is built during class initialization. The fourteen loads share one try
     * block, so an IOException on one of them, say nextPrev, leaves that field and every later
     * one, explosion through rocketExplosion, null. The exception goes to org.andengine.g.d.a.a
     * and construction still completes.
     */
    public SoundManager() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            chucklesSpawning = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mChuckles_Spawning1.mp3");
            chucklesHit = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mChuckles_Hit.mp3");
            specialBoxLaunch = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mSpecialBox_Launch.mp3");
            specialBoxDisappear = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mSpecialBox_Disappear.mp3");
            fly = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "fly.mp3");
            click = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "click.mp3");
            nextPrev = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mNextPrev.mp3");
            explosion = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "explosion.mp3");
            rocketShoot = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "rocketshoot.mp3");
            portalStart = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mPortal_Inicio.mp3");
            portalEnd = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mPortal_Fin.mp3");
            tokenCollected = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mToken_Collected.mp3");
            checkpointReached = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mCheckpoint_Reached.mp3");
            rocketExplosion = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mRocket_Explosion.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static SoundManager getInstance() {
        return INSTANCE;
    }

    private static void setSoundVolume(float volume) {
    }

    /**
     * rocketShoot is loaded by the constructor, so no group loader needs to run first; if that
     * load failed, the null field makes this a no-op.
     */
    public static void playRocketShoot(float volume, float rate) {
        playSound(rocketShoot, volume, rate);
    }

    /**
     * Builds the file name from the number, so resource 7 gives "7.mp3", and loads it with
     * getActivity().n(), where the effects use m(). While music is muted nothing is loaded and
     * currentMusic keeps its previous object, and an IOException also leaves it unchanged.
     */
    public static void loadMusic(int resource) {
        org.andengine.a.b.b.a("sounds/");

        try {
            if (!isMusicMuted())
                currentMusic = org.andengine.a.b.b.a(ResourceManager.getActivity().n(), ResourceManager.getActivity(), "" + resource + ".mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    /**
     * Mute is checked before null, and both checks come before any call on the sound, so a muted
     * or unloaded sound does nothing. Otherwise volume goes to b, rate goes to a, and then d is
     * called, in that order every time.
     */
    public static void playSound(a_2 sound, float volume, float rate) {
        if (isSoundsMuted()) return;
        if (sound == null) return;
        sound.b(volume);
        sound.a(rate);
        sound.d();
    }

    /**
     * Muting takes effect through the soundsMuted flag that playSound reads; the new state also
     * goes to ChucklesAndMike.setInt as 1 when muted and 0 when not, under "mute.sounds".
     */
    public static void setSoundsMuted(boolean muted) {
        getInstance().soundsMuted = muted;
        setSoundVolume(getInstance().soundsMuted ? 0 : 1);

        ChucklesAndMike.setInt("mute.sounds", getInstance().soundsMuted ? 1 : 0);
    }

    /**
     * Each field loads only while still null, as in every later effect loader in this class, so
     * repeat calls load nothing once all are set. compuertaClosing is shared with loadSwitchSounds
     * and loadBoxSounds, and whichever runs first loads it. An IOException skips the rest of the
     * block, and a later call retries only the fields still null.
     */
    public static void loadBatterySounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (batterySwitchNoBatteries == null) batterySwitchNoBatteries = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mBatterySwitch_NoBatteries.mp3");
            if (batterySwitchOk == null) batterySwitchOk = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mBatterySwitch_Ok.mp3");
            if (compuertaClosing == null) compuertaClosing = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mCompuerta_Closing.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    /**
     * loadMusic repeats the mute check, so this check only guards the a(0.55f) and d() calls. If
     * loadMusic hits an IOException, currentMusic still holds the previous track, which then
     * receives those same two calls.
     */
    public static void playMusicTrack(int resource) {
        try {
            if (!isMusicMuted()) {
                loadMusic(resource);

                if (currentMusic != null) {
                    currentMusic.a(0.55f);
                    currentMusic.d();
                }
            }
        } catch (org.andengine.a.b.a.b e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static boolean isMusicMuted() {
        return getInstance().musicMuted;
    }

    /**
     * Muting calls e() on the current track and unmuting calls d(), as playMusic does, without the
     * a(0.55f) call. A track requested while muted was never loaded, so unmuting acts on whatever
     * older object currentMusic still holds, or on nothing. The state goes to
     * ChucklesAndMike.setInt as 1 or 0 under "mute.music".
     */
    public static void setMusicMuted(boolean muted) {
        getInstance().musicMuted = muted;

        if (getInstance().musicMuted && currentMusic != null) currentMusic.e();
        else if (currentMusic != null) currentMusic.d();

        ChucklesAndMike.setInt("mute.music", getInstance().musicMuted ? 1 : 0);
    }

    public static void loadSwitchSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (switchSound == null) switchSound = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mSwitch.mp3");
            if (compuertaClosing == null) compuertaClosing = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mCompuerta_Closing.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    /**
     * Behaves like setMusicMuted with the opposite of the current flag and returns the new value;
     * !muted ? 0 : 1 is the same mapping, 1 when muted. For example, starting unmuted, the flag
     * becomes true, e() is called if a track exists, 1 is stored, and true is returned.
     */
    public static boolean toggleMusicMute() {
        getInstance().musicMuted = !getInstance().musicMuted;

        if (getInstance().musicMuted && currentMusic != null)
            currentMusic.e();
        else if (currentMusic != null)
            currentMusic.d();

        ChucklesAndMike.setInt("mute.music", !getInstance().musicMuted ? 0 : 1);

        return getInstance().musicMuted;
    }

    /**
     * Unlike playMusicTrack it loads nothing; it only applies a(0.55f) and d() to the track
     * already in currentMusic, and only while music is unmuted.
     */
    public static void playMusic() {
        try {
            if (!isMusicMuted() && currentMusic != null) {
                currentMusic.a(0.55f);
                currentMusic.d();
            }
        } catch (org.andengine.a.b.a.b throwable) {
            org.andengine.g.d.a.a(throwable);
        }
    }

    /**
     * Calls e(), the same call the mute setters make when muting.
     */
    public static void pauseMusic() {
        try {
            if (currentMusic != null) {
                currentMusic.e();
            }
        } catch (org.andengine.a.b.a.b throwable) {
            org.andengine.g.d.a.a(throwable);
        }
    }

    /**
     * Skipped while music is muted, like stopMusic. pauseMusic has no mute check.
     */
    public static void resumeMusic() {
        // Calls f(), where playMusic calls d().
        try {
            if (!isMusicMuted() && currentMusic != null) {
                currentMusic.f();
            }
        } catch (org.andengine.a.b.a.b throwable) {
            org.andengine.g.d.a.a(throwable);
        }
    }

    /**
     * Calls g() on the track; while music is muted the track is left as the mute setter left it,
     * after e().
     */
    public static void stopMusic() {
        try {
            if (!isMusicMuted() && currentMusic != null) {
                currentMusic.g();
            }
        } catch (org.andengine.a.b.a.b throwable) {
            org.andengine.g.d.a.a(throwable);
        }
    }

    /**
     * Acts only on the object in currentMusic at the time of the call, with no mute check. A later
     * loadMusic replaces that object, so the setting stays on the old one and this call has to
     * follow the load.
     */
    public static void setMusicLooping(boolean looping) {
        if (currentMusic != null) {
            currentMusic.a(looping);
        }
    }

    public static void loadBoxSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (boxSwitch == null) boxSwitch = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mBoxSwitch.mp3");
            if (compuertaClosing == null) compuertaClosing = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mCompuerta_Closing.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadBatteryCollectSound() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (batteryCollect == null) batteryCollect = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mBattery_Collect.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadInfoSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (infoReached == null) infoReached = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mInfo_Reached.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadEngineerSound() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (engineer == null) engineer = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mEngineer.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    /**
     * explosion2 is also loaded by loadRocketCannonSounds, and whichever runs first loads it;
     * explosion2Alt is a separate load of the same file, guarded only by its own null check.
     */
    public static void loadExplosionSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (explosion2 == null) explosion2 = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mExplosion2.mp3");
            if (explosion2Alt == null) explosion2Alt = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mExplosion2.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadSawSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (sawLauncher == null) sawLauncher = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mSawLauncher.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    /**
     * spiderDead is shared with loadSpiderSounds, so after either loader has run, the other skips
     * it.
     */
    public static void loadMikeSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (mikeSpawn == null) mikeSpawn = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mMike_Spawn.mp3");
            if (spiderDead == null) spiderDead = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mSpider_Dead.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadSpiderSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (spiderShoot == null) spiderShoot = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mSpider_Shoot.mp3");
            if (spiderDead == null) spiderDead = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mSpider_Dead.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadCubeSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (cubeFly == null) cubeFly = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mCube_Fly.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadArieteSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (arieteWalk == null) arieteWalk = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mAriete_Walk.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadBouncerSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (bouncer == null) bouncer = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mBouncer.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadFlamethrowerSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (flamethrowerBurn == null) flamethrowerBurn = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mFlamethrower_Burn.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadMoleSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (moleHit == null) moleHit = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mMole_Hit.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadBoxExplodingSound() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (boxExploding == null) boxExploding = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "boxexploding.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    /**
     * Four loads share one try block, so an IOException on alienDead, for example, leaves
     * alienDead, bugAttack and bugBite null until a later call retries just those.
     */
    public static void loadAlienAndBugSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (alienAttack == null) alienAttack = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mAlien_Attack.mp3");
            if (alienDead == null) alienDead = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mAlien_Dead.mp3");
            if (bugAttack == null) bugAttack = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mBug_attack.mp3");
            if (bugBite == null) bugBite = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mBug_bite.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadPatoCloneSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (patoCloneAttack == null) patoCloneAttack = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mPatoClon_Attack.mp3");
            if (patoCloneDead == null) patoCloneDead = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mPatoClon_Dead.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    /**
     * explosion2 is shared with loadExplosionSounds; this loader does not set explosion2Alt.
     */
    public static void loadRocketCannonSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (rocketCannonShoot == null) rocketCannonShoot = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mRocketCannon_Shoot.mp3");
            if (explosion2 == null) explosion2 = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mExplosion2.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadLaserCannonSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (laserCannonShoot == null) laserCannonShoot = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mLaserCannon_Shoot.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadPatoSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (patoActivate == null) patoActivate = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mPato_Activate.mp3");
            if (patoAttack == null) patoAttack = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mPato_Attack.mp3");
            if (patoTeleport == null) patoTeleport = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mPato_Teleport.mp3");
            if (patoDead == null) patoDead = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mPato_Dead.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadRobotSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (robotAttack == null) robotAttack = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mRobot_Attack.mp3");
            if (robotDead == null) robotDead = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mRobot_Dead.mp3");
            if (robotBoot == null) robotBoot = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mRobot_Boot.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static void loadCrystalGolemSounds() {
        org.andengine.a.c.b.a("sounds/");

        try {
            // Cargo los sonidos...
            if (crystalGolemMove == null) crystalGolemMove = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mCrystalGolem_Move.mp3");
            if (crystalGolemDead == null) crystalGolemDead = org.andengine.a.c.b.a(ResourceManager.getActivity().m(), ResourceManager.getActivity(), "mCrystalGolem_Dead.mp3");
        } catch (IOException e) {
            org.andengine.g.d.a.a(e);
        }
    }

    public static boolean isSoundsMuted() {
        return getInstance().soundsMuted;
    }

    /**
     * Flips soundsMuted and returns the new value; !muted ? 0 : 1 gives 1 when muted, as
     * setSoundsMuted does. For example, starting unmuted, the flag becomes true, 1 is stored, and
     * true is returned.
     */
    public static boolean toggleSoundsMuted() {
        getInstance().soundsMuted = !getInstance().soundsMuted;

        setSoundVolume(getInstance().soundsMuted ? 0 : 1);

        ChucklesAndMike.setInt("mute.sounds", !getInstance().soundsMuted ? 0 : 1);

        return getInstance().soundsMuted;
    }

    /**
     * Built during class initialization, so the first use of any static member, even isSoundsMuted
     * or playSound, runs the constructor and its loads through ResourceManager.getActivity(). The
     * static methods reach the mute flags only through this object.
     */
    private static final SoundManager INSTANCE = new SoundManager();

    /**
     * Static initialization runs in textual order, and these fields come after INSTANCE with no
     * initializers, so they keep what the constructor assigned. An initializer here, even = null,
     * would run after the constructor and overwrite its loads. Eleven of them come from the
     * constructor: chucklesSpawning, chucklesHit, explosion, click, nextPrev, portalStart,
     * portalEnd, checkpointReached, specialBoxLaunch, specialBoxDisappear and tokenCollected. The
     * other thirteen come from the group loaders.
     */
    public static a_2 chucklesSpawning, chucklesHit,
            mikeSpawn, batterySwitchNoBatteries, batterySwitchOk,
            laserCannonShoot, rocketCannonShoot, explosion,
            click, nextPrev, switchSound, boxSwitch, portalStart,
            portalEnd, boxExploding, compuertaClosing, sawLauncher,
            batteryCollect, checkpointReached, infoReached,
            engineer, specialBoxLaunch, specialBoxDisappear,
            tokenCollected;

}
