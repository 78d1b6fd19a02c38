/*
 * Static platform body with a 5 by 1 rectangle centred on its start point, plus a horizontal range
 * and a starting direction for platforms that move.
 */
package com.ShawnLin.BearAdventure.Object;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Platform {
	public World world;
	public Rectangle platformRec;
	public Body platformBody;
	public int type; 
	public boolean isTouch = false, goLeft, isHurt = false, isBonus = false, isJump = false;
	public float leftX, rightX, h = 3.0f, time = 0;
	public int bonus = 1, candy;
	
	public Platform(World w, int type, int candy, float posX, float posY){
		this.world = w;
		this.type = type;
		this.candy = candy;
		platformBody = createBody(BodyType.StaticBody, posX , posY, 2.5f, 0.5f, 0.0f);
		platformRec = new Rectangle (platformBody.getPosition().x - 2.5f, 
										platformBody.getPosition().y - 0.5f, 5, 1);
		// The range spans 4 units on each side of the start: posX 10 gives leftX 6 and rightX 14.
		leftX = posX - 4f;
		rightX = posX + 4f;
		
		// Type 3 starts heading left and type 4 heads right, while every other type keeps goLeft
		// at its default of false.
		if (type == 3)
			goLeft = true;
		else if (type == 4)
			goLeft = false;
	}
	
	/**
	 * setAsBox takes half extents, here 2.5 by 0.5.
	 */
	Body createBody(BodyType type, float x, float y, float width, float height,
			float density) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = type;
		Body pBody = world.createBody(bodyDef);
		pBody.setTransform(x, y, 0);
		PolygonShape poly = new PolygonShape();
		poly.setAsBox(width, height);
		pBody.createFixture(poly, density);
		poly.dispose();
		return pBody;
	}
}
