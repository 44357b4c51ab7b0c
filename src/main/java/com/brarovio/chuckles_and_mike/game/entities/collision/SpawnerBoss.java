/*
 * Implements a static boss that keeps pools of pre-built enemies and releases them one by one
 * while the player is close. The constructor builds the boss body and sprite and fills the pools
 * chosen by pattern: all nine for pattern 0, or the single matching pool for patterns 1 to 9. It
 * also builds a hidden explosion effect and a hidden, inactive SwitchTrigger. onBeginContact
 * lowers health when a Walker2, Lunger or Patroller body touches it. update runs a state machine
 * that goes from idle to triggered, attacking, recovering and back to idle, or to dead and then
 * none once health reaches zero.
 */
package com.brarovio.chuckles_and_mike.game.entities.collision;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.brarovio.chuckles_and_mike.screens.GameScene;
import com.brarovio.chuckles_and_mike.actors.Actor;
import com.brarovio.chuckles_and_mike.actors.PlayerSprite;
import com.brarovio.chuckles_and_mike.a.a.actors.Lunger;
import com.brarovio.chuckles_and_mike.a.a.actors.Patroller;
import com.brarovio.chuckles_and_mike.a.a.actors.Walker2;
import com.brarovio.chuckles_and_mike.enemy.BossController;
import com.brarovio.chuckles_and_mike.enemy.BossEnemy;
import com.brarovio.chuckles_and_mike.a.a.collision.SwitchTrigger;
import com.brarovio.chuckles_and_mike.enemy.Enemy;
import com.brarovio.chuckles_and_mike.enemy.EnemyController;
import com.brarovio.chuckles_and_mike.enemy.EnemyController2;
import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy3;
import com.brarovio.chuckles_and_mike.enemy.PatrolEnemy4;
import com.brarovio.chuckles_and_mike.enemy.PatrollingEnemy;
import com.brarovio.chuckles_and_mike.enemy.ShooterEnemy;
import com.brarovio.chuckles_and_mike.timing.FrameTimings;
import com.brarovio.chuckles_and_mike.managers.ResourceManager;

import java.util.Random;

import org.andengine.c.e.a_2;

public class SpawnerBoss extends Actor{
	/**
	 * Only consulted when pattern is 0, to pick a pool for each attack.
	 */
	Random random = new Random();
	/**
	 * The pool used by the current update. In pattern 0 it is random.nextInt(8) + 1, which gives 1
	 * to 8, so case 9 is never picked at random.
	 */
	int attackPattern = 1;
	/**
	 * The constructor overwrites this with spawnCount, so a volley ends once as many members have
	 * been released as each pool holds.
	 */
	int attackLimit = 4;
	/**
	 * A shared field rather than a local, so the constructor loops and every update scan reuse and
	 * overwrite the same counter.
	 */
	int index = 0;
	float attackRatio = 0.4f;
	/**
	 * Builds up idle time between player-distance checks and is reset to 0 after each check.
	 */
	private float stateTimer = 0;
	private float recoverTimer = 0;
	/**
	 * update compares state codes by value. Setting STATE_NONE turns update into a no-op, so it is
	 * the final state after the death sequence.
	 */
	byte STATE_IDLE = 1;
	byte STATE_TRIGGERED = 2;
	byte STATE_ATTACKING = 3;
	byte STATE_RECOVER = 4;
	byte STATE_DYING = 5;
	byte STATE_DEAD = 6;
	byte STATE_NONE = 0;
	byte state = STATE_IDLE;
	/**
	 * Seconds since the last release. It is set to attackDelay on trigger so the first release
	 * needs no wait.
	 */
	float attackCooldown = 0;
	/**
	 * Counts releases in the current volley across all pools. It is reset to 0 when it reaches
	 * attackLimit.
	 */
	byte attacksMade = 0;
	float attackDelay = 3;
	byte pattern = 2;
	byte spawnCount = 5;
	/**
	 * Field initializers run before the constructor body, so this uses the default attackDelay of
	 * 3 and is always 5, whatever attackPause is passed.
	 */
	float recoverDuration = attackDelay + 2;
	/**
	 * A byte that drops by one per hitting contact. update treats any value of 0 or less as death,
	 * so extra hits below zero change nothing.
	 */
	byte health = 10;
	/**
	 * Absolute distances between player and boss, recomputed on each idle check.
	 */
	float deltaX = 0;
	float deltaY = 0;
	/**
	 * One pool per enemy kind. Only the pools the pattern needs are created and the rest stay
	 * null, so update may only index pools the pattern created.
	 */
	com.badlogic.gdx.utils.Array groupOne, groupTwo, groupThree, groupFour, groupFive, groupSix, groupSeven, groupEight, groupNine;
	/**
	 * Explosion sprite placed over the boss and played on death. While it is still playing, the
	 * marker stays hidden.
	 */
	a_2 effect;
	/**
	 * Hidden and inactive until the explosion ends, then moved to the boss position and activated.
	 */
	SwitchTrigger respawnMarker;

	/**
	 * type becomes pattern, attackPause becomes attackDelay, and yetAnotherFlag becomes both
	 * spawnCount and attackLimit. A spawnCount of 0 or less makes empty pools and an attackLimit
	 * that attacksMade (0) can never be below, so the boss never releases anything.
	 */
	public SpawnerBoss(float x, float y, float width, float height, float attackPause, byte type, byte yetAnotherFlag, GameScene game) {
		pattern = type;
		attackDelay = attackPause;
		spawnCount = yetAnotherFlag;
		attackLimit = spawnCount;

		a_2 sp = null;

		// A level theme of 3 selects the blue spawner texture; every other theme uses the default
		// one.
		if (game.levelInfo.theme ==3){
			sp = new ShellSpriteA(this, x, y, width, height, ResourceManager.spawnerBlueTexture, ResourceManager.getActivity().k());
		}
		else{
			sp = new ShellSpriteB(this, x, y, width, height, ResourceManager.spawnerTexture, ResourceManager.getActivity().k());
		}
		
		sp.b(true);
		sp.e(0);
		// A fixed 222 by 256 rectangle at (x, y) supplies the body position and box size,
		// independent of the width and height passed in.
		org.andengine.c.b.b spriteRect= new org.andengine.c.b.b(x, y, 222, 256, ResourceManager.getActivity().k());
		float[] retVal = spriteRect.W();
		float localX = retVal[0];
		float localY = retVal[1];
		
		
		BodyDef bd = new BodyDef();
		bd.type = BodyType.StaticBody;
		bd.fixedRotation = true;
		// Pixel values are divided by 32 for physics units. The reverse multiply by 32 appears
		// when the respawn marker's sprite is placed in update.
		bd.position.x = localX/32;
		bd.position.y = localY/32;
		
		Body b1;
		b1 = game.world.a(bd);
		PolygonShape pShape = new PolygonShape();
		// Half-extents are half of G() and I() scaled by 1/32, with the box centre shifted 0.2
		// units along x inside the body.
		pShape.setAsBox(spriteRect.G() * 0.5f /32,spriteRect.I() * 0.5f /32,new com.badlogic.gdx.math.Vector2(0.2f,0), 0);

		FixtureDef fixtureDef = org.andengine.d.a.a.d.a(1, 0.01f, 0.5f);
		fixtureDef.shape = pShape;
		b1.createFixture(fixtureDef);
		// The fixture has been created from the shape by this point, so the libGDX shape can be
		// disposed here.
		pShape.dispose();

		Filter filter = new Filter();
		// In Box2D, fixtures sharing the same negative group index never collide with each other.
		// So the boss ignores any other fixture filtered with group -2.
		filter.groupIndex = -2;
		b1.getFixtureList().get(0).setFilterData(filter);
		
		

		org.andengine.d.a.a.b player = new org.andengine.d.a.a.b(sp, b1, false, false);
		// Hands the body, sprite and connector to the Actor base, which sets the body and sprite
		// fields that update later reads.
		this.initWithBody(b1, sp, player, game);
				
		game.world.a(player);


		// Each pool member is created off to the left, spaced by about its width, with gravity
		// off. It is given the resting state code that update's release check looks for: 0, 0, 0,
		// 8, 8, 7, 11, 7 and 9 for pools one to nine. For example, spawnCount 5 in pool one puts
		// members at x 0, -100, -200, -300 and -400.
		if (pattern == 0){
			groupOne = new com.badlogic.gdx.utils.Array();
			groupTwo = new com.badlogic.gdx.utils.Array();
			groupThree = new com.badlogic.gdx.utils.Array();
			groupFour = new com.badlogic.gdx.utils.Array();
			groupFive = new com.badlogic.gdx.utils.Array();
			groupSix = new com.badlogic.gdx.utils.Array();
			groupSeven = new com.badlogic.gdx.utils.Array();
			groupEight = new com.badlogic.gdx.utils.Array();
			groupNine = new com.badlogic.gdx.utils.Array();
			
			// Members are created in index order, and update scans them in the same order, so
			// lower-index members are released first.
			for (index = 0; index < spawnCount; ++index){
				PatrollingEnemy sw = new PatrollingEnemy(-index*100,sp.F(), 100, 99, 1, 2, 4, (byte) 2, (byte) 2, game);
				((a_2)sw.sprite).a(false);
				sw.body.setGravityScale(0);
				sw.state = 0;
				groupOne.add(sw);
				game.d(sw.sprite);

			}
			for (index = 0; index < spawnCount; ++index){
				PatrolEnemy4 sw = new PatrolEnemy4(-index*64,0, 64, 64, game);
				((a_2)sw.sprite).a(false);
				sw.body.setGravityScale(0);
				sw.state = 0;
				groupTwo.add(sw);
				game.d(sw.sprite);

			}
			for (index = 0; index < spawnCount; ++index){
				Enemy sw = new Enemy(-index*128,-300, 128, 126, (byte) 2, 13.5f, game);
				((a_2)sw.sprite).a(false);
				sw.state = 0;
				sw.body.setGravityScale(0);
				groupThree.add(sw);
				game.d(sw.sprite);

			}
			for (index = 0; index < spawnCount; ++index){
				PatrolEnemy3 sw = new PatrolEnemy3(-index *150,-400, 150, 150, (byte)4, 4, game);
				((a_2)sw.sprite).a(false);
				sw.state = 8;
				sw.body.setGravityScale(0);
				groupFour.add(sw);
				game.d(sw.sprite);

			}
			for (index = 0; index < spawnCount; ++index){
				ShooterEnemy sw = new ShooterEnemy(-index *150,-500, 150, 150, (byte)4, 4, 4, game);
				((a_2)sw.sprite).a(false);
				sw.body.setGravityScale(0);
				sw.state = 8;
				groupFive.add(sw);
				game.d(sw.sprite);

			}
			for (index = 0; index < spawnCount; ++index){
				EnemyController sw = new EnemyController(-index *150,-600, 150, 150, (byte)4,(byte) 2, 4, game);
				((a_2)sw.sprite).a(false);
				sw.state = 7;
				sw.body.setGravityScale(0);
				groupSix.add(sw);
				game.d(sw.sprite);

			}
			for (index = 0; index < spawnCount; ++index){
				EnemyController2 sw = new EnemyController2(-index *130,-700, 127, 126, (byte)4,(byte) 2, 2, 4, game);
				((a_2)sw.sprite).a(false);
				sw.body.setGravityScale(0);
				sw.state = 11;
				groupSeven.add(sw);
				game.d(sw.sprite);

			}
			for (index = 0; index < spawnCount; ++index){
				BossEnemy sw = new BossEnemy(-index *130,-800, 128, 128, 2, true, 4, game);
				((a_2)sw.sprite).a(false);
				sw.body.setGravityScale(0);
				sw.state = 7;
				groupEight.add(sw);
				game.d(sw.sprite);

			}
			// Members of this pool are spaced 400 apart here but 300 apart in the pattern 9
			// branch, with the same resting state 9.
			for (index = 0; index < spawnCount; ++index){
				BossController sw = new BossController(-index *400,-900, 200, 200, (byte)10, 5, 4, (byte)5, game);
				sw.body.setGravityScale(0);
				sw.state = 9;
				groupNine.add(sw);
				game.d(sw.sprite);

			}
		}
		else if (pattern == 1){
			groupOne = new com.badlogic.gdx.utils.Array();
			for (index = 0; index < spawnCount; ++index){
				PatrollingEnemy sw = new PatrollingEnemy(-index*100,sp.F(), 100, 99, 1, 2, 0.3f, (byte) 2, (byte) 2, game);
				((a_2)sw.sprite).a(false);
				sw.body.setGravityScale(0);
				sw.state = 0;
				groupOne.add(sw);
				game.d(sw.sprite);

			}
		}
		else if (pattern == 2){
			groupTwo = new com.badlogic.gdx.utils.Array();
			for (index = 0; index < spawnCount; ++index){
				PatrolEnemy4 sw = new PatrolEnemy4(-index*64,0, 64, 64, game);
				((a_2)sw.sprite).a(false);
				sw.body.setGravityScale(0);
				sw.state = 0;
				groupTwo.add(sw);
				game.d(sw.sprite);

			}
		}
		else if (pattern == 3){
			// The single-pattern pools for 3, 4 and 5 start at positive y (300, 400, 500), while
			// pattern 0 places the same kinds at negative y.
			groupThree = new com.badlogic.gdx.utils.Array();
			for (index = 0; index < spawnCount; ++index){
				Enemy sw = new Enemy(-index*128,300, 128, 126, (byte) 2, 13.5f, game);
				((a_2)sw.sprite).a(false);
				sw.state = 0;
				sw.body.setGravityScale(0);
				groupThree.add(sw);
				game.d(sw.sprite);

			}
		}
		else if (pattern == 4){
			groupFour = new com.badlogic.gdx.utils.Array();
			for (index = 0; index < spawnCount; ++index){
				PatrolEnemy3 sw = new PatrolEnemy3(-index *150,400, 150, 150, (byte)4, 4, game);
				((a_2)sw.sprite).a(false);
				sw.state = 8;
				sw.body.setGravityScale(0);
				groupFour.add(sw);
				game.d(sw.sprite);

			}
		}
		else if (pattern == 5){
			groupFive = new com.badlogic.gdx.utils.Array();
			for (index = 0; index < spawnCount; ++index){
				ShooterEnemy sw = new ShooterEnemy(-index *150,500, 150, 150, (byte)4, 4, 4, game);
				((a_2)sw.sprite).a(false);
				sw.body.setGravityScale(0);
				sw.state = 8;
				groupFive.add(sw);
				game.d(sw.sprite);

			}
		}
		else if (pattern == 6){
			groupSix = new com.badlogic.gdx.utils.Array();
			for (index = 0; index < spawnCount; ++index){
				EnemyController sw = new EnemyController(-index *150,-600, 150, 150, (byte)4, (byte)2, 4, game);
				((a_2)sw.sprite).a(false);
				sw.state = 7;
				sw.body.setGravityScale(0);
				groupSix.add(sw);
				game.d(sw.sprite);

			}
		}
		else if (pattern == 7){
			groupSeven = new com.badlogic.gdx.utils.Array();
			for (index = 0; index < spawnCount; ++index){
				EnemyController2 sw = new EnemyController2(-index *130,-700, 127, 126, (byte)4,(byte) 2, 2, 4, game);
				((a_2)sw.sprite).a(false);
				sw.body.setGravityScale(0);
				sw.state = 11;
				groupSeven.add(sw);
				game.d(sw.sprite);

			}
		}
		else if (pattern == 8){
			groupEight = new com.badlogic.gdx.utils.Array();
			for (index = 0; index < spawnCount; ++index){
				BossEnemy sw = new BossEnemy(-index *130,-800, 128, 128, 2, true, 4, game);
				((a_2)sw.sprite).a(false);
				sw.body.setGravityScale(0);
				sw.state = 7;
				groupEight.add(sw);
				game.d(sw.sprite);

			}
		}
		else if (pattern == 9){
			groupNine = new com.badlogic.gdx.utils.Array();
			for (index = 0; index < spawnCount; ++index){
				BossController sw = new BossController(-index *300,-900, 200, 200, (byte)10, 5, 4, (byte)5, game);
				sw.body.setGravityScale(0);
				sw.state = 9;
				groupNine.add(sw);
				game.d(sw.sprite);

			}
		}

		// A 256 by 256 effect at the boss origin, hidden until health runs out. It is registered
		// with the game now so death only has to move and show it.
		effect = new a_2(x,y,256,256,ResourceManager.nukeExplosionTexture, ResourceManager.getActivity().k());
		effect.j(1.2f);
		effect.a(false);
		effect.e(1);
		effect.b(true);
		game.d(effect);			

		// Starts at the origin with its body inactive, so it cannot take part in contacts before
		// it is revealed after the explosion.
		respawnMarker = new SwitchTrigger(0,0,50,50, game);
		((a_2)respawnMarker.sprite).a(false);
		respawnMarker.body.setActive(false);
		game.d(respawnMarker.sprite);
	}


	/**
	 * Handles only contacts where both bodies carry user data. The else-if chain means a single
	 * contact takes at most one point of health. The boss's own user data is never checked, so the
	 * hit kind is matched on whichever side it appears.
	 */
	@Override
	public void onBeginContact(Contact contact) {
		Object uA = contact.getFixtureA().getBody().getUserData();
		Object uB = contact.getFixtureB().getBody().getUserData();
		
		if (uA != null && uB != null){
			if (uA instanceof Walker2){
				((Walker2)uA).turned = true;
				--health;
			}	
			else if (uB instanceof Walker2){
				((Walker2)uB).turned = true;
				--health;
			}			
			else if (uA instanceof Lunger){
				--health;
				((Lunger)uA).hasHit = true;
				// Lunger and Patroller contacts are disabled so they pass without a collision
				// response. A Walker2 contact is left enabled and only flags the walker as turned.
				contact.setEnabled(false);
			}
			else if (uB instanceof Lunger){
				--this.health;
				((Lunger)uB).hasHit = true;
				contact.setEnabled(false);
			}	
			else if (uA instanceof Patroller){
				--this.health;
				((Patroller)uA).hit= true;
				contact.setEnabled(false);
			}
			else if (uB instanceof Patroller){
				--this.health;
				((Patroller)uB).hit = true;
				contact.setEnabled(false);
			}	
		}
		
	}

	@Override
	public void onEndContact(Contact contact) {
		
	}


	@Override
	public void onPostSolve(Contact contact, ContactImpulse contactImpulse) {
		
	}


	@Override
	public void onPreSolve(Contact contact, Manifold oldManifold) {
		
	}

	/**
	 * Each call advances at most one branch of the state machine and then applies the recover and
	 * cooldown timers below. After STATE_NONE is set, nothing here runs again.
	 */
	public void update(float elapsedSeconds){
		if (state != STATE_NONE){
			if (state == STATE_IDLE && health > 0){
				stateTimer += elapsedSeconds;
				// Distance is polled once per second, not every frame. For example, with steps of
				// 0.4 s the check runs on the third step (1.2 s) and the timer restarts from 0.
				if (stateTimer > 1){
					deltaX = Math.abs(PlayerSprite.instance.position.x - this.body.getPosition().x);
					deltaY = Math.abs(PlayerSprite.instance.position.y - this.body.getPosition().y);
					// The trigger zone is a box of 22 units either side horizontally and 18
					// vertically around the boss body.
					if (deltaX <= 22 && deltaY <= 18){
						state = STATE_TRIGGERED;
						attackCooldown = attackDelay;
					}
					stateTimer = 0;
				}
			}
			else if ((state != STATE_TRIGGERED && state != STATE_ATTACKING) || ((a_2)this.sprite).j() || health < 1){
				// Runs once, because the state jumps straight to STATE_DEAD. It awards 250 points,
				// moves the effect onto the boss sprite, hides the boss and deactivates its body
				// so it takes no further contacts, then plays effect frames 0 to 8.
				if (health <= 0 && (state != STATE_DYING && state != STATE_DEAD)){
					game.showScorePopup(this.sprite, 250);
					effect.c(this.sprite);
					effect.a(true);
					((a_2)this.sprite).a(false);
					this.body.setActive(false);
					
					effect.a(FrameTimings.frames80x9, 0, 8, false);
					state = STATE_DEAD;
				}
				else if (state == STATE_DEAD && !effect.j()){
					 respawnMarker.body.setTransform(this.body.getPosition(), 0);
					 ((a_2)respawnMarker.sprite).c(respawnMarker.body.getPosition().x * 32, respawnMarker.body.getPosition().y * 32);
					 ((a_2)respawnMarker.sprite).a(true);
					 respawnMarker.body.setActive(true);
					 effect.a(false);
					 state = STATE_NONE;
				}
			}
			else if (attacksMade < attackLimit){
				// pattern 0 picks a random group for every attack
				if (pattern == 0){
					// Redrawn on every update, so in pattern 0 consecutive releases in one volley
					// can come from different pools, all counted by the same attacksMade.
					attackPattern = random.nextInt(8) + 1;
				}
				else{
					// A pattern outside 0 to 9 created no pool and matches no case below, so
					// nothing is ever released.
					attackPattern = pattern;
				}
				
				// release every idle member of the group once the cooldown has run out
				switch(attackPattern){
				case 1:
					for (index = 0; index < spawnCount; ++index){
						if (!((a_2)((PatrollingEnemy)groupOne.get(index)).sprite).z()){
							// Members whose sprite z() is true are skipped before the cooldown and
							// state checks.
							if (attackCooldown >= attackDelay){
								if (((PatrollingEnemy)groupOne.get(index)).state == 0){
									((a_2)this.sprite).a(FrameTimings.frames90x9, 0, 8, false);
									++attacksMade;
									PatrollingEnemy b = (PatrollingEnemy)groupOne.get(index);
									// The released member is moved just below the boss centre (6
									// units here, 4 in the other cases), then made visible, active
									// and subject to gravity.
									b.body.setTransform(body.getPosition().x, body.getPosition().y -  6, 0);
									((a_2)b.sprite).a(true);
									b.body.setActive(true);
									b.body.setGravityScale(1);
									b.state = 2;
									// Resetting the cooldown makes the remaining members in this
									// scan fail the cooldown test. So with a positive attackDelay,
									// at most one member leaves per update.
									attackCooldown = 0;
									state = STATE_ATTACKING;
								}
							} 
						}
					}
					break;
				case 2:
					for (index = 0; index < spawnCount; ++index){
						if (!((a_2)((PatrolEnemy4)groupTwo.get(index)).sprite).z()){
							if (attackCooldown >= attackDelay){
								if (((PatrolEnemy4)groupTwo.get(index)).state == 0){
									((a_2)this.sprite).a(FrameTimings.frames90x9, 0, 8, false);
									++attacksMade;
									PatrolEnemy4 b = (PatrolEnemy4)groupTwo.get(index);
									b.body.setActive(true);
									b.body.setTransform(body.getPosition().x,body.getPosition().y -  4, 0);
									((a_2)b.sprite).a(true);
									b.body.setGravityScale(1);
									b.state = 2;
									attackCooldown = 0;
									state = STATE_ATTACKING;

								}
							} 
						}
					}
					break;
				case 3:
					for (index = 0; index < spawnCount; ++index){
						if (!((a_2)((Enemy)groupThree.get(index)).sprite).z()){
							if (attackCooldown >= attackDelay){
								if (((Enemy)groupThree.get(index)).state == 0){
									((a_2)this.sprite).a(FrameTimings.frames90x9, 0, 8, false);
									++attacksMade;
									Enemy b = (Enemy)groupThree.get(index);
									b.body.setTransform(body.getPosition().x, body.getPosition().y - 4, 0);
									((a_2)b.sprite).a(true);
									((a_2)b.sprite).c(false);
									b.body.setGravityScale(1);
									b.body.setActive(true);
									b.state =2;
									attackCooldown = 0;
									state = STATE_ATTACKING;

								}
							} 
						}
					}
					break;
				case 4:
					for (index = 0; index < spawnCount; ++index){
						if (!((a_2)((PatrolEnemy3)groupFour.get(index)).sprite).z()){
							if (attackCooldown >= attackDelay){
								if (((PatrolEnemy3)groupFour.get(index)).state == 8){
									((a_2)this.sprite).a(FrameTimings.frames90x9, 0, 8, false);
									++attacksMade;
									PatrolEnemy3 b = (PatrolEnemy3)groupFour.get(index);
									b.body.setTransform(body.getPosition().x, body.getPosition().y - 4, 0);
									((a_2)b.sprite).a(true);
									b.body.setGravityScale(1);
									b.body.setActive(true);
									// The state given on release differs by pool (2, 4, 0, 1, 2,
									// 1, 2) and is not the resting code. A released member is
									// therefore not picked again unless its own code puts it back
									// to rest.
									b.state =4;
									attackCooldown = 0;
									state = STATE_ATTACKING;

								}
							} 
						}
					}
					break;
				case 5:
					for (index = 0; index < spawnCount; ++index){
						if (!((a_2)((ShooterEnemy)groupFive.get(index)).sprite).z()){
							if (attackCooldown >= attackDelay){
								if (((ShooterEnemy)groupFive.get(index)).state == 8){
									((a_2)this.sprite).a(FrameTimings.frames90x9, 0, 8, false);
									++attacksMade;
									ShooterEnemy b = (ShooterEnemy)groupFive.get(index);
									b.body.setTransform(body.getPosition().x, body.getPosition().y - 4, 0);
									b.body.setGravityScale(1);
									((a_2)b.sprite).a(true);
									b.body.setActive(true);
									// The shooter's resting code is 8, and release sets 0.
									b.state =0;
									attackCooldown = 0;
									state = STATE_ATTACKING;

								}
							} 
						}
					}
					break;
				case 6:
					for (index = 0; index < spawnCount; ++index){
						if (!((a_2)((EnemyController)groupSix.get(index)).sprite).z()){
							if (attackCooldown >= attackDelay){
								if (((EnemyController)groupSix.get(index)).state == 7){
									((a_2)this.sprite).a(FrameTimings.frames90x9, 0, 8, false);
									++attacksMade;
									EnemyController b = (EnemyController)groupSix.get(index);
									b.body.setTransform(body.getPosition().x, body.getPosition().y -  4, 0);
									((a_2)b.sprite).a(true);
									b.body.setGravityScale(1);
									b.body.setActive(true);
									b.state =1;
									attackCooldown = 0;
									state = STATE_ATTACKING;

								}
							} 
						}
					}
					break;
				case 7:
					for (index = 0; index < spawnCount; ++index){
						if (!((a_2)((EnemyController2)groupSeven.get(index)).sprite).z()){
							if (attackCooldown >= attackDelay){
								if (((EnemyController2)groupSeven.get(index)).state == 11){
									((a_2)this.sprite).a(FrameTimings.frames90x9, 0, 8, false);
									++attacksMade;
									EnemyController2 b = (EnemyController2)groupSeven.get(index);
									b.body.setTransform(body.getPosition().x, body.getPosition().y - 4, 0);
									((a_2)b.sprite).a(true);
									b.body.setGravityScale(1);
									b.body.setActive(true);
									b.state =2;
									attackCooldown = 0;
									state = STATE_ATTACKING;

								}
							} 
						}
					}
					break;
				case 8:							
					for (index = 0; index < spawnCount; ++index){
						if (!((a_2)((BossEnemy)groupEight.get(index)).sprite).z()){
							if (attackCooldown >= attackDelay){
								if (((BossEnemy)groupEight.get(index)).state == 7){
									((a_2)this.sprite).a(FrameTimings.frames90x9, 0, 8, false);
									++attacksMade;
									BossEnemy b = (BossEnemy)groupEight.get(index);
									b.body.setTransform(body.getPosition().x, body.getPosition().y - 4, 0);
									((a_2)b.sprite).a(true);
									b.body.setGravityScale(1);
									b.body.setActive(true);
									b.state =1;
									attackCooldown = 0;
									state = STATE_ATTACKING;

								}
							} 
						}
					}
					break;
				case 9:	
					for (index = 0; index < spawnCount; ++index){
						if (!((a_2)((BossController)groupNine.get(index)).sprite).z()){
							if (attackCooldown >= attackDelay){
								if (((BossController)groupNine.get(index)).state == 9){
									((a_2)this.sprite).a(FrameTimings.frames90x9, 0, 8, false);
									++attacksMade;
									BossController b = (BossController)groupNine.get(index);
									b.body.setTransform(body.getPosition().x, body.getPosition().y - 4, 0);
									b.state =2;
									b.body.setGravityScale(1);
									b.body.setActive(true);
									attackCooldown = 0;
									state = STATE_ATTACKING;
								}
							} 
						}
					}
					break;
				}
				// With attackLimit equal to the pool size, a single-pattern volley ends once every
				// member has left the pool. The count restarts for the next volley.
				if (attacksMade == attackLimit){
					attacksMade = 0;
					state = STATE_RECOVER;
				}
			}
			// Compared with the fixed 5-second recoverDuration, so recovery lasts just over 5
			// seconds of time spent with the boss sprite's j() false.
			if ((state == STATE_RECOVER) && recoverTimer > recoverDuration){
				state = STATE_IDLE;
				recoverTimer = 0;
			}
			// The cooldown only advances while the boss sprite's j() is false. For example, with
			// attackDelay 3 the next release comes 3 seconds after j() turns false.
			if ((state == STATE_ATTACKING) && !((a_2)this.sprite).j()){
				((a_2)this.sprite).e(0);
				attackCooldown += elapsedSeconds;
			}
			// The recover timer, like the cooldown, grows only while j() is false. So a
			// long-running j() delays the return to idle.
			if ((state == STATE_RECOVER) && !((a_2)this.sprite).j() ) {
				recoverTimer += elapsedSeconds;
				((a_2)this.sprite).e(0);
			}
		}
	}

}
