/*
 * Mutable set of spawn settings in which every field starts at its declared default. Each
 * constructor sets the position and a few other fields and leaves the rest unchanged. Java picks a
 * constructor by argument types alone, and several constructors store a parameter in a field with
 * a different name, so the assignments, not the parameter names, show what is set. The three
 * Vector2 fields are created for each instance and filled with set, so instances never share them.
 */
package com.brarovio.chuckles_and_mike.timing;

public class SpawnConfig {
	public com.badlogic.gdx.math.Vector2 position = new com.badlogic.gdx.math.Vector2();
	public com.badlogic.gdx.math.Vector2 velocity = new com.badlogic.gdx.math.Vector2();
	public com.badlogic.gdx.math.Vector2 acceleration = new com.badlogic.gdx.math.Vector2();
	
	public String label = "";
	public boolean grounded = false;
	public boolean dirty = false;
	public boolean locked = false;
	public boolean hidden = false;
	/**
	 * visible and hidden are separate fields; the eight-argument boolean constructor writes
	 * hidden, while two others copy a parameter named hidden into visible.
	 */
	public boolean visible = true;
	
	/**
	 * Default damping is 0.3, and only the eight-argument boolean constructor changes it;
	 * constructors taking a damping parameter put it in maxSpeed.
	 */
	public float damping = 0.3f;
	public float restitution = 1.45f;
	public float maxSpeed = 4.0f;		
	public float scaleX = 1.0f;
	public float scaleY = 1.0f;
	public float range = 10.0f;
	public float radius = 3.0f;
	
	public int count = 2;
	public int level = 1;
	
	public byte startState = 1;
	public byte initialState = 1;
	public byte mode = 2;
	public byte kind = 4;
	public byte variant = 3;	
	public byte index = 1;	
	public byte tier = 1;
			
	public SpawnConfig() {
		
	}
	
	/**
	 * Sets kind and variant, and puts speed in maxSpeed; restitution keeps 1.45.
	 */
	public SpawnConfig(float x, float y, byte kind, byte variant, float speed){
		position.set(x, y);
		this.kind = kind;
		this.variant = variant;
		this.maxSpeed = speed;
	}
	
	/**
	 * Stores dir in mode, speed in restitution and damping in maxSpeed, so the damping field keeps
	 * 0.3.
	 */
	public SpawnConfig(float x, float y, byte kind, byte dir, float speed, float damping ){
		position.set(x, y);		
		this.mode = dir;
		this.restitution = speed;
		this.kind = kind;
		this.maxSpeed = damping;
	}
	
	/**
	 * Same as the form above, with color stored in tier, whereas the byte-color float constructor
	 * below stores color in variant.
	 */
	public SpawnConfig(float x, float y, byte kind, byte dir, float speed, float damping, byte color ){
		position.set(x, y);		
		this.mode = dir;
		this.restitution = speed;
		this.kind = kind;
		this.maxSpeed = damping;
		this.tier = color;
	}
	
	/**
	 * An int fifth argument picks this form over the float one above. For example, (0, 0, (byte)1,
	 * (byte)2, 5, 1f) sets count to 5 and maxSpeed to 1, while 5f in that place picks the earlier
	 * form and sets restitution to 5.
	 */
	public SpawnConfig(float x, float y, byte state, byte mode, int count, float spawnSpeed ){
		position.set(x, y);		
		this.startState = state;
		this.count = count;
		this.maxSpeed = spawnSpeed;
		this.mode = mode;
	}
	
	/**
	 * Sets only mode and restitution; maxSpeed keeps 4.0.
	 */
	public SpawnConfig(float positionX, float positionY, byte mode, float pushSpeed ){
		position.set(positionX, positionY);
		this.mode = mode;
		this.restitution = pushSpeed;
	}
	
	/**
	 * Unlike the (byte, byte, float) form above, kind is the only byte here, so variant keeps 3
	 * and mode keeps 2.
	 */
	public SpawnConfig(float positionX, float positionY, byte kind, float restitution, float maxSpeed ){
		position.set(positionX, positionY);
		this.kind = kind;
		this.restitution = restitution;
		this.maxSpeed = maxSpeed;
	}
	
	/**
	 * color goes to variant here, unlike the byte-dir form, which puts it in tier.
	 */
	public SpawnConfig(float positionX, float positionY, byte kind, float restitution, float maxSpeed, byte color ){
		position.set(positionX, positionY);
		this.kind = kind;
		this.restitution = restitution;
		this.maxSpeed = maxSpeed;
		this.variant = color;
	}
	
	/**
	 * The only constructor that sets initialState, grounded, locked, hidden or damping.
	 */
	public SpawnConfig(float positionX, float positionY, byte initialState, boolean grounded, boolean locked, float damping, float restitution, boolean hidden ){
		position.set(positionX, positionY);
		this.initialState = initialState;
		this.grounded = grounded;
		this.damping = damping;
		this.restitution = restitution;
		this.locked = locked;
		this.hidden = hidden;		
	}
	
	/**
	 * A float third argument lands here as maxSpeed, so (0, 0, 3f) sets maxSpeed to 3.
	 */
	public SpawnConfig(float positionX, float positionY, float pushSpeed ){
		position.set(positionX, positionY);
		this.maxSpeed = pushSpeed;
	}
	
	/**
	 * sensorRadius goes to radius and mode goes to kind; the mode field keeps 2.
	 */
	public SpawnConfig(float positionX, float positionY, float sensorRadius, byte mode ){
		position.set(positionX, positionY);
		this.radius = sensorRadius;
		this.kind = mode;
	}
	
	/**
	 * Two trailing floats set maxSpeed, then radius.
	 */
	public SpawnConfig(float positionX, float positionY, float pushSpeed, float sensorRadius ){
		position.set(positionX, positionY);
		this.maxSpeed = pushSpeed;
		this.radius = sensorRadius;
	}

	/**
	 * state is stored in kind.
	 */
	public SpawnConfig(float positionX, float positionY, float scaleX, float scaleY, float range, float sensorRadius, byte state, byte tier ){
		position.set(positionX, positionY);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.range = range;
		this.radius = sensorRadius;
		this.kind = state;
		this.tier = tier;
	}
	
	/**
	 * The hidden argument is copied into visible, so passing true leaves the spawn visible.
	 */
	public SpawnConfig(float positionX, float positionY, float scaleX, float scaleY, float range, float sensorRadius, float pushSpeed, byte tier, boolean hidden  ){
		position.set(positionX, positionY);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.range = range;
		this.radius = sensorRadius;
		this.maxSpeed = pushSpeed;
		this.tier = tier;
		this.visible = hidden;
	}
	
	/**
	 * An int third argument picks this form over the float one, so (0, 0, 3) sets level to 3,
	 * while (0, 0, 3f) sets maxSpeed instead.
	 */
	public SpawnConfig(float positionX, float positionY, int level ){
		position.set(positionX, positionY);
		this.level = level;
	}

	/**
	 * hidden is copied into visible, and state goes to kind.
	 */
	public SpawnConfig(float positionX, float positionY, int count, boolean hidden, byte state ){
		position.set(positionX, positionY);
		this.count = count;
		this.visible = hidden;
		this.kind = state;
	}

	public SpawnConfig(float positionX, float positionY, String text ){
		position.set(positionX, positionY);
		this.label = text;
	}
	
	public SpawnConfig(float positionX, float positionY, String text, int level ){
		position.set(positionX, positionY);
		this.label = text;
		this.level = level;
	}
	
	/**
	 * The only constructor that sets dirty.
	 */
	public SpawnConfig(float positionX, float positionY, String text, boolean dirty ){
		position.set(positionX, positionY);
		this.label = text;
		this.dirty = dirty;
	}
	
}
