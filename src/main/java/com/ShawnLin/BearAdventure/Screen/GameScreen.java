/*
 * Runs one session of a downward-scrolling platform game on a Box2D world: the camera sinks at a
 * speed that rises with the score, platforms are spawned below the view and removed above it, and
 * a thorn band pinned to the top of the view costs lives on touch. Each render call draws the
 * scene, tops up platforms, advances the running, paused or game-over state (physics and movement
 * input only while running), then draws the player, overlays and particles. The platform, box and
 * branch lists, the player and the state field are shared by these steps, and touchDown and
 * touchUp feed button and pad input into them.
 */
package com.ShawnLin.BearAdventure.Screen;

import com.ShawnLin.BearAdventure.Assets;
import com.ShawnLin.BearAdventure.Bear;
import com.ShawnLin.BearAdventure.Object.Box;
import com.ShawnLin.BearAdventure.Object.Branch;
import com.ShawnLin.BearAdventure.Object.MovingPlatform;
import com.ShawnLin.BearAdventure.Object.Platform;
import com.ShawnLin.BearAdventure.Object.Player;
import com.ShawnLin.BearAdventure.Overlap;
import com.ShawnLin.BearAdventure.Preference;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.WorldManifold;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class GameScreen extends BasicScreen {
	/**
	 * Read only in the constructor and in render; it has to be true at construction for render to
	 * have a debug renderer to draw with.
	 */
	boolean isDebug = false;

	
	// Stage
	World world;
	/**
	 * Created only when isDebug is true; otherwise it stays null.
	 */
	Box2DDebugRenderer debugRenderer;
	/**
	 * Static platforms of every type; createPlatform keeps this list plus movingPlatforms at 21
	 * entries, and renderPlatform removes entries that scroll out of sight or break.
	 */
	List<Platform> platforms;
	List<Branch> branches;
	List<Box> boxes;
	/**
	 * Counted together with platforms against the cap in createPlatform.
	 */
	Array<MovingPlatform> movingPlatforms;
	Player player;
	/**
	 * Rewritten on each isPlayerGrounded call: null unless the player stands on a fixture whose
	 * user data equals "p", in which case it holds that body's user data cast to MovingPlatform.
	 */
	MovingPlatform groundedPlatform;
	
	// Variable
	Random rand = new Random();
	/**
	 * countPlatform counts every platform createPlatform has made; distancePlatform is the y of
	 * the most recent one, lowered by 6 before each use, so the first generated platform sits at y
	 * = -5, the next at -11, and so on.
	 */
	int countPlatform, distancePlatform = 1;
	/**
	 * Score. It grows by delta/3 per running frame, one point every 3 seconds, and its integer
	 * part drives the score text, the camera speed tier and the final digits.
	 */
	float height = 1;
	/**
	 * TimeUtils.nanoTime of the last frame the player was found grounded; the control methods
	 * treat the player as grounded for 100 ms after this.
	 */
	long lastGroundTime;
	/**
	 * Horizontal speed limit, enforced by clamping the velocity and by withholding input impulses
	 * at the limit.
	 */
	float MAX_VELOCITY = 6f;
	/**
	 * Seconds without horizontal input in sensor mode; above 0.2 s a grounded player gets high
	 * friction so it stops sliding.
	 */
	float stillTime = 0;

	// State
	int state = 1;
	/**
	 * state holds one of these three values; updateState, touchDown and drawState each switch on
	 * it.
	 */
	final int GAME_RUNNING = 1;
	final int GAME_PAUSED = 2;
	final int GAME_OVER = 3;

	/**
	 * x of the pause panel's left edge. 25 lies just right of the 24-unit-wide view, so on pausing
	 * the panel slides left to 17 and, on resuming, slides right until it passes 27.
	 */
	float pauseX = 25;
	/**
	 * Set by the resume button; makes drawState slide the panel out and then return to
	 * GAME_RUNNING.
	 */
	boolean pauseExit = false;
	/**
	 * Set just before switching to another screen so that hide also disposes the world.
	 */
	boolean exit = false;
	/**
	 * One-shot flags for the game-over sounds in drawScore: star0 for the completion sound, star1
	 * to star3 for each digit as it appears.
	 */
	boolean star0 = true;
	boolean star1 = true;
	boolean star2 = true;
	boolean star3 = true;
	/**
	 * Keeps Preference.addScore to one call per game, since the game-over condition is met again
	 * on every later frame.
	 */
	boolean isOver = false;
	/**
	 * Seconds since the game ended; drawScore uses it to reveal the score digits one after
	 * another.
	 */
	float overTime = 0;
	// Module
	float stateTime = 0;
	
	// Texture
	TextureRegion background, pause, resume, retry, menu, overScreen, pauseScreen, controlLeft, controlRight, controlSensor, controlPad;
	TextureRegion normalPlatform, thornPlatform, branchPlatform, movingPlatform, jumpPlatform, arrowPlatform1, arrowPlatform2, arrowPlatform3, arrowPlatform4, arrowPlatform5, arrowPlatform6;
	/**
	 * Digit images drawn by drawNumber, plus alpha, the overlay that dims the scene behind the
	 * pause panel.
	 */
	TextureRegion number0,number1,number2,number3,number4,number5,number6,number7,number8,number9,alpha;
	TextureRegion thorn,heartFull,heartEmpty,branch1,branch2,mushroom,candy,shield1,shield2;
	TextureRegion volumnOn,volumnOff;
	/**
	 * animation is reassigned every frame by renderPlayer; the two arrow animations are built in
	 * loadTexture and drawn for platform types 7 and 6.
	 */
	Animation<TextureRegion> animation,arrowPlatformAni1,arrowPlatformAni2;
	
	// Rectangle
	Rectangle pauseRec,resumeRec,retryRec,menuRec,volumnRec,controlRec,thornRec,controlLeftRec,controlRightRec;
	/**
	 * Static body that render moves to the top of the view each frame; thornRec is rebuilt from
	 * its position for overlap tests.
	 */
	Body thornBody;
	
	// Particle
	int numParticles;
	
	/**
	 * Sets up a world with downward gravity of 15, a 24 by 40 unit camera whose view spans x 0 to
	 * 24 and y 0 to 40 at start, the hit rectangles, the thorn body, the player with its first
	 * platform, and the particle template.
	 */
	public GameScreen(Bear game) {
		super(game);
		// World
		world = new World(new Vector2(0, -15), true);
		if (isDebug) {
			debugRenderer = new Box2DDebugRenderer();
		}

		camera = new OrthographicCamera(24, 40);
		camera.position.set(12, 20, 0);
		
		platforms = new ArrayList<Platform>();
		movingPlatforms = new Array<MovingPlatform>();
		branches = new ArrayList<Branch>();
		boxes = new ArrayList<Box>();
		
		// Matches where render draws the pause button: 3 by 3 units at the top right, with y
		// refreshed every frame as the camera sinks.
		pauseRec = new Rectangle(20,camera.position.y+13,3,3);
		// 24 wide and 2.5 tall across the top of the starting view; render recomputes it from
		// thornBody each frame.
		thornRec = new Rectangle(0,37.5f,24,2.5f);
		retryRec = new Rectangle();
		menuRec = new Rectangle();
		resumeRec = new Rectangle();
		controlRec = new Rectangle();
		volumnRec = new Rectangle();
		// createBody takes half extents, so this is a 24 by 2.5 box centred at (12, 37.5), the
		// same area as thornRec.
		thornBody = createBody(BodyType.StaticBody, 12,37.5f, 12, 1.25f);
		// The pad rectangles exist only in pad mode; updateRunning reads them only in that mode,
		// and touchDown creates them when the player switches to the pad.
		if (Preference.getControl()==1) {
			controlLeftRec = new Rectangle(1,camera.position.y-10,3,3);
			controlRightRec = new Rectangle(20,camera.position.y-10,3,3);
		}

		// createParticle must run before the first render, because renderBox and renderParticle
		// read effects.
		createPlayer();
		createParticle();
		
	}

	@Override
	public void show() {
		// Every region comes from LoadingScreen.manager, so those assets must be loaded before
		// this screen is shown.
		Assets.loadBearTexture();
		loadTexture();
		font.setColor(Color.WHITE);
		
	}

	@Override
	public void render(float delta) {
		// Frame order: one batch pass for background, pause button, platforms, boxes and the top
		// HUD; then score text in screen pixels; then spawning, the state update (with physics
		// while running), the player, the overlay and the particle update.
		showAd();
		clear();
		
		// Catching the back key keeps it from leaving the app, so updateRunning can turn it into a
		// pause.
		Gdx.input.setCatchBackKey(true);
			
		pauseRec.setY(camera.position.y+13);
		// The view top is camera.y + 20 and the thorn centre sits 1.25 below it, so the band
		// covers camera.y + 17.5 to camera.y + 20.
		thornBody.setTransform(12, camera.position.y+18.75f, 0);
		thornRec.set(thornBody.getPosition().x-12, thornBody.getPosition().y-1.25f,24,2.5f);

		batch.getProjectionMatrix().set(camera.combined);
		batch.begin();
		batch.draw(background,0, camera.position.y-20,24,40);
		batch.draw(pause,20,camera.position.y+13,3,3);
		
		// These three draw inside the open batch and rely on the camera projection set just above.
		renderPlatform(delta);
		renderBox(delta);
		drawTop();
		
		batch.end();
		// drawFonts switches the batch to a 480 by 800 pixel projection; renderPlayer and
		// drawState set camera.combined again before drawing.
		drawFonts();
		// Platforms spawned here are first drawn next frame, since renderPlatform has already run.
		createPlatform();
		
		updateState(delta);
		
		// Runs after updateState so the bear is drawn at its post-step position and game over is
		// caught in the same frame.
		renderPlayer(delta);
		drawState();
		
		// Updates effects after renderBox has drawn them; the count it stores is what renderBox
		// draws next frame.
		renderParticle(delta);
		
		if (isDebug) {
			debugRenderer.render(world, camera.combined);
		}
	}
	
	/**
	 * Chooses candy type 0, 1 or 2 with roughly equal odds, but places a box only when none
	 * exists, so at most one candy box is alive at a time, 1.3 units above the given platform
	 * centre. renderPlatform calls this every frame for each candy platform, so a new box follows
	 * as soon as the old one is removed while such a platform remains.
	 */
	public void createBox(float x,float y) {
		float r = rand.nextFloat();
		int candy;
		
		if (r<0.33f) {
			candy = 0;
		}else if (r<0.66f) {
			candy = 1;
		}else {
			candy = 2;
		}
		
		if (boxes.size()<1) {
			Box box = new Box(world,candy,x,y+1.3f);
			boxes.add(box);
		}
	}
	/**
	 * Per box: refresh its 3.72 by 1.68 hit rectangle (half extents 1.55 and 0.7 scaled by 1.2),
	 * drop it once above the view, draw it until touched, and during the first second after a
	 * touch apply its reward once and show feedback.
	 */
	public void renderBox(float delta) {
		Body playerBody = player.playerBody;
		Rectangle playerRec = player.playerRec;
		Vector2 playerPos = playerBody.getPosition();

		for (int i = 0; i < boxes.size(); i++) {
			Box box = boxes.get(i);
			Body body = box.boxBody;
			Rectangle rec = box.boxRec;
			Vector2 pos = body.getPosition();
			rec.set(pos.x-1.55f*1.2f, pos.y-0.7f*1.2f, 1.55f*2.4f, 0.7f*2.4f);
			
			// Above camera.y + 20 the box has left the top of the view.
			if (pos.y>camera.position.y+20) {
				world.destroyBody(body);
				boxes.remove(box);
			}
			
			// The rectangle is rebuilt each frame, so while the player overlaps it this keeps
			// resetting showTime to 0.
			if (Overlap.overlapRectangles(playerRec, rec)) {
				rec.set(0, 0, 0, 0);
				box.isTouch = true;
				box.showTime = 0;
			}
			
			if (!box.isTouch) {
				batch.draw(candy,pos.x-1.55f*1.2f, pos.y-0.7f*1.2f, 1.55f*2.4f, 0.7f*2.4f);
			}

			box.showTime += delta;
			
			// isShow limits the reward, sound and star burst to once per box; the heart icon and
			// happy face last while showTime stays under one second.
			if (box.showTime<1) {
				if (!box.isShow) {
					box.isShow = true;
					ParticleEffect newEffect = new ParticleEffect(effect);
					newEffect.setPosition(pos.x,pos.y+2);
					newEffect.start();
					effects.add(newEffect);
					
					if (Preference.getSound()) {
						Assets.starSound.play();
					}

					// Type 0 starts a 10 second shield, type 1 adds a life up to MAX_LIFE, type 2
					// takes one life, or two when life is full.
					if (box.type==0) {
						player.isShield = true;
						player.shieldTime = 0;
					}else if (box.type==1) {
						if (player.life<player.MAX_LIFE) {
							player.life ++;
						}
						
					}else if (box.type==2) {
						if (player.life==player.MAX_LIFE) {
							player.life -= 2;
						}else {
							player.life -- ;
						}
					}
				}
				
				// Drawn 5 units above the player body, at the same size as the HUD hearts.
				if (box.type==1) {
					batch.draw(heartFull, playerPos.x-0.5875f,playerPos.y+5f,1.475f, 1.175f);
				}else if (box.type==2){
					batch.draw(heartEmpty, playerPos.x-0.5875f,playerPos.y+5f,1.475f, 1.175f);
				}
				
				player.emotion = player.HAPPY;
			}

			// Draws the first numParticles effects, a count renderParticle set last frame; being
			// inside the box loop, effects are drawn only while a box exists.
			for(int j=0;j<numParticles;j++)
               effects.get(j).draw(batch);
		}

	}
	
	public void createPlayer() {
		// The first platform is type 0 with no candy, at x = 12 (the view centre) and y = 5.2.
		player = new Player(world);
		
		Platform platform = new Platform(world, 0, 0, 12, 5.2f);
		platforms.add(platform);
	}

	/**
	 * Applies thorn damage, edge limits, the life cap, the game-over check, hurt and shield
	 * timers, then picks the animation and draws the bear with its shield.
	 */
	public void renderPlayer(float delta) {
		Body playerBody = player.playerBody;
		Rectangle playerRec = player.playerRec;
		Vector2 playerPos = playerBody.getPosition();
		
		stateTime += delta;
		// The player hit box is 1.6 wide and 5 tall, its bottom 1 unit under the body origin;
		// renderPlatform and renderBox test against it on the next frame.
		playerRec.set(playerPos.x - 0.8f, playerPos.y - 1, 1.6f, 5);

		// timeHurt is reset on every touching frame, so isHurt stays true until 0.2 s after
		// leaving the band and a continuous touch costs 3 lives only once, none under a shield.
		// While firstHurt is true one more life is lost and the flag is cleared.
		if (Overlap.overlapRectangles(playerRec, thornRec)) {
			player.timeHurt = 0;
			if(!player.isHurt && !player.isShield){
				player.life -= 3;
				player.isHurt = true;
				
				if (Preference.getSound()) {
					Assets.hurtSound.play();
				}
				
			}
			if (player.firstHurt) {
				player.life --;
				player.firstHurt = false;
			}
			
			
			// While touching the thorns, every platform overlapping the player is made inactive,
			// so the player drops away from the band instead of resting against it.
			for (int i = 0; i < platforms.size(); i++) {
				Platform platform = platforms.get(i);
				Body body = platform.platformBody;
				Rectangle rec = platform.platformRec;
				Vector2 pos = body.getPosition();
				rec.set(pos.x - 2.5f, pos.y - 0.5f, 5, 1);
								
				if (Overlap.overlapRectangles(playerRec, rec)) {
					body.setActive(false);
				}
			}
		}
		
		// make player not go outside the edge
		if (playerRec.x - 1 <= 0) {
			// rec.x is body x minus 0.8, so this fires when body x is 1.8 or less and snaps it to
			// 1.8; the right-hand check fires at body x of 22.2 or more.
			playerBody.setTransform(1.8f, playerPos.y, 0);
		}
		if (playerRec.x + 2.6f >= 24) {
			playerBody.setTransform(22.2f, playerPos.y, 0);
		}
		
		// Pickups and platforms can raise life past the limit; clamping here keeps the HUD within
		// MAX_LIFE hearts.
		if (player.life>player.MAX_LIFE) {
			player.life = player.MAX_LIFE;
		}
		// The view bottom is camera.y - 20, so falling 5 units below it ends the game just as
		// running out of lives does.
		if (player.life<=0 || playerPos.y<camera.position.y-25) {
			if (!isOver) {
				Preference.addScore((int)height);
				isOver = true;
			}
			state = GAME_OVER;
			player.state = player.IDLE;
		}
		
		player.timeHurt += delta;
		
		// Hurt lasts 0.2 s from the last thorn contact.
		if (player.timeHurt>0.2f) {
			player.isHurt = false;
		}

		// The shield ends 10 s after pickup; a new pickup resets shieldTime.
		if (player.isShield) {
			player.shieldTime += delta;
			if (player.shieldTime>10) {
				player.isShield = false;
			}
		}
		
		// Walking picks a side by direction; idle picks by emotion; jumping uses the side
		// animations, and facing front falls back to happy or idle.
		if (player.state==player.WALK) {
			if (player.direction==player.LEFT) {
				animation = Assets.bearLeft;
			}else {
				animation = Assets.bearRight;
			}
		}else if (player.state==player.IDLE) {
			if (player.emotion==player.SAD) {
				animation = Assets.bearSad;
			}else if (player.emotion==player.HAPPY) {
				animation = Assets.bearHappy;
			}else {
				animation = Assets.bearIdle;
			}
		}else if (player.state==player.JUMP) {
			if (player.direction==player.LEFT) {
				animation = Assets.bearJumpLeft;
			}else if (player.direction==player.RIGHT){
				animation = Assets.bearJumpRight;
			}else {
				if (player.emotion==player.HAPPY) {
					animation = Assets.bearHappy;
				}else {
					animation = Assets.bearIdle;
				}
			}
		}

		// drawFonts left the batch in pixel coordinates, so the camera projection is restored
		// first.
		batch.getProjectionMatrix().set(camera.combined);
		batch.begin();
		// shield1 is drawn behind the bear and shield2 over it, both 7 by 7.
		if (player.isShield) {
			batch.draw(shield1, playerPos.x-3.5f,playerPos.y-1.5f,7, 7);
		}
		// The frame is 4.825 by 6 units with its bottom at the hit box bottom; stateTime loops the
		// animation.
		batch.draw(animation.getKeyFrame(stateTime, true), playerPos.x-2.4125f, playerPos.y-1, 4.825f, 3*2);
		if (player.isShield) {
			batch.draw(shield2, playerPos.x-3.5f,playerPos.y-1.5f,7, 7);
		}
		batch.end();
	}

	/**
	 * Keeps platforms plus movingPlatforms at 21 entries by adding platforms 6 units apart going
	 * down. Type odds: 0 gets 60%, 1 (thorn) 16%, 2 and 3 6% each, 4 to 7 3% each, because 0.4 x
	 * 0.6 = 0.24 reach the second draw, which gives 2 and 3 a quarter each and 4 to 7 an eighth
	 * each.
	 */
	public void createPlatform() {
		while (platforms.size()+movingPlatforms.size <= 20) {
			int r = 0;
			if (rand.nextFloat()>0.6f) {
				r = 1;
			}
			if (r==1) {
				if (rand.nextFloat()>0.6f) {
					r = 1;//thornPlatform
				}else {
					r = 2;//branchPlatform
				}
			}
			// nextFloat is below 1, so every value of p maps to one of types 2 to 7.
			if (r==2) {
				float p = rand.nextFloat();
				if (p<0.25f) {
					r = 2;//branchPlatform
				}else if (p<0.5f) {
					r = 3;
				}else if (p<0.625f) {
					r = 4;
				}else if (p<0.75f) {
					r = 5;
				}else if (p<0.875f) {
					r = 6;
				}else if (p<1.0f) {
					r = 7;
				}
			}


			Platform platform;
			
			countPlatform ++ ;
			// The 15th, 30th and so on platform gets 1 as its candy argument, which makes
			// renderPlatform spawn a candy box on it. x is uniform in 0 to 24.
			if (countPlatform%15==0) {
				 platform = new Platform(world, r,1, rand.nextFloat() * 24,distancePlatform -= 6);
			}else {
				 platform = new Platform(world, r,0, rand.nextFloat() * 24,distancePlatform -= 6);
			}

			platforms.add(platform);
		}

	}

	/**
	 * Moves, culls and draws every platform, applies a platform's effect when the player hit box
	 * overlaps it, and then moves and draws the falling branches.
	 */
	public void renderPlatform(float delta) {
		Body playerBody = player.playerBody;
		
		Vector2 playerPos = playerBody.getPosition();

		Vector2 playerVel = playerBody.getLinearVelocity();

		for (int i = 0; i < platforms.size(); i++) {
			
			Platform platform = platforms.get(i);
			Body body = platform.platformBody;
			Rectangle rec = platform.platformRec;
			Vector2 pos = body.getPosition();
			
			
			// Called every frame while the platform exists; createBox itself limits boxes to one.
			if (platform.candy==1) {
				createBox(pos.x,pos.y);
			}

			// The jump platform's hit box starts 0.5 above its centre instead of 0.5 below,
			// lifting it one unit to the mushroom drawn at y + 0.5.
			if (platform.type != 3) {
				rec.set(pos.x - 2.5f, pos.y - 0.5f, 5, 1);
			} else {
				rec.set(pos.x - 2.5f, pos.y + 0.5f, 5, 1);
			}
			
			// Removed once 10 units above the top of the view; i-- keeps the next platform from
			// being skipped after removal shifts the list.
			if (pos.y>camera.position.y+30) {
				world.destroyBody(body);
				platforms.remove(platform);
				i--;
				continue;
			}
			
			// Platforms above the player's body origin lose both hit box and collision, and
			// nothing here turns them back on, so a bounce cannot land the player on a platform it
			// has passed.
			if (pos.y>playerPos.y) {
				rec.set(0, 0, 0, 0);
				body.setActive(false);
			}

			// Types 4 and 5 glide at 6 units per second and reverse after passing leftX or rightX,
			// so they overshoot each bound by at most one frame's step.
			if (platform.type == 4) {
				if (platform.goLeft) {
					body.setTransform(pos.x - 2 * 3 * delta, pos.y, 0);
				} else {
					body.setTransform(pos.x + 2 * 3 * delta, pos.y, 0);
				}

				if (pos.x < platform.leftX) {
					platform.goLeft = false;
				}
				if (pos.x > platform.rightX) {
					platform.goLeft = true;
				}
			} else if (platform.type == 5) {
				if (platform.goLeft) {
					body.setTransform(pos.x - 2 * 3 * delta, pos.y, 0);
				} else {
					body.setTransform(pos.x + 2 * 3 * delta, pos.y, 0);
				}

				if (pos.x < platform.leftX) {
					platform.goLeft = false;
				}
				if (pos.x > platform.rightX) {
					platform.goLeft = true;
				}
			}
			
			// Effects depend on the type and repeat on every overlapping frame unless a flag
			// limits them.
			if (Overlap.overlapRectangles(player.playerRec, rec)) {
				
				// A normal platform returns one life when bonus is 1; the landing sound plays only
				// below y = 6, which covers the starting platform at 5.2.
				if(platform.type==0){
					if (platform.bonus==1 && player.life < player.MAX_LIFE) {
						player.life++;
						platform.bonus--;
					}
					if (!platform.isTouch) {
						platform.isTouch = true;
						if (Preference.getSound()) {
							if (playerPos.y<6) {
								Assets.fallSound.play();
							}
						}
					}
				} else if (platform.type == 1) {
					// Costs 2 lives once per thorn platform, nothing under a shield.
					if(!platform.isHurt && !player.isShield){
						player.life -= 2;
						platform.isHurt = true;
					}	
					if (!platform.isTouch) {
						platform.isTouch = true;
						if (Preference.getSound()) {
							Assets.hurtSound.play();
						}
					}
					
				}else if (platform.type == 2){
					// After more than 0.1 s of total contact the platform is replaced by two
					// branches 1.25 units either side of its centre and removed, with i-- keeping
					// the loop index in step.
					platform.time += delta;
					if (platform.time > 0.1f) {	
						if (Preference.getSound()) {
							Assets.breakSound.play();
						}
						Branch branch1 = new Branch(world, 0, pos.x - 1.25f, pos.y);
						Branch branch2 = new Branch(world, 1, pos.x + 1.25f, pos.y);
						branches.add(branch1);
						branches.add(branch2);
						world.destroyBody(body);
						platforms.remove(platform);
						i--;

					}
					// Types 2, 4, 5, 6 and 7 give one life once per platform, tracked by isBonus.
					if (player.life<player.MAX_LIFE && !platform.isBonus) {
						player.life ++;
						platform.bonus--;
						platform.isBonus = true;
					}
					
				}else if (platform.type == 3){
					// Bounce: starts the mushroom squash, adds a life on each overlapping frame,
					// and zeroes vertical speed so the upward impulse of 10 gives the same jump
					// however fast the player fell.
					platform.isJump = true;
					platform.time = 0;
					if (Preference.getSound()) {
						Assets.jumpSound.play();
					}
					if (player.life<player.MAX_LIFE) {
						player.life ++;
					}
					Vector2 vel = playerBody.getLinearVelocity();
					Vector2 position = playerBody.getPosition();
					playerBody.setLinearVelocity(vel.x, 0);
					playerBody.applyLinearImpulse(0, 10, position.x, position.y, true);
					
					// If the bounce reaches the thorns the player loses a life, offset under a
					// shield, and the mushroom is removed.
					if (Overlap.overlapRectangles(player.playerRec, thornRec)) {
						if(player.isShield) {
							player.life ++;
						}
						player.life --;
						world.destroyBody(body);
						platforms.remove(platform);
						i--;
					}
					
				}else if (platform.type == 4){
					// Carries the player along with the platform at the same 6 units per second by
					// moving the body directly.
					if (!platform.goLeft) {
						playerBody.setTransform(playerPos.x + 2 * 3 * delta, playerPos.y, 0);
					} else {
						playerBody.setTransform(playerPos.x - 2 * 3 * delta, playerPos.y, 0);
					}
					
					if (player.life<player.MAX_LIFE && !platform.isBonus) {
						player.life ++;
						platform.bonus--;
						platform.isBonus = true;
					}
					if (!platform.isTouch) {
						platform.isTouch = true;
						if (Preference.getSound()) {
							Assets.fallSound.play();
						}
					}
				}else if (platform.type == 5){
					// Type 5 moves the player 6 units per second the way it faces: left for LEFT,
					// right for any other direction.
					if (player.direction==player.LEFT) {
						playerBody.setTransform(playerPos.x - 2 * 3 * delta, playerPos.y, 0);
					} else {
						playerBody.setTransform(playerPos.x + 2 * 3 * delta, playerPos.y, 0);
					}
					
					if (player.life<player.MAX_LIFE && !platform.isBonus) {
						player.life ++;
						platform.bonus--;
						platform.isBonus = true;
					}
					if (!platform.isTouch) {
						platform.isTouch = true;
						if (Preference.getSound()) {
							Assets.fallSound.play();
						}
					}
				}else if (platform.type == 6 || platform.type == 7){
					if(player.life<player.MAX_LIFE && !platform.isBonus){
						player.life++;
						platform.bonus--;
						platform.isBonus = true;
					}
					// Type 6 pushes left and type 7 right, by an impulse of 0.5 on each
					// overlapping frame; type 6 is drawn with the flipped arrow frames.
					if (platform.type==6) {
						playerBody.applyLinearImpulse(-0.5f, 0, 0, 0, true);
					}else {
						playerBody.applyLinearImpulse(0.5f, 0, 0, 0, true);
					}
					if (!platform.isTouch) {
						platform.isTouch = true;
						if (Preference.getSound()) {
							Assets.fallSound.play();
						}
					}
				}
				
				// renderPlayer shows idle for any emotion other than SAD or HAPPY.
				if (platform.type==0 || platform.type==2) {
					player.emotion = player.NORMAL;
				}else if (platform.type==1) {
					player.emotion = player.SAD;
				}else {
					player.emotion = player.HAPPY;
				}

				// The flag keeps its value until the player overlaps a platform of some other
				// type.
				if (platform.type == 4 || platform.type == 5) {
					player.onMovingPlatform = true;
				} else {
					player.onMovingPlatform = false;
				}
			}
			
			// This runs once per platform in the list, not once per frame, and uses the velocity
			// read before the loop.
			if (player.onMovingPlatform) {
				playerBody.setLinearVelocity(playerVel.x, playerVel.y - 0.5f * delta);
			}
			
			// x and y are the bottom left corner of the 5 unit wide platform body.
			float x = pos.x - 2.5f;
			float y = pos.y - 0.5f;

			if (platform.type == 0) {
				batch.draw(normalPlatform, x, y, 5, 1.15f);
			} else if (platform.type == 1) {
				batch.draw(thornPlatform, x, y, 5, 1.5f);
			} else if (platform.type == 2) {
				batch.draw(branchPlatform, x, y, 5, 1.5f);
			} else if (platform.type == 3) {
				// The mushroom grows at 15 units per second up to 3; after a bounce it shrinks at
				// the same rate to 2 and is ready again, so a squash from 3 to 2 takes about 0.07
				// s.
				if (!platform.isJump) {
					platform.h += 5 * 3 * delta;
					batch.draw(mushroom, x, y + 0.5f, 5, platform.h);
					if (platform.h > 3) {
						platform.h = 3;
					}
				} else {
					batch.draw(mushroom, x, y + 0.5f, 5, platform.h);
					platform.h -= 5 * 3 * delta;
					if (platform.h < 2) {
						platform.h = 2;
						platform.isJump = false;
					}

				}
				batch.draw(jumpPlatform, x, y, 5, 1);
			} else if (platform.type == 4) {
				batch.draw(movingPlatform, x, y, 5, 1.15f);
			} else if (platform.type == 5) {
				batch.draw(movingPlatform, x, y, 5, 1.15f);
			}else if (platform.type == 6) {
				batch.draw(arrowPlatformAni2.getKeyFrame(stateTime, true), x, y, 5, 1.15f);
			} else if (platform.type == 7) {
				batch.draw(arrowPlatformAni1.getKeyFrame(stateTime, true), x, y, 5, 1.15f);
			}
			
		}

		// Branches fall at 17 units per second by direct placement, tilting slowly, and are
		// removed once below the view.
		for (int i = 0; i < branches.size(); i++) {
			Branch branch = branches.get(i);
			Body body = branch.branchBody;
			Vector2 pos = body.getPosition();
			
			// The subtraction updates pos itself before it is passed on, so the body moves down by
			// 17 x delta.
			body.setTransform(pos.x,pos.y -= 17*delta,branch.angle);

			// The body angle is in radians; the batch takes degrees.
			float angle = MathUtils.radiansToDegrees * body.getAngle();

			if (branch.type == 0) {
				batch.draw(branch1, pos.x-1.075f, pos.y-0, 1.075f,0, 2.15f, 1, 1, 1, angle);
				// Type 0 drifts down toward 358 and type 1 up toward 362, one unit per second; an
				// angle on the far side of its bound is set to the bound.
				if (branch.angle > 358) {
					branch.angle -= delta;
				} else {
					branch.angle = 358;
				}
			} else {
				batch.draw(branch2, pos.x-1.4f, pos.y-0.625f, 1.4f,0.625f, 2.8f, 1.25f, 1, 1, angle);
				if (branch.angle < 362) {
					branch.angle += delta;
				} else {
					branch.angle = 362;
				}
			}

			// Below camera.y - 20 the branch has left the bottom of the view.
			if (pos.y<camera.position.y-20) {
				world.destroyBody(body);
				branches.remove(branch);
				i--;
			}
		}
		
		
	}
	
	//Particle
	ParticleEffect effect;
	/**
	 * Star bursts are copies of effect; the list is drawn by renderBox and updated by
	 * renderParticle.
	 */
	ArrayList<ParticleEffect> effects;
	
	public void createParticle() {
		effect = new ParticleEffect();
        // The effect definition is read from data/particle and its images from the data folder.
        effect.load(Gdx.files.internal("data/particle"), Gdx.files.internal("data"));
        effects = new ArrayList<ParticleEffect>();
	}
	public void renderParticle(float delta) {
        // Cached for renderBox, which draws this many effects on the next frame.
        numParticles = effects.size();
        for(int i=0;i<numParticles;i++)
        {
            effects.get(i).update(delta);
        }
	} 
	
	public void updateState(float delta) {
		// Caps a long frame, such as after a resume, at 0.1 s. At the top speed of 27 the camera
		// then moves at most 2.7 units in one frame, and each physics step covers at most 0.1 s.
		if (delta > 0.1f)
			delta = 0.1f;

		// Only GAME_RUNNING steps physics and reads movement; the other two only rebuild button
		// rectangles.
		switch (state) {
		case GAME_RUNNING:
			updateRunning(delta);
			break;
		case GAME_PAUSED:
			updatePaused();
			break;
		case GAME_OVER:
			updateOver();
			break;
		}

	}

	public void updateRunning(float delta) {
		// The pad buttons follow the camera so their rectangles stay 10 units below the view
		// centre.
		if (Preference.getControl()==1) {
			controlLeftRec.setY(camera.position.y-10);
			controlRightRec.setY(camera.position.y-10);
		}
		
		// Input
		if (Gdx.input.justTouched()) {
			// touch1 now holds the touch in world units, comparable with pauseRec.
			camera.unproject(touch1.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if(Overlap.pointInRectangle(pauseRec, touch1.x, touch1.y)){
				if (Preference.getSound()) {
					Assets.clickSound.play();
				}
				state = GAME_PAUSED;
				// 25 places the panel just right of the view; drawState slides it in.
				pauseX = 25;
				pauseExit = false;
			}
		}
		
		// Back and Escape pause just like the button, without the click sound.
		if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE)){
			state = GAME_PAUSED;
			pauseX = 25;
			pauseExit = false;
		}
		
		// Speed tiers: 6 units per second below score 20, 7 below 40, then 2 more per 20 points up
		// to 27 from 220 on. At score 45 the camera sinks 9 units per second; reaching score 20
		// takes 60 s at one point per 3 s.
		float SPEED_ADJ = 0;
		// Camera move downward
		if ((int)height<20) {
			SPEED_ADJ = 6;
		}else if ((int)height<40){
			SPEED_ADJ = 7;
		}else if ((int)height<60){
			SPEED_ADJ = 9;
		}else if ((int)height<80){
			SPEED_ADJ = 11;
		}else if ((int)height<100){
			SPEED_ADJ = 13;
		}else if ((int)height<120){
			SPEED_ADJ = 15;
		}else if ((int)height<140){
			SPEED_ADJ = 17;
		}else if ((int)height<160){
			SPEED_ADJ = 19;
		}else if ((int)height<180){
			SPEED_ADJ = 21;
		}else if ((int)height<200){
			SPEED_ADJ = 23;
		}else if ((int)height<220){
			SPEED_ADJ = 25;
		}else {
			SPEED_ADJ = 27;
		}
		camera.position.y -= (SPEED_ADJ * delta);
		height+=delta/3;

		// Physics
		world.step(delta, 1, 1);
		
		// Control setting 0 uses keys and tilt, 1 the on-screen pad.
		if (Preference.getControl()==0) {
			renderControlSensor();
		}else {
			renderControlPad();
		}
		
        // The world is stepped twice per running frame, once before control input with 1 velocity
        // and 1 position iteration and once after with 3 and 3; each step uses the full delta, so
        // simulated time advances by twice delta per frame.
        world.step(delta, 3, 3);

	}

	public void updatePaused() {
		// Rebuilt every frame at pauseX so the tappable areas track the sliding buttons drawn by
		// drawState, at the same offsets.
		resumeRec = new Rectangle(pauseX+1.5f,camera.position.y+8,4,4);
		retryRec = new Rectangle(pauseX+1.5f,camera.position.y+3,4,4);
		menuRec = new Rectangle(pauseX+1.5f,camera.position.y-2,4,4);
		controlRec = new Rectangle(pauseX+1.5f,camera.position.y-7,4,4);
		volumnRec = new Rectangle(pauseX+1.5f,camera.position.y-12,4,4);
		// Keeps the bear idle while paused.
		player.state = player.IDLE;
		
	}
	public void updateOver() {
		// Fixed positions matching the retry and menu buttons drawn by drawState.
		retryRec = new Rectangle(5,camera.position.y-16.5f,4,4);
		menuRec = new Rectangle(15,camera.position.y-16.5f,4,4);
	}

	public void drawState() {
		// The pause branch moves the panel here using the raw frame time from Gdx.graphics, not
		// the capped delta.
		batch.getProjectionMatrix().set(camera.combined);
		batch.begin();
		switch (state) {
		case GAME_RUNNING:
			break;
		case GAME_PAUSED:
			// At 40 units per second the panel takes 0.2 s to slide from 25 to 17 and 0.25 s to
			// pass 27 on the way out, at which point the game resumes.
			if(pauseExit){
				pauseX += Gdx.graphics.getDeltaTime() * 40;
			}else{
				pauseX -= Gdx.graphics.getDeltaTime() * 40;
			}
			if (pauseX<=17) {
				pauseX = 17;
			}
			if(pauseX>27){
				pauseX = 25;
				state = GAME_RUNNING;
			}
			// The dimming overlay covers the whole view.
			batch.draw(alpha, 0,camera.position.y-20, 24, 40);
			batch.draw(pauseScreen, pauseX, camera.position.y-6.475f*2,3.85f*2, 12.95f*2);
			batch.draw(resume, pauseX+1.5f,camera.position.y+8,4,4);
			batch.draw(retry, pauseX+1.5f,camera.position.y+3,4,4);
			batch.draw(menu, pauseX+1.5f,camera.position.y-2,4,4);
			if (Preference.getControl()==1) {
				batch.draw(controlPad, pauseX+1.5f,camera.position.y-7,4,4);
			}else {
				batch.draw(controlSensor, pauseX+1.5f,camera.position.y-7,4,4);
			}
			if (Preference.getSound()) {
				batch.draw(volumnOn, pauseX+1.5f,camera.position.y-12,4,4);
			}else {
				batch.draw(volumnOff, pauseX+1.5f,camera.position.y-12,4,4);
			}
			break;
		case GAME_OVER:
			// overTime grows only while this branch draws, so the digit reveal starts on the first
			// game-over frame.
			overTime += Gdx.graphics.getDeltaTime();
			batch.draw(overScreen, 0,camera.position.y - 20, 24, 40);
			batch.draw(retry, 5,camera.position.y-16.5f,4, 4);
			batch.draw(menu, 15,camera.position.y-16.5f,4, 4);
			drawScore(overTime);
			break;
		}
		batch.end();
	}
	
	//###################### Control ########################
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Converts the current touch into world units for the button tests.
		camera.unproject(touch1.set(Gdx.input.getX(), Gdx.input.getY(), 0));

		switch (state) {
		case GAME_RUNNING:
			if (Preference.getControl()==1) {
				// Pointers 0 and 1 are scaled to a 480 by 800 layout. A pointer with x under 100
				// (over 400 for right) and y between 520 and 600 from the top presses that
				// direction; these flags change only on touch-down, and touchUp clears both.
				float touch0X = (float) Gdx.input.getX(0) / Gdx.graphics.getWidth()*480;
				float touch1X = (float) Gdx.input.getX(1) / Gdx.graphics.getWidth()*480;
				float touch0Y = (float) Gdx.input.getY(0) / Gdx.graphics.getHeight() * 800;
				float touch1Y = (float) Gdx.input.getY(1) / Gdx.graphics.getHeight() * 800;
				player.left = (Gdx.input.isTouched(0) && (touch0X < 100) && (touch0Y>800-280) && (touch0Y<800-200))
						|| (Gdx.input.isTouched(1) && (touch1X < 100) && (touch1Y>800-280) && (touch1Y<800-200));

				player.right = (Gdx.input.isTouched(0) && (touch0X > 400) && (touch0Y>800-280) && (touch0Y<800-200))
						|| (Gdx.input.isTouched(1) && (touch1X > 400) && (touch1Y>800-280) && (touch1Y<800-200));


			}

			break;
		case GAME_PAUSED:
			if(Overlap.pointInRectangle(resumeRec, touch1.x, touch1.y)){
				if (Preference.getSound()) {
					Assets.clickSound.play();
				}
				// drawState slides the panel out and sets GAME_RUNNING once it passes 27.
				pauseExit = true;
            }else if(Overlap.pointInRectangle(retryRec, touch1.x, touch1.y)){
            	if (Preference.getSound()) {
					Assets.clickSound.play();
				}
            	// exit makes hide dispose this screen's world before the new screen takes over.
            	exit = true;
            	game.setScreen(new GameScreen(game));
            }else if(Overlap.pointInRectangle(menuRec, touch1.x, touch1.y)){
            	if (Preference.getSound()) {
					Assets.clickSound.play();
				}
            	exit = true;
            	game.setScreen(new MainScreen(game));
            }else if(Overlap.pointInRectangle(volumnRec, touch1.x, touch1.y)){
            	
            	// The music flag is flipped first and playback then follows it.
            	if (Preference.getMusic()) {
            		Preference.musicOff();
				}else {
					Preference.setting("musicEnabled", 1);
				}
            	
            	if (Preference.getMusic()) {
            		Assets.music.play();
				}else {
					Assets.music.pause();
				}
            	if (Preference.getSound()) {
            		Assets.clickSound.play();
				}
            	
            	// Then the sound flag is flipped; a click plays before the flip if sound was on
            	// and after it if it was off, so the tap is heard exactly once.
            	if (Preference.getSound()) {
            		Preference.soundOff();
				}else {
					Preference.setting("soundEnabled", 1);
				}
            	if (Preference.getSound()) {
            		Assets.clickSound.play();
				}
            	
            	
            }else if(Overlap.pointInRectangle(controlRec, touch1.x, touch1.y)){
            	if (Preference.getSound()) {
            		Assets.clickSound.play();
				}
            	// Switching to the pad also creates the button rectangles that updateRunning then
            	// moves each frame.
            	if (Preference.getControl()==1) {
            		Preference.setControl("Control", 0);
				}else {
            		Preference.setControl("Control", 1);
            		controlLeftRec = new Rectangle(1,camera.position.y-10,3,3);
        			controlRightRec = new Rectangle(20,camera.position.y-10,3,3);
				}
            	
            }
			break;
		case GAME_OVER:
			// drawScore paused the music when sound was on; it is restarted here on the same
			// condition.
			if(Overlap.pointInRectangle(retryRec, touch1.x, touch1.y)){
				if (Preference.getSound()) {
					Assets.clickSound.play();
					Assets.music.play();
				}
            	exit = true;
            	game.setScreen(new GameScreen(game));
            }else if(Overlap.pointInRectangle(menuRec, touch1.x, touch1.y)){
            	if (Preference.getSound()) {
					Assets.clickSound.play();
					Assets.music.play();
				}
            	exit = true;
            	game.setScreen(new MainScreen(game));
            }
			break;
		}

		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// Any released pointer clears all three flags, even with another finger still down.
		player.jump = false;
		
		player.left = false;
		player.right = false;
		return false;
	}

	/**
	 * Drawn inside render's batch pass: the thorn band at thornBody, MAX_LIFE empty hearts 1.5
	 * units apart, full hearts over the first life of them, and the pad arrows in pad mode unless
	 * the game is over.
	 */
	public void drawTop() {
		batch.draw(thorn,thornBody.getPosition().x-12,thornBody.getPosition().y-1.25f,24,2.5f);
		
		float x = 0.5f;
		for (int i=0;i<player.MAX_LIFE;i++) {
			batch.draw(heartEmpty, x,camera.position.y+12,1.475f, 1.175f);
			x+=1.5f;
		}
		x = 0.5f;
		// A life of zero or below draws no full hearts.
		for (int i=0;i<player.life;i++) {
			batch.draw(heartFull, x,camera.position.y+12,1.475f, 1.175f);
			x+=1.5f;
		}
		if (Preference.getControl()==1 && state!=GAME_OVER) {
			batch.draw(controlLeft, 1,camera.position.y-10,4,4);
			batch.draw(controlRight, 19,camera.position.y-10,4,4);
		}
	}
	
	public void drawFonts(){
		// Pixel coordinates of a 480 by 800 layout, with the score near the top left.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, 480, 800);
		batch.begin();
		font.draw(batch, "Score:"+(int)height, 10, 725);
		batch.end();
	}
	
	/**
	 * On the first call the music pauses and the completion sound plays if sound is on; then the
	 * hundreds, tens and units digits of the score appear at 0.35, 0.7 and 1.05 s, each with one
	 * star sound. A score of 237.9 shows 2, 3 and 7.
	 */
	public void drawScore(float overTime){
		
		if (star0) {
			star0 = false;
			if (Preference.getSound()) {
				Assets.music.pause();
				Assets.completeSound.play();
			}
		}
		
		if (overTime>=0.35f) {
			if (star1) {
				star1 = false;
				if (Preference.getSound()) {
					Assets.starSound.play();
				}
			}
			// From 1000 on this digit is 10 or more and drawNumber draws nothing for it.
			drawNumber((int)height/100,4.75f,camera.position.y-5.5f);
		}
		if (overTime>=0.7f) {
			if (star2) {
				star2 = false;
				if (Preference.getSound()) {
					Assets.starSound.play();
				}
			}
			drawNumber((int)height/10%10,9.75f,camera.position.y-5.5f);
		}
		if (overTime>=1.05f) {
			if (star3) {
				star3 = false;
				if (Preference.getSound()) {
					Assets.starSound.play();
				}
			}
			drawNumber((int)height%10,14.75f,camera.position.y-5.5f);
		}
		
	}
	
	/**
	 * Draws one 4.5 by 5.5 unit digit image; the score digits sit 5 units apart. Values outside 0
	 * to 9 draw nothing.
	 */
	public void drawNumber(int number,float x,float y){
		float w = 4.5f;
		float h = 5.5f;
		switch (number) {
		case 0:
			batch.draw(number0, x,y,w, h);
			break;
		case 1:
			batch.draw(number1, x,y,w, h);
			break;
		case 2:
			batch.draw(number2, x,y,w, h);
			break;
		case 3:
			batch.draw(number3, x,y,w, h);
			break;
		case 4:
			batch.draw(number4, x,y,w, h);
			break;
		case 5:
			batch.draw(number5, x,y,w, h);
			break;
		case 6:
			batch.draw(number6, x,y,w, h);
			break;
		case 7:
			batch.draw(number7, x,y,w, h);
			break;
		case 8:
			batch.draw(number8, x,y,w, h);
			break;
		case 9:
			batch.draw(number9, x,y,w, h);
			break;
		}
		
	}

	@Override
	public void pause() {
		// Called when the app loses focus; only a running game is paused, with the panel starting
		// off screen so it slides in.
		if (state==GAME_RUNNING) {
			state = GAME_PAUSED;
			pauseX = 25;
			pauseExit = false;
		}
	}
	
	@Override
	public void hide() {
		// Destroys every body in the world, then disposes the particle template and the screen
		// that game.getScreen() returns.
		world.clearForces();
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		Iterator<Body> iter = bodies.iterator();
		while (iter.hasNext()) {
			Body body = iter.next();
			if(body != null) {
				world.destroyBody(body);
			}
		}
		// The world is disposed when leaving for the menu or a retry.
		if (exit) {
			world.dispose();
		}	
		effect.dispose();
		game.getScreen().dispose();
	}
	
	
	
	public void loadTexture() {
		// Wraps each asset from LoadingScreen.manager in a region and gives every texture linear
		// filtering; the font is scaled to 0.7.
		background = new TextureRegion(LoadingScreen.manager.get("data/background.png", Texture.class));
		pauseScreen = new TextureRegion(LoadingScreen.manager.get("data/pauseScreen.png", Texture.class));
		overScreen = new TextureRegion(LoadingScreen.manager.get("data/overScreen.png", Texture.class));
		alpha = new TextureRegion(LoadingScreen.manager.get("data/alpha.png", Texture.class));
		normalPlatform = new TextureRegion(LoadingScreen.manager.get("data/normalPlatform.png", Texture.class));
		thornPlatform = new TextureRegion(LoadingScreen.manager.get("data/thornPlatform.png", Texture.class));
		branchPlatform = new TextureRegion(LoadingScreen.manager.get("data/branchPlatform.png", Texture.class));
		movingPlatform = new TextureRegion(LoadingScreen.manager.get("data/movingPlatform.png", Texture.class));
		arrowPlatform1 = new TextureRegion(LoadingScreen.manager.get("data/arrowPlatform1.png", Texture.class));
		arrowPlatform2 = new TextureRegion(LoadingScreen.manager.get("data/arrowPlatform2.png", Texture.class));
		arrowPlatform3 = new TextureRegion(LoadingScreen.manager.get("data/arrowPlatform3.png", Texture.class));
		// Arrow regions 4 to 6 are new regions over the same textures as 1 to 3, flipped
		// horizontally while the originals stay unflipped; they form the leftward animation.
		arrowPlatform4 = new TextureRegion(LoadingScreen.manager.get("data/arrowPlatform1.png", Texture.class));
		arrowPlatform4.flip(true, false);
		arrowPlatform5 = new TextureRegion(LoadingScreen.manager.get("data/arrowPlatform2.png", Texture.class));
		arrowPlatform5.flip(true, false);
		arrowPlatform6 = new TextureRegion(LoadingScreen.manager.get("data/arrowPlatform3.png", Texture.class));
		arrowPlatform6.flip(true, false);
		// Each animation shows three frames at 0.2 s each; renderPlatform loops them with
		// stateTime.
		arrowPlatformAni1 = new Animation(0.2f, arrowPlatform1,arrowPlatform2,arrowPlatform3) ;
		arrowPlatformAni2 = new Animation(0.2f, arrowPlatform4,arrowPlatform5,arrowPlatform6) ;
		jumpPlatform = new TextureRegion(LoadingScreen.manager.get("data/jumpPlatform.png", Texture.class));
		mushroom = new TextureRegion(LoadingScreen.manager.get("data/mushroom.png", Texture.class));
		resume = new TextureRegion(LoadingScreen.manager.get("data/buttonResume.png", Texture.class));
		retry = new TextureRegion(LoadingScreen.manager.get("data/buttonRetry.png", Texture.class));
		menu = new TextureRegion(LoadingScreen.manager.get("data/buttonMenu.png", Texture.class));
		pause = new TextureRegion(LoadingScreen.manager.get("data/buttonPause.png", Texture.class));
		volumnOn = new TextureRegion(LoadingScreen.manager.get("data/buttonVolumnOn.png", Texture.class));
		volumnOff = new TextureRegion(LoadingScreen.manager.get("data/buttonVolumnOff.png", Texture.class));
		controlPad = new TextureRegion(LoadingScreen.manager.get("data/buttonPad.png", Texture.class));
		controlSensor = new TextureRegion(LoadingScreen.manager.get("data/buttonSensor.png", Texture.class));
		// controlLeft is a flipped region and controlRight the plain one over the same texture.
		controlLeft = new TextureRegion(LoadingScreen.manager.get("data/control.png", Texture.class));
		controlLeft.flip(true, false);
		controlRight = new TextureRegion(LoadingScreen.manager.get("data/control.png", Texture.class));
		number0 = new TextureRegion(LoadingScreen.manager.get("data/0.png", Texture.class));
		number1 = new TextureRegion(LoadingScreen.manager.get("data/1.png", Texture.class));
		number2 = new TextureRegion(LoadingScreen.manager.get("data/2.png", Texture.class));
		number3 = new TextureRegion(LoadingScreen.manager.get("data/3.png", Texture.class));
		number4 = new TextureRegion(LoadingScreen.manager.get("data/4.png", Texture.class));
		number5 = new TextureRegion(LoadingScreen.manager.get("data/5.png", Texture.class));
		number6 = new TextureRegion(LoadingScreen.manager.get("data/6.png", Texture.class));
		number7 = new TextureRegion(LoadingScreen.manager.get("data/7.png", Texture.class));
		number8 = new TextureRegion(LoadingScreen.manager.get("data/8.png", Texture.class));
		number9 = new TextureRegion(LoadingScreen.manager.get("data/9.png", Texture.class));
		thorn = new TextureRegion(LoadingScreen.manager.get("data/thorn.png", Texture.class));
		heartFull = new TextureRegion(LoadingScreen.manager.get("data/heartFull.png", Texture.class));
		heartEmpty = new TextureRegion(LoadingScreen.manager.get("data/heartEmpty.png", Texture.class));
		branch1 = new TextureRegion(LoadingScreen.manager.get("data/branch1.png", Texture.class));
		branch2 = new TextureRegion(LoadingScreen.manager.get("data/branch2.png", Texture.class));
		candy = new TextureRegion(LoadingScreen.manager.get("data/candy.png", Texture.class));
		shield1 = new TextureRegion(LoadingScreen.manager.get("data/shield1.png", Texture.class));
		shield2 = new TextureRegion(LoadingScreen.manager.get("data/shield2.png", Texture.class));
		
		background.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 pauseScreen.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 overScreen.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 alpha.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 normalPlatform.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 thornPlatform.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 branchPlatform.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 movingPlatform.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 arrowPlatform1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 arrowPlatform2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 arrowPlatform3.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 arrowPlatform4.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 arrowPlatform5.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 arrowPlatform6.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 jumpPlatform.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 mushroom.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 resume.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 retry.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 menu.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 pause.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 volumnOn.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 volumnOff.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 controlPad.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 controlSensor.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear); 
		 controlLeft.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear); 
		 controlRight.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear); 
		 number0.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 number1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 number2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 number3.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 number4.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 number5.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 number6.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 number7.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 number8.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 number9.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 thorn.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 heartFull.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 heartEmpty.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 branch1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 branch2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 candy.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 shield1.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 shield2.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		 
		
		 
		font = LoadingScreen.manager.get("data/font.fnt", BitmapFont.class);
		font.getData().setScale(0.7f);
		font.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}
	
	//control
	//for keys and accelerometer
	public void renderControlSensor() {
		// Tilt and arrow-key movement: the left key or an accelerometer x above 1.5 pushes left,
		// the right key or below -1.5 pushes right.
		Body playerBody = player.playerBody;
		Vector2 vel = playerBody.getLinearVelocity();
        Vector2 pos = playerBody.getPosition();
        
        // grounded
		boolean grounded = isPlayerGrounded(Gdx.graphics.getDeltaTime());
			
		// For 100 ms (100,000,000 ns) after last touching ground the player still counts as
		// grounded.
		if(grounded)
			lastGroundTime = TimeUtils.nanoTime();
		else {
			if(TimeUtils.nanoTime()-lastGroundTime<100000000)
				grounded = true;
		}
		
		// setting maximum velocity
		if(Math.abs(vel.x)>MAX_VELOCITY) {
			// Clamps horizontal speed to plus or minus 6 while keeping vertical speed.
			vel.x = Math.signum(vel.x)*MAX_VELOCITY;
			playerBody.setLinearVelocity(vel.x, vel.y);
		}
		
		// With no input, horizontal speed decays by 10% per call and the bear faces front.
		if (!Gdx.input.isKeyPressed(Keys.LEFT) && !(Gdx.input.getAccelerometerX()>1.5f) && !Gdx.input.isKeyPressed(Keys.RIGHT) && !(Gdx.input.getAccelerometerX()<-1.5f)) {
			stillTime += Gdx.graphics.getDeltaTime();
			
			playerBody.setLinearVelocity(vel.x*0.9f, vel.y);
			
			player.state = player.IDLE;
			player.direction = player.FRONT;
		}else {
			stillTime = 0;
		}
		
        //not grounded
        if(!grounded) {
        	// In the air the fixture has no friction; on the ground it gets 1000 after 0.2 s
        	// without input to stop sliding, otherwise 0.2.
        	player.state = player.JUMP;
        	player.playerPhysicsFixture.setFriction(0);
        } else {
        	if (!Gdx.input.isKeyPressed(Keys.LEFT) && !(Gdx.input.getAccelerometerX()>1.5f) && !Gdx.input.isKeyPressed(Keys.RIGHT) && !(Gdx.input.getAccelerometerX()<-1.5f) && stillTime>0.2) {
        		player.state = player.IDLE;
        		player.playerPhysicsFixture.setFriction(1000);
            }else {
            	player.playerPhysicsFixture.setFriction(0.2f);
			}
        	
        	
        	// On a MovingPlatform whose dist is 0 the player is pushed down with an impulse of 24
        	// each call.
        	if(groundedPlatform!=null) {
                if(groundedPlatform instanceof MovingPlatform) {
                	if(groundedPlatform.dist==0) {
                		player.playerBody.applyLinearImpulse(0, -MAX_VELOCITY*4.0f, pos.x, pos.y, true);
                	}
                }
        	}
        }
        
      //run
    	Array<Contact> contacts = world.getContactList();
    	// Box2D mixes fixture friction into a contact when the contact begins, so existing
    	// contacts are reset to pick up the value just set.
    	for(int i=0;i<world.getContactCount();i++) {
    		Contact contact = contacts.get(i);
    		contact.resetFriction();
    	}
    	
    	// An impulse of 1 per call while below the speed limit; this later state assignment wins,
    	// so input overrides the idle and jump states set above.
    	if((Gdx.input.isKeyPressed(Keys.LEFT)||(Gdx.input.getAccelerometerX()>1.5f)) && vel.x > -MAX_VELOCITY) {
    		player.playerBody.applyLinearImpulse(-1, 0, pos.x, pos.y, true);
    		player.state = player.WALK;
    		player.direction = player.LEFT;
    	}
    	
    	if((Gdx.input.isKeyPressed(Keys.RIGHT)||(Gdx.input.getAccelerometerX()<-1.5f)) && vel.x < MAX_VELOCITY) {
    		player.playerBody.applyLinearImpulse(1, 0, pos.x, pos.y, true);
    		player.state = player.WALK;
    		player.direction = player.RIGHT;
    	}
    	// Both keys at once stop horizontal motion and hold the bear in place.
    	if(Gdx.input.isKeyPressed(Keys.LEFT) && Gdx.input.isKeyPressed(Keys.RIGHT)) {
    		player.playerBody.setLinearVelocity(0,player.playerBody.getLinearVelocity().y);
    		player.playerPhysicsFixture.setFriction(1000);
			player.state = player.IDLE;
		}
	}
	
	//for TouchButton
	public void renderControlPad() {

		// Works like renderControlSensor, but input comes from the keys or the pad flags set by
		// touchDown, and friction rises to 1000 as soon as input stops rather than after 0.2 s.
		Body playerBody = player.playerBody;
		Vector2 vel = playerBody.getLinearVelocity();
        Vector2 pos = playerBody.getPosition();
        
        // grounded
		boolean grounded = isPlayerGrounded(Gdx.graphics.getDeltaTime());
		
		if(grounded) {
			lastGroundTime = TimeUtils.nanoTime();
		}else {
			if(TimeUtils.nanoTime()-lastGroundTime<100000000)
				grounded = true;
		}
		
		// setting maximum velocity
		if(Math.abs(vel.x)>MAX_VELOCITY) {
			vel.x = Math.signum(vel.x)*MAX_VELOCITY;
			playerBody.setLinearVelocity(vel.x, vel.y);
		}
		
		
		if (!Gdx.input.isKeyPressed(Keys.LEFT) && !player.left && !Gdx.input.isKeyPressed(Keys.RIGHT) && !player.right) {
			stillTime += Gdx.graphics.getDeltaTime();
			
			playerBody.setLinearVelocity(vel.x*0.9f, vel.y);
			
			player.state = player.IDLE;
			player.direction = player.FRONT;
		}else {
			stillTime = 0;
		}
		
        //not grounded
        if(!grounded) {
        	player.state = player.JUMP;
        	player.playerPhysicsFixture.setFriction(0);
        } else {
        	if (!Gdx.input.isKeyPressed(Keys.LEFT) && !player.left && !Gdx.input.isKeyPressed(Keys.RIGHT) && !player.right) {
        		player.playerPhysicsFixture.setFriction(1000);
        		player.state = player.IDLE;
        		player.direction = player.FRONT;
        	}else {
            	player.playerPhysicsFixture.setFriction(0.2f);
			}
        	
        	
        	if(groundedPlatform!=null) {
                if(groundedPlatform instanceof MovingPlatform) {
                	if(groundedPlatform.dist==0) {
                		player.playerBody.applyLinearImpulse(0, -MAX_VELOCITY*4.0f, pos.x, pos.y, true);
                	}
                }
        	}
        }
        
      //run
    	Array<Contact> contacts = world.getContactList();
    	for(int i=0;i<world.getContactCount();i++) {
    		Contact contact = contacts.get(i);
    		contact.resetFriction();
    	}
    	
    	if((Gdx.input.isKeyPressed(Keys.LEFT)||player.left) && vel.x > -MAX_VELOCITY) {
    		player.playerBody.applyLinearImpulse(-1, 0, pos.x, pos.y, true);
    		player.state = player.WALK;
    		player.direction = player.LEFT;
    	}
    	
    	if((Gdx.input.isKeyPressed(Keys.RIGHT)||player.right) && vel.x < MAX_VELOCITY) {
    		player.playerBody.applyLinearImpulse(1, 0, pos.x, pos.y, true);
    		player.state = player.WALK;
    		player.direction = player.RIGHT;
    	}
    	
		if ((Gdx.input.isKeyPressed(Keys.LEFT) || player.left)
				&& (Gdx.input.isKeyPressed(Keys.RIGHT) || player.right)) {
    		player.playerBody.setLinearVelocity(0,player.playerBody.getLinearVelocity().y);
    		player.playerPhysicsFixture.setFriction(1000);
			player.state = player.IDLE;
		}
	    
	}

	/**
	 * Returns true on the first touching contact of the player's fixture whose contact points all
	 * lie below the body origin; a contact with no points also passes. groundedPlatform is cleared
	 * first and set only for fixtures with user data "p".
	 */
	public boolean isPlayerGrounded(float dt) {
		groundedPlatform = null;
		Array<Contact> contacts = world.getContactList();
			for(int i=0;i<contacts.size;i++) {
				Contact contact = contacts.get(i);
				
				if(contact.isTouching() && (contact.getFixtureA() == player.playerPhysicsFixture || contact.getFixtureB() == player.playerPhysicsFixture)) {
					Vector2 pos = player.playerBody.getPosition();
					WorldManifold manifold = contact.getWorldManifold();
					boolean below = true;
					for(int j=0;j<manifold.getNumberOfContactPoints();j++) {
						below&=(manifold.getPoints()[j].y < pos.y);
					}
						
					if(below) {
							 
						if(contact.getFixtureA().getUserData() != null && contact.getFixtureA().getUserData().equals("p"))
							 groundedPlatform = (MovingPlatform) contact.getFixtureA().getBody().getUserData();
							 
						if(contact.getFixtureB().getUserData() != null && contact.getFixtureB().getUserData().equals("p"))
							groundedPlatform = (MovingPlatform) contact.getFixtureB().getBody().getUserData();
						return true;
							 
					}
				}
			}
		return false;
	}

	public Body createBody(BodyType bodyType, float x, float y, float width, float height) {
		// width and height are half extents, so the box is twice that size, with density 0.
		BodyDef def = new BodyDef();
		def.type = bodyType;
		Body pBody = world.createBody(def);
		pBody.setTransform(x, y, 0);

		PolygonShape poly = new PolygonShape();
		poly.setAsBox(width, height);
		pBody.createFixture(poly, 0.0f);
		// The fixture keeps its own copy of the shape, so the shape can be freed here.
		poly.dispose();

		return pBody;
	}
	
	
	
}
