/*
 * Square static physics block with a matching 2.5 by 2.5 rectangle, created inactive so it takes
 * no part in collisions until its body is activated.
 */
package com.ShawnLin.BearAdventure.Object;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Box {
	public World world;
	public Rectangle boxRec;
	public Body boxBody;
	public int type;
	public float showTime = 20, time = 0;
	public boolean isTouch = false, isShow = false, isShield = false;
	
	public Box(World w, int type, float posX, float posY){
		this.world =w;
		this.type = type;
		
		boxBody = createBody(BodyType.StaticBody, posX, posY, 1.25f, 1.25f, 0.0f);
		boxRec = new Rectangle (boxBody.getPosition().x - 1.25f, boxBody.getPosition().y - 1.25f,
						 2.5f, 2.5f);
		boxBody.setActive(false);
	}
	
	/**
	 * setAsBox takes half extents, so 1.25 gives a 2.5-wide box centred on (x, y), and the fixture
	 * copies the shape, which is why the shape can be disposed at once.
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
