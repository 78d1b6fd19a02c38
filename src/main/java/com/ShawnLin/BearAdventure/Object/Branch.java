/*
 * Creates a static Box2D box for one broken half of a branch, at the given position and sized by
 * type. The body is switched off at once, so it takes no part in collisions while GameScreen moves
 * and tilts it.
 */
package com.ShawnLin.BearAdventure.Object;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * One of the two halves a branch platform breaks into. Type 0 is the left half, drawn 2.15 by 1,
 * and type 1 the right half, drawn 2.8 by 1.25.
 */
public class Branch {
	public World world;
	public Body branchBody;
	public int type;
	// GameScreen tilts type 0 down to 358 and type 1 up to 362.
	public float angle = 360;

	public Branch(World w, int type, float posX, float posY){
		this.world = w;
		this.type = type;

		// setAsBox takes half extents, so 1.075 by 0.5 gives the 2.15 by 1 body of type 0; every
		// type other than 0 gets the larger box.
		if (type == 0)
			branchBody = createBody(BodyType.StaticBody, posX, posY, 1.075f, 0.5f, 0.0f);
		else
			branchBody = createBody(BodyType.StaticBody, posX, posY, 1.4f, 0.625f, 0.0f);
		// A falling half holds nobody up.
		branchBody.setActive(false);
	}

	/**
	 * Makes a body in the shared world, places it with zero rotation and gives it one box fixture.
	 * The shape can be disposed straight after createFixture, because Box2D copies the shape into
	 * the fixture.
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
