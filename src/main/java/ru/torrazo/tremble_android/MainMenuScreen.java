/*
 * Draws and drives the main menu: five tabs along the top choose which pane is drawn and which
 * touch handler runs, while birds fly across a desert backdrop. Each frame polls the first pointer
 * and converts it into the 1280x800 camera space held in touchPoint. The pane handlers then set
 * the pressed flags of buttons under that point. When the finger lifts, touchUp acts only on
 * buttons that are still pressed and still contain that stored point, then clears their flags.
 * Settings holds all persistent state. Play buttons and the level check in render hand control to
 * other screens.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ru.torrazo.framework.OverlapTester;

/**
 * Registers itself as the input processor so that touchUp receives releases, while pressing is
 * detected by polling in update.
 */
public class MainMenuScreen implements Screen, InputProcessor {
	final Tremble game;
	OrthographicCamera camera;
	List<Bird> birds;
	Button[] panel;
	Button[] skills;
	/**
	 * Last touched position in camera units; touchUp reuses it instead of its own screen
	 * arguments, so a release counts where the finger was last seen while down.
	 */
	Vector3 touchPoint;
	Button playNormal, playTime, playSurvival, playHardcore, sound;
	Button firstWorm, secondWorm, thirdWorm;
	float birdTime = 0;
	float newBirdTime;
	Random random = new Random();
	/**
	 * Index of the open tab, 0 to 4; -1 shows the title pane with no tab highlighted.
	 */
	int selected = -1;
	
	/**
	 * Rank title per level: index 0 is unused and levels 28 and up are clamped to index 28 by
	 * renderSkills, so level 5 reads WORM and level 40 reads the last entry.
	 */
	String[] rank = {"", "SLUG", "EARTHWORM", "EARTHWORM", "WORM", "WORM",
			"WORM", "BIG WORM", "BIG WORM", "BIG WORM",
			"VERY BIG WORM", "VERY BIG WORM", "VERY BIG WORM", "BIG PROBLEM", "BIG PROBLEM",
			"BIG PROBLEM", "MONSTER", "MONSTER", "MONSTER", "DESTROYER",
			"DESTROYER", "DESTROYER", "DESTROYER", "WORLD EATER", "WORLD EATER",
			"WORLD EATER", "WORLD EATER", "WORLD EATER", "SHAI-HULUD"};
	
	public MainMenuScreen(final Tremble game) {
		this.game = game;
		Gdx.input.setInputProcessor(this);
		camera = new OrthographicCamera();
		camera.setToOrtho(false, 1280, 800);
		birds = new ArrayList<Bird>();
		// Seeds five birds at random x 0..1279, height 200..599, type 0 or 1 and random direction,
		// so the sky is not empty before the spawn timer runs.
		for (int i = 0; i < 5; i++) {
			birds.add(new Bird(random.nextInt(1280), 200 + random.nextInt(400), random.nextInt(2), random.nextBoolean()));
		}
		panel = new Button[5];
		// Five 256-wide tabs exactly fill the 1280 width at the top, spanning y 640 to 800.
		for (int i = 0; i < 5; i++) {
			panel[i] = new Button(i*256, 640, 256, 160);
		}
		skills = new Button[4];
		for (int i = 0; i < 4; i++) {
			// Step is 150 width plus a 100 gap, giving x positions 180, 430, 680 and 930.
			skills[i] = new Button(180 + i * 150 + i * 100, 220, 150, 150);
		}
		touchPoint = new Vector3();
		playNormal = new Button(100, 440, 400, 160);
		playTime = new Button(600, 440, 400, 160);
		playSurvival = new Button(100, 100, 400, 160);
		playHardcore = new Button(600, 100, 400, 160);
		sound = new Button(512, 272, 256, 256);
		firstWorm = new Button(60, 70, 300, 160);
		secondWorm = new Button(460, 70, 300, 160);
		thirdWorm = new Button(880, 70, 300, 160);
	}

	/**
	 * Drawing precedes update, so a press registered this frame appears pressed on the next frame.
	 */
	@Override
	public void render(float delta) {
		draw();
		update(delta);
		// Once level reaches 4 without a rating, the menu is replaced; this is checked after the
		// frame has been drawn and updated.
		if (!Settings.rated && Settings.level >= 4) {
			game.setScreen(new RateScreen(game));
		}
	}
	
	private void draw() {
		Gdx.gl.glClearColor(0, 0, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		
		renderBackground();
		renderPanel();
		
		// Each pane has its own draw method; the stats pane and the title pane have no touch
		// handler in update.
		switch(selected) {
		case -1: {
			game.batch.draw(Assets.TrembleInfinite, 94, 200, 1092, 322);
			Assets.font.setScale(1);
			Assets.font.draw(game.batch, "A GAME BY ALEX SAMPLE", 240, 175);
			Assets.font.setScale(0.6f);
			Assets.font.draw(game.batch, "THANKS TO JORDAN EXAMPLE AND MUSIC.EXAMPLE", 10, 35);
		}
		break;
		
		case 0: {
			renderPlay();
		}
		break;	
		
		case 1: {
			renderStats();
		}
		break;		
		
		case 2: {
			renderSkills();
		}
		break;
		
		case 3: {
			renderWorm();
		}
		break;
		
		case 4: {
			renderOptions();
		}
		break;
		}
		
		game.batch.end();			
	}

	private void update(float deltaTime) {
		// Escape is polled, so holding it exits on the next frame even though keyDown ignores
		// keys.
		if (Gdx.input.isKeyPressed(Keys.ESCAPE)) {
			Gdx.app.exit();
		}
		
		// Only pointer 0 is read, and pressed flags are reapplied on every frame the finger stays
		// down.
		if (Gdx.input.isTouched(0)) {
			touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0), 0);
			// Unprojecting flips the screen's downward y into camera coordinates so hit tests
			// match the drawn layout.
			camera.unproject(touchPoint);
			// The tab bar is hit-tested before the pane, so a touch on a tab switches panes
			// immediately.
			updatePanel();
			
			switch(selected) {
			case 0: {
				updatePlay();
			}
			break;
			
			case 2: {
				updateSkills();
			}
			break;
			
			case 3: {
				updateWorm();
			}
			break;
			
			case 4: {
				if (OverlapTester.pointInRectangle(sound.bounds, touchPoint))
					sound.pressed = true;
			}
			break;
			}
		}
		updateBirds(deltaTime);                
	}
	
	private void renderStats() {
		game.batch.draw(Assets.alpha, 10, 10, 1260, 620);
		Assets.font.setScale(0.9f);
		Assets.font.draw(game.batch, "KILLED: " + Integer.toString(Settings.killed), 40, 610);
		Assets.font.draw(game.batch, "KILLED ANIMALS: " + Integer.toString(Settings.killedAnimals), 40, 530);
		Assets.font.draw(game.batch, "KILLED ARMY: " + Integer.toString(Settings.killedArmy), 40, 450);
		Assets.font.draw(game.batch, "DESTROYED MACHINES: " + Integer.toString(Settings.killedTanks), 40, 370);
		Assets.font.draw(game.batch, "DESTROYED PLANES: " + Integer.toString(Settings.killedPlanes), 40, 290);
		Assets.font.draw(game.batch, "KILLED BIRDS: " + Integer.toString(Settings.killedBirds), 40, 210);
		Assets.font.draw(game.batch, "TOTAL DAMAGE: " + Integer.toString(Settings.gotDamage), 40, 130);
		Assets.font.draw(game.batch, "TOTAL SCORE: " + Integer.toString(Settings.totalScore), 40, 55);
	}
	
	/**
	 * Marks a worm button pressed while held; whether it is unlocked is checked later, in touchUp.
	 */
	private void updateWorm() {
		if (OverlapTester.pointInRectangle(firstWorm.bounds, touchPoint))
			firstWorm.pressed = true;		
		if (OverlapTester.pointInRectangle(secondWorm.bounds, touchPoint))
			secondWorm.pressed = true;		
		if (OverlapTester.pointInRectangle(thirdWorm.bounds, touchPoint))
			thirdWorm.pressed = true;		
	}	
	
	private void renderWorm() {
		game.batch.draw(Assets.alpha, 10, 10, 1260, 620);
		Assets.font.setScale(0.8f);
		game.batch.draw(firstWorm.pressed ? Assets.buttonPressed : Assets.buttonUnPressed, firstWorm.x, firstWorm.y, firstWorm.bounds.width, firstWorm.bounds.height);
		// SELECTED marks the button that matches the stored wormType, 0 to 2 in button order.
		Assets.font.draw(game.batch, Settings.wormType == 0 ? "SELECTED" : "SELECT", firstWorm.x + 20, firstWorm.y + 100);
		// The LEVEL captions match the unlock checks in touchUp: the first worm is always
		// available, the second needs level 7, the third level 21.
		Assets.font.draw(game.batch, "LEVEL 1", firstWorm.x + 20, firstWorm.y - 20);
		// Key frame 0 shows a still pose of each worm type above its button.
		game.batch.draw(Assets.chew_anim[0].getKeyFrame(0), firstWorm.x + 80, firstWorm.y + 250, 128, 192);	
		
		game.batch.draw(secondWorm.pressed ? Assets.buttonPressed : Assets.buttonUnPressed, secondWorm.x, secondWorm.y, secondWorm.bounds.width, secondWorm.bounds.height);
		Assets.font.draw(game.batch, Settings.wormType == 1 ? "SELECTED" : "SELECT", secondWorm.x + 20, secondWorm.y + 100);
		Assets.font.draw(game.batch, "LEVEL 7", secondWorm.x + 20, secondWorm.y - 20);
		game.batch.draw(Assets.chew_anim[1].getKeyFrame(0), secondWorm.x + 80, secondWorm.y + 250, 128, 192);
		
		game.batch.draw(thirdWorm.pressed ? Assets.buttonPressed : Assets.buttonUnPressed, thirdWorm.x, thirdWorm.y, thirdWorm.bounds.width, thirdWorm.bounds.height);
		Assets.font.draw(game.batch, Settings.wormType == 2 ? "SELECTED" : "SELECT", thirdWorm.x + 20, thirdWorm.y + 100);
		Assets.font.draw(game.batch, "LEVEL 21", thirdWorm.x + 20, thirdWorm.y - 20);
		game.batch.draw(Assets.chew_anim[2].getKeyFrame(0), thirdWorm.x + 80, thirdWorm.y + 250, 128, 192);		
	}		
	
	private void updateSkills() {
		for (Button b : skills) {
			if (OverlapTester.pointInRectangle(b.bounds, touchPoint))
				b.pressed = true;						
		}
	}
	
	private void renderSkills() {
		game.batch.draw(Assets.alpha, 10, 10, 1260, 620);
		Assets.font.setScale(1.3f);
		Assets.font.draw(game.batch, "LEVEL:", 80, 610);
		Assets.font.draw(game.batch, Integer.toString(Settings.level), 400, 610);
		Assets.font.draw(game.batch, Settings.level < 28 ? rank[Settings.level] : rank[28] , 520, 610);
		// Experience bar: 1180 units represent a full level and the extra 1 keeps a sliver
		// visible; with nextLevel 100 and experience 50 the width is 1 + 11.8 * 50 = 591.
		game.batch.draw(Assets.white, 50, 480, 1 + 1180.0f / Settings.nextLevel * Settings.experience, 42);
		Assets.font.draw(game.batch, "SKILL POINTS:", 80, 450);
		Assets.font.draw(game.batch, Integer.toString(Settings.skillPoints), 730, 450);
		Assets.font.setScale(1);
		
		game.batch.draw(skills[0].pressed ? Assets.upPressed : Assets.upUnPressed, skills[0].x, skills[0].y, skills[0].bounds.width, skills[0].bounds.height);
		Assets.font.draw(game.batch, "SPEED", skills[0].x - 20, 200);
		game.batch.draw(skills[1].pressed ? Assets.buttonPressed : Assets.buttonUnPressed, skills[1].x, skills[1].y, skills[1].bounds.width, skills[1].bounds.height);
		game.batch.draw(Assets.heart, skills[1].x + 25, 245, 100, 100);
		Assets.font.draw(game.batch, "HEALTH", skills[1].x - 30, 200);
		game.batch.draw(skills[2].pressed ? Assets.buttonPressed : Assets.buttonUnPressed, skills[2].x, skills[2].y, skills[2].bounds.width, skills[2].bounds.height);
		game.batch.draw(Assets.chew_anim[0].getKeyFrame(0), skills[2].x + 35, 245, 75, 100);
		Assets.font.draw(game.batch, "SIZE", skills[2].x, 200);
		game.batch.draw(skills[3].pressed ? Assets.buttonPressed : Assets.buttonUnPressed, skills[3].x, skills[3].y, skills[3].bounds.width, skills[3].bounds.height);
		game.batch.draw(Assets.plus, skills[3].x + 25, 245, 100, 100);
		Assets.font.draw(game.batch, "REGEN", skills[3].x - 20, 200);
		
		// The green fill is 28.5 units per point; touchUp caps each stat at 7, and 7 * 28.5 =
		// 199.5 stays inside the 200-wide skill_bar frame drawn over it.
		for (int i = 0; i < 4; i++) {
			switch(i) {
				case 0: {
					game.batch.draw(Assets.green, skills[0].x - 20, 60, Settings.max_speed * 28.5f, 80);
				}
				break;
				case 1: {
					game.batch.draw(Assets.green, skills[1].x - 20, 60, Settings.max_health * 28.5f, 80);
				}
				break;
				case 2: {
					game.batch.draw(Assets.green, skills[2].x - 20, 60, Settings.size * 28.5f, 80);
				}
				break;
				case 3: {
					game.batch.draw(Assets.green, skills[3].x - 20, 60, Settings.regen * 28.5f, 80);
				}
				break;
			}
			game.batch.draw(Assets.skill_bar, skills[i].x - 20, 60, 200, 80);
		}
	}
	
	private void renderOptions() {
		// The icon shows the current setting; the toggle itself happens in touchUp.
		game.batch.draw(Settings.sound ? Assets.soundEnabled : Assets.soundDisabled, sound.x, sound.y, sound.bounds.width, sound.bounds.height);
	}
	
	private void updatePlay() {
		if (OverlapTester.pointInRectangle(playNormal.bounds, touchPoint))
			playNormal.pressed = true;		
		if (OverlapTester.pointInRectangle(playTime.bounds, touchPoint))
			playTime.pressed = true;		
		if (OverlapTester.pointInRectangle(playSurvival.bounds, touchPoint))
			playSurvival.pressed = true;		
		if (OverlapTester.pointInRectangle(playHardcore.bounds, touchPoint))
			playHardcore.pressed = true;	
	}
	
	private void renderPlay() {
		Assets.font.setScale(1.3f);
		game.batch.draw(playNormal.pressed ? Assets.buttonPressed : Assets.buttonUnPressed, playNormal.x, playNormal.y, playNormal.bounds.width, playNormal.bounds.height);
		Assets.font.draw(game.batch, "NORMAL", playNormal.x + 30, playNormal.y + 110);
		// Best scores sit 10 units below the top row's bottom edge, under their buttons.
		Assets.font.draw(game.batch, Integer.toString(Settings.highNormal), playNormal.x + 10, playTime.y - 10);		
		game.batch.draw(playTime.pressed ? Assets.buttonPressed : Assets.buttonUnPressed, playTime.x, playTime.y, playTime.bounds.width, playTime.bounds.height);		
		Assets.font.draw(game.batch, "TIME", playTime.x + 30, playNormal.y + 110);
		Assets.font.draw(game.batch, Integer.toString(Settings.highTime), playTime.x + 10, playTime.y - 10);		
		game.batch.draw(playSurvival.pressed ? Assets.buttonPressed : Assets.buttonUnPressed, playSurvival.x, playSurvival.y, playSurvival.bounds.width, playSurvival.bounds.height);
		Assets.font.setScale(1);
		Assets.font.draw(game.batch, "SURVIAL", playSurvival.x + 30, playSurvival.y + 110);
		Assets.font.draw(game.batch, Integer.toString(Settings.highSurvival), playSurvival.x + 10, playSurvival.y - 10);	
		game.batch.draw(playHardcore.pressed ? Assets.buttonPressed : Assets.buttonUnPressed, playHardcore.x, playHardcore.y, playHardcore.bounds.width, playHardcore.bounds.height);		
		Assets.font.draw(game.batch, "HARDCORE", playHardcore.x + 30, playHardcore.y + 110);
		Assets.font.draw(game.batch, Integer.toString(Settings.highHardcore), playHardcore.x + 10, playHardcore.y - 10);	
	}
	
	private void updatePanel() {
		for (int i = 0; i < 5; i++) {
			// Selection and click fire only when the touched tab differs from the open one, so
			// holding a finger on a tab does not replay the sound every frame.
			if (OverlapTester.pointInRectangle(panel[i].bounds, touchPoint) && selected != i) {
				selected = i;
				if (Settings.sound) Assets.click.play();
			}
		}
	}
	
	private void renderPanel() {
		for (int i = 0; i < 5; i++) {
			game.batch.draw(i == selected ? Assets.buttonPressed : Assets.buttonUnPressed, panel[i].x, panel[i].y, panel[i].bounds.width, panel[i].bounds.height);
		}
		Assets.font.setScale(1.2f);
		Assets.font.draw(game.batch, "PLAY", 27, 750);
		Assets.font.setScale(1);
		Assets.font.draw(game.batch, "STATS", 274, 745);
		Assets.font.setScale(1);
		Assets.font.draw(game.batch, "SKILLS", 527, 745);
		Assets.font.setScale(1);
		Assets.font.draw(game.batch, "WORM", 790, 745);
		Assets.font.setScale(0.8f);
		Assets.font.draw(game.batch, "OPTIONS", 1040, 740);
	}
	
	private void updateBirds(float deltaTime) {
        for (int i = 0; i < birds.size();  i++) {
        	birds.get(i).update(deltaTime);
        	// Birds more than 150 units past the left edge or 100 past the right edge are dropped;
        	// i-- makes the loop revisit the index that the next bird shifted into.
        	if (birds.get(i).position.x < -150 || birds.get(i).position.x > 1380)
        		birds.remove(i--);
        }
        birdTime += deltaTime;
        // newBirdTime starts at 0, so the first spawn happens on the first update; later gaps are
        // 2 to 5 seconds.
        if (birdTime >= newBirdTime) {     
        	// At the 20-bird cap the timer is neither reset nor restarted, so a new bird appears
        	// as soon as one leaves.
        	if (birds.size() < 20) {
        		// Birds enter just outside either edge, 200..599 high; the last argument is true
        		// for ones entering at the left and false for ones entering at the right.
        		if (random.nextBoolean())
        			birds.add(new Bird(-100, random.nextInt(400) + 200, random.nextInt(2), true));
        		else
        			birds.add(new Bird(1380, random.nextInt(400) + 200, random.nextInt(2), false));
        		newBirdTime = 2 + random.nextFloat() * 3;
        		birdTime = 0;
        	}
        }
	}	
	
	private void renderBackground() {
        game.batch.draw(Assets.desert, 0, 0, 2560, 400);
        game.batch.draw(Assets.sun, 900, 450, 200, 200);
        game.batch.draw(Assets.clouds[0], 200, 400, 450, 180);
        // The negative height makes the sand extend downward from y 50.
        game.batch.draw(Assets.sand, 0, 50, 2560, -800);
        game.batch.draw(Assets.plants[1], 280, 30, 138, 235);
        for (Bird p : birds) {
			if ((p.position.x + p.bounds.width > camera.position.x - 640) || (p.position.x < camera.position.x + 640)) {
				// A dead bird switches to the looping blood animation only after bloodTime exceeds
				// 0.1; until then it is drawn as a normal bird.
				if (!p.alive && p.bloodTime > 0.1f) {
					// Blood is drawn at a fixed 64x64, while live birds are drawn at twice their
					// bounds.
					game.batch.draw(Assets.blood_anim.getKeyFrame(p.bloodTime, true),
							p.position.x, p.position.y, 64, 64);					
				} else
					// negative width mirrors the sprite for birds flying left
					game.batch.draw(Assets.bird_npc_anim[p.type].getKeyFrame(p.stateTime),
							p.velocity.x > 0 ? p.position.x : p.position.x + p.bounds.width, p.position.y,
									p.velocity.x > 0 ? 2 * p.bounds.width : -2 * p.bounds.width,
											2 * p.bounds.height);
			}
        }     		
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	/**
	 * Holds nothing to release, so the dispose() calls after screen changes in touchUp have no
	 * effect here.
	 */
	@Override
	public void dispose() {

	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Each play button starts a game only if it was pressed during polling and the last
		// touched point is still inside it; mode 0 to 3 selects the variant for GameScreen.
		if (OverlapTester.pointInRectangle(playNormal.bounds, touchPoint) && playNormal.pressed) {
			if (Settings.sound) Assets.click.play();
			// Settings are saved before the mode is assigned and before the new screen is created.
			Settings.save();
			Settings.mode = 0;
			game.setScreen(new GameScreen(game));
			dispose();
		}
		if (OverlapTester.pointInRectangle(playTime.bounds, touchPoint) && playTime.pressed) {
			if (Settings.sound) Assets.click.play();
			Settings.save();
			Settings.mode = 1;
			game.setScreen(new GameScreen(game));
			dispose();
		}
		if (OverlapTester.pointInRectangle(playSurvival.bounds, touchPoint) && playSurvival.pressed) {
			if (Settings.sound) Assets.click.play();
			Settings.save();
			Settings.mode = 2;
			game.setScreen(new GameScreen(game));
			dispose();
		}
		if (OverlapTester.pointInRectangle(playHardcore.bounds, touchPoint) && playHardcore.pressed) {
			if (Settings.sound) Assets.click.play();
			Settings.save();
			Settings.mode = 3;
			game.setScreen(new GameScreen(game));
			dispose();
		}
		if (OverlapTester.pointInRectangle(sound.bounds, touchPoint) && sound.pressed) {
			// Clicks after the toggle only if sound is now on, so switching sound off is silent.
			Settings.sound = !Settings.sound;
			Settings.save();
			if (Settings.sound) Assets.click.play();
		}
		
		// Clears every play and sound flag on each release, so a press started on one button and
		// released elsewhere does nothing.
		playNormal.pressed = playTime.pressed = playSurvival.pressed = playHardcore.pressed = sound.pressed = false;
		
		for (int i = 0; i < 4; i++) {
			if (OverlapTester.pointInRectangle(skills[i].bounds, touchPoint) && skills[i].pressed) {
				switch(i) {
				case 0:
					// Each stat is upgraded only below 7 and only while skill points remain; one
					// point is spent per upgrade and saved at once. The click still plays when the
					// upgrade is refused.
					if (Settings.max_speed < 7 && Settings.skillPoints > 0) {
						Settings.max_speed++;
						Settings.skillPoints--;
						Settings.save();
					}
					if (Settings.sound) Assets.click.play();
					break;
				case 1:
					if (Settings.max_health < 7 && Settings.skillPoints > 0) {
						Settings.max_health++;
						Settings.skillPoints--;
						Settings.save();
					}
					if (Settings.sound) Assets.click.play();
					break;
				case 2:
					if (Settings.size < 7 && Settings.skillPoints > 0) {
						Settings.size++;
						Settings.skillPoints--;
						Settings.save();
					}
					if (Settings.sound) Assets.click.play();
					break;
				case 3:
					if (Settings.regen < 7 && Settings.skillPoints > 0) {
						Settings.regen++;
						Settings.skillPoints--;
						Settings.save();
					}
					if (Settings.sound) Assets.click.play();
					break;
				}
			}	
			// The flag is cleared for all four skill buttons, whether or not they were hit.
			skills[i].pressed = false;
		}
		if (OverlapTester.pointInRectangle(firstWorm.bounds, touchPoint) && firstWorm.pressed) {
			Settings.wormType = 0;
		}		 
		if (OverlapTester.pointInRectangle(secondWorm.bounds, touchPoint) && secondWorm.pressed) {
			// A touch on a locked worm leaves the current wormType unchanged.
			if (Settings.level >= 7)
				Settings.wormType = 1;
		}	
		if (OverlapTester.pointInRectangle(thirdWorm.bounds, touchPoint) && thirdWorm.pressed) {
			if (Settings.level >= 21)
				Settings.wormType = 2;
		}	
		firstWorm.pressed = false;
		secondWorm.pressed = false;
		thirdWorm.pressed = false;		
		
		// Returns false, so the release is not marked as handled.
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
}
