/*
 * Physics body and state for the bear: a dynamic, non-rotating box placed at (12, 6), plus a hit
 * rectangle and fields for life, shield, movement and animation.
 */
package com.ShawnLin.BearAdventure.Object;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Player {
	public World world;
	public Rectangle playerRec;
	public Body playerBody;
	public Fixture playerPhysicsFixture;
	
	public float timeHurt;
	
	public float life = 6f, MAX_LIFE = 6f, shieldTime = 0f;
	public boolean left, right, jump, isShield = false, isHurt = false, firstHurt = true;
	/**
	 * The constants are distinct ints, so state, direction and emotion can each hold the values of
	 * their own group.
	 */
	public final int IDLE = 0, WALK = 1, JUMP = 2;
	public final int LEFT = 3, RIGHT = 4, FRONT = 5;
	public final int SAD = 6, HAPPY = 7, NORMAL = 8;
	public int state = IDLE, direction = FRONT, emotion = NORMAL;
	public float stateTime = 0;
	
	public boolean onMovingPlatform = false;
	
	public Player(World world) {
		this.world = world;
		playerBody = createPlayer();
		// The rectangle is built after createPlayer has moved the body, so it starts at (11.2, 5),
		// 1.6 wide and 5 tall.
		playerRec = new Rectangle (playerBody.getPosition().x - 0.8f, 
								playerBody.getPosition().y - 1f, 1.6f, 5);
	}
	
	public Body createPlayer() {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		Body pBody = world.createBody(bodyDef);
		PolygonShape poly = new PolygonShape();
		poly.setAsBox(0.7f, 0.8f);
		pBody.createFixture(poly, 0.0f);
		
		// The same shape yields a second fixture, and only this one is kept.
		playerPhysicsFixture = pBody.createFixture(poly, 0.0f);
		poly.dispose();
		pBody.setTransform(12f, 6f, 0);
		pBody.setFixedRotation(true);
		
		return pBody;
	}
}
