/*
 * Runs one game session: the constructor seeds a random scene, and update advances it one frame at
 * a time. Each frame the worm moves first, then every entity list updates and newEnemy spawns
 * arrivals. Mode timers, check_collisions, the health clamp and updateStage follow in that order.
 * Collisions only flag entities dead; later update passes drop them, and pedestrians, soldiers and
 * birds go only once their bloodTime passes 0.61. Score, combo, comboTime, worm health and the
 * Settings counters are shared by all collision branches. The head segment (wormParts index 0) is
 * the reference point for eating, aiming and sound distance.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class World {
	
	/**
	 * Health gained per qualifying kill; integer division halves the setting, e.g. regen 5 gives
	 * 5/2+1 = 3, and regen 0 still gives 1.
	 */
	final int REGEN = (Settings.regen/2)+1;
	/**
	 * Health ceiling, e.g. max_health 2 gives 2*14+100 = 128; healing branches only add while
	 * below it.
	 */
	public final float MAX_HEALTH = Settings.max_health*14+100;
	
	/**
	 * Type counts are exclusive bounds for random.nextInt, so a count of 6 yields type indices 0
	 * to 5; the constructor and updateStage raise some of them.
	 */
	int ENEMY_COUNT = 1;
	int PEACE_COUNT = 6;
	int BIRD_COUNT = 3;
	int PLANT_COUNT = 5;
	int CAR_COUNT = 2;
	int PLANE_COUNT = 1;
	int TANK_COUNT = 1;
	
	/**
	 * Each spawn delay is this minimum plus a random extra drawn in newEnemy.
	 */
	float MIN_PEACE_TIME = 1; //время через которое вырос@и новые пешеходы
	float MIN_ENEMY_TIME = 2; //время через которое вырос@и новые солдаты
	float MIN_BIRD_TIME = 2; //время через которое вырос@и новые животные
	float MIN_CAR_TIME = 6; //время через которое вырос@и новый автомобиль
	float MIN_PLANE_TIME = 7; //время через которое вырос@и новый самолет
	float MIN_TANK_TIME = 8; //время через которое вырос@и новый танк
	float MIN_MINE_TIME = 5; //время через которое вырос@и новый минер
	
	Random random = new Random();
	
	/**
	 * The pedestrian list also holds MineSoldier and UndergroundCharacter instances, which update
	 * and check_collisions pick out with instanceof.
	 */
	List<PeaceCharacter> peace;
	List<EnemyCharacter> enemy;
	List<Bird> birds;
	List<Plant> plants;
	List<Car> cars;
	List<Plane> planes;
	List<Tank> tanks;
	List<Cloud> clouds;
	List<ScoreText> scoreText;
	List<Bullet> bullets;
	/**
	 * Explosions last 0.75 s; each one kills or damages pedestrians, soldiers, birds, vehicles and
	 * mines it overlaps, and harms the worm at most once through its damaged flag.
	 */
	List<Explosion> exp;
	List<Mine> mines;
	List<Blood> bloods;
	
	/**
	 * Cooldown between ground-contact particle bursts, compared against 0.15 in check_collisions.
	 */
	float groundPartTime = 0;
	float peaceTime = 0;
	float enemyTime = 0;
	float birdTime = 0;
	float carTime = 0;
	float planeTime = 0;
	float tankTime = 0;
	float mineTime = 0;
	float underTime = 0;
	/**
	 * Seconds since the last kill, counted only while combo is positive; past 2.5 s the combo
	 * resets.
	 */
	float comboTime = 0;
	
	/**
	 * Consecutive kill count; each kill scores cost plus combo*10 before combo is raised, so three
	 * quick kills score cost, cost+10 and cost+20.
	 */
	int combo = 0;
	int score = 0;
	
	boolean gameOver = false;
	
	/**
	 * Difficulty tier from 0 to 3 that gates spawning in newEnemy: soldiers, cars and planes from
	 * 1; tanks, mine layers and underground characters from 2.
	 */
	int stage = 0;
	
	float survivalTime = 0;
	/**
	 * Countdown used only in mode 1; at zero update sets health to -1, and the game ends at the
	 * next frame's health check.
	 */
	float timeLeft = 90;
	
	Sun sun;
	Worm worm;
	ParticleSystem particle_sys;
	
	/**
	 * History of the last ten ground-crossing x positions, newest at index 0, seeded with random
	 * values in [1000, 3000) and handed to planes and mine layers when they spawn.
	 */
	float[] points;

	/**
	 * Delays until the next spawn of each kind, compared with the matching accumulator in newEnemy
	 * and redrawn after each spawn. newUnderTime gets no initial value, so it is 0 and the first
	 * underground character comes on the first frame with stage above 1.
	 */
	float newPeaceTime;
	float newBirdTime;
	float newEnemyTime;
	float newCarTime;
	float newPlaneTime;
	float newTankTime;
	float newMineTime;
	float newUnderTime;
	
	/**
	 * Builds the opening scene: pedestrians, birds, plants and clouds at random x in [0, 3840),
	 * empty lists for everything that only spawns later, and the first spawn delays.
	 */
	public World() {
		int i;
		
		worm = new Worm(Settings.level/2 + 10);
		
		particle_sys = new ParticleSystem();
		bloods = new ArrayList<Blood>();
		
		sun = new Sun(); 
		
		int r;
		
		// Mode 0 starts with 10 to 14 pedestrians, every other mode with 5 to 9.
		if (Settings.mode == 0) {
			r = random.nextInt(5)+10;
		} else {
			r = random.nextInt(5)+5;
		}
		
		peace = new ArrayList<PeaceCharacter>();
		for (i = 0; i < r; i++) {
			peace.add(new PeaceCharacter(random.nextInt(3840), random.nextInt(PEACE_COUNT), random.nextBoolean()));
		}
		
		enemy = new ArrayList<EnemyCharacter>();
		
		// 5 to 14 birds at heights 600 to 799.
		r = random.nextInt(10)+5;
		birds = new ArrayList<Bird>();
		for (i = 0; i < r; i++) {
			birds.add(new Bird(random.nextInt(3840), random.nextInt(200)+600, random.nextInt(BIRD_COUNT), random.nextBoolean()));
		}
		
		// 7 to 9 plants.
		r = random.nextInt(3)+7;
		plants = new ArrayList<Plant>();
		for (i = 0; i < r; i++) {
			plants.add(new Plant(random.nextInt(3840), random.nextInt(PLANT_COUNT), random.nextBoolean()));
		}
		
		cars = new ArrayList<Car>();
		planes = new ArrayList<Plane>();
		tanks = new ArrayList<Tank>();
		
		clouds = new ArrayList<Cloud>();
		for (i = 0; i < 5; i++) {
			clouds.add(new Cloud(random.nextInt(3840), random.nextInt(200)+600, random.nextInt(3), random.nextBoolean(), random.nextInt(160) - 80));
		}
		
		scoreText = new ArrayList<ScoreText>();
		
		bullets = new ArrayList<Bullet>();
		exp = new ArrayList<Explosion>();
		
		mines = new ArrayList<Mine>();
		
		points = new float[10];
		for (i = 0; i < 10; i++) {
			points[i] = random.nextInt(2000)+1000;
		}
		
		// These first delays use the default minimums, because the mode overrides below run
		// afterwards. The extras are whole seconds: 0 to 2 for pedestrians, birds, soldiers and
		// cars, 0 to 4 for planes and tanks, 0 to 3 for mine layers.
		newPeaceTime = MIN_PEACE_TIME + random.nextInt(3); //время через которое вырос@и новые пешеходы
		newBirdTime = MIN_BIRD_TIME + random.nextInt(3); //время через которое вырос@и новые птицы
		newEnemyTime = MIN_ENEMY_TIME + random.nextInt(3); //время через которое вырос@и новые солдаты
		newCarTime = MIN_CAR_TIME + random.nextInt(3);
		newPlaneTime = MIN_PLANE_TIME + random.nextInt(5);
		newTankTime = MIN_TANK_TIME + random.nextInt(5);
		newMineTime = MIN_MINE_TIME + random.nextInt(4);
		
		// Modes 1 and 3 start at the top stage with the settings of all three stage steps applied,
		// so every spawner is active from the first frame.
		if (Settings.mode == 1 || Settings.mode == 3) {
			stage = 3;
			PEACE_COUNT = 7;
			ENEMY_COUNT = 3;
			MIN_PEACE_TIME = 5;
			MIN_TANK_TIME = 7;
			MIN_MINE_TIME = 4;
			PLANE_COUNT = 2;
		}
	}
	
	/**
	 * Called once per frame with the elapsed seconds, which every timer below accumulates.
	 */
	public void update(float deltaTime) {
		
		// After game over the worm stops updating and its head is pinned to the origin every
		// frame.
		if (!gameOver) {
			worm.update(deltaTime);
		} else {
			worm.wormParts.get(0).position.set(0, 0);
		}
		
		// This runs after the worm moves but before collisions, so damage taken later in this
		// frame ends the game on the next one.
		if(worm.health <= 0) gameOver = true;
		
		int i;
		
		for (i = 0; i < peace.size(); i++) {
			peace.get(i).update(deltaTime, worm.wormParts.get(0));
			
			// A mine layer drops one mine when it comes within 10 units of its target point.
			// Clearing handle keeps it to a single mine, and its horizontal speed triples
			// afterwards.
			if ((peace.get(i) instanceof MineSoldier)) {
				if (Math.abs(peace.get(i).position.x - peace.get(i).point) < 10 && peace.get(i).handle) {
					peace.get(i).handle = false;
					
					peace.get(i).velocity.x *= 3;
					
					mines.add(new Mine(peace.get(i).position.x));
					
					// The sound plays only within 640 units of the head.
					if (Math.abs(peace.get(i).position.x - worm.wormParts.get(0).position.x) < 640 && Settings.sound) {
						Assets.plant.play();
					}
				}
			}
			
			if (!peace.get(i).alive) {
				if (peace.get(i).bloodTime > 0.61f) {
					peace.remove(i);
				}
			}
		}
		
		for (i = 0; i < enemy.size(); i++) {
			enemy.get(i).update(deltaTime, worm.wormParts.get(0));
			
			// A soldier fires when its own timer passes its rate. The aim is the head position
			// minus the muzzle point (x plus widths_fire for its type, y 440), which Vector2.angle
			// turns into degrees. Type 2 soldiers fire exploding bullet type 1; the others fire
			// type 0.
			if (enemy.get(i).time > enemy.get(i).rate) {
				enemy.get(i).time = 0;
				
				// The copy is needed because sub changes the vector in place and would otherwise
				// move the head itself.
				Vector2 aim = new Vector2(worm.wormParts.get(0).position);
				
				if (enemy.get(i).type != 2) {
					bullets.add(new Bullet(enemy.get(i).position.x + enemy.get(i).widths_fire[enemy.get(i).type], 450, aim.sub(enemy.get(i).position.x + enemy.get(i).widths_fire[enemy.get(i).type], 440).angle(), 0));
				} else {
					bullets.add(new Bullet(enemy.get(i).position.x + enemy.get(i).widths_fire[enemy.get(i).type], 450, aim.sub(enemy.get(i).position.x + enemy.get(i).widths_fire[enemy.get(i).type], 440).angle(), 1));
				}
				
				if (Settings.sound) {
					Assets.shoot.play();
				}
			}
			
			if (!enemy.get(i).alive) {
				if (enemy.get(i).bloodTime > 0.61f) {
					enemy.remove(i);
				}
			}
		}
		
		for (i = 0; i < birds.size(); i++) {
			birds.get(i).update(deltaTime);
			
			if (!birds.get(i).alive) {
				if (birds.get(i).bloodTime > 0.61f) {
					birds.remove(i);
				}
			}
		}
		
		// Cars, planes and tanks leave their lists as soon as they are flagged dead, with no blood
		// delay.
		for (i = 0; i < cars.size(); i++) {
			cars.get(i).update(deltaTime);
			
			if (!cars.get(i).alive) {
				cars.remove(i);
			}
		}
		
		for (i = 0; i < planes.size(); i++) {
			planes.get(i).update(deltaTime);
			
			// A type 1 plane drops one exploding bullet along its flight direction when within 10
			// units of its point; fired keeps it to one drop.
			if (planes.get(i).type == 1 && !planes.get(i).fired) {
				if (Math.abs(planes.get(i).position.x - planes.get(i).point) < 10) {
					planes.get(i).fired = true;
					
					bullets.add(new Bullet(planes.get(i).position.x + planes.get(i).bounds.width/2, 20 + planes.get(i).position.y, planes.get(i).velocity.angle(), 1));
				}
			}
			
			if (!planes.get(i).alive) {
				planes.remove(i);
			}
		}
		
		for (i = 0; i < tanks.size(); i++) {
			tanks.get(i).update(deltaTime, worm.wormParts.get(0));
			
			// Tanks hold fire while hitTime is nonzero. The muzzle x is the front edge for the
			// direction of travel, but the aim is always measured from the right edge at height
			// 440.
			if (tanks.get(i).time > tanks.get(i).rate && tanks.get(i).hitTime == 0) {
				tanks.get(i).time = 0;
				
				Vector2 aim = new Vector2(worm.wormParts.get(0).position);
				
				bullets.add(new Bullet(tanks.get(i).velocity.x>0?tanks.get(i).position.x + tanks.get(i).widths[tanks.get(i).type]:tanks.get(i).position.x, 450, aim.sub(tanks.get(i).position.x + tanks.get(i).widths[tanks.get(i).type], 440).angle(), 1));
				
				if (Settings.sound) {
					Assets.shoot_tank.play();
				}
			}
			
			if (!tanks.get(i).alive) {
				tanks.remove(i);
			}
		}
		
		for (i = 0; i < bloods.size(); i++) {
			bloods.get(i).update(deltaTime);
			
			// Blood marks are dropped after 5 s.
			if (bloods.get(i).time >= 5) {
				bloods.remove(i);
			}
		}
		
		particle_sys.update(deltaTime);
		
		for (Cloud c : clouds) {
			c.update(deltaTime);
		}
		
		sun.update(deltaTime);
		
		for (i = 0; i < scoreText.size(); i++) {
			scoreText.get(i).update(deltaTime);
			
			// Score popups are dropped after 3 s.
			if (scoreText.get(i).time >= 3) {
				scoreText.remove(i);
			}
		}
		
		for (i = 0; i < bullets.size(); i++) {
			bullets.get(i).update(deltaTime);
			
			// A bullet ends after 5 s or when it falls below y 400; an exploding type 1 bullet
			// leaves an explosion at y 399 in either case.
			if (bullets.get(i).time > 5 || bullets.get(i).position.y < 400) {
				if (bullets.get(i).type == 1) {
					exp.add(new Explosion(bullets.get(i).position.x, 399, false));
					
					if (Settings.sound) {
						Assets.exp.play();
					}
				}
				
				bullets.remove(i);
			}
		}
		
		for (i = 0; i < exp.size(); i++) {
			exp.get(i).update(deltaTime);
			
			if (exp.get(i).time > 0.75f) {
				exp.remove(i);
			}
		}
		
		for (i = 0; i < this.mines.size(); i++) {
			this.mines.get(i).update(deltaTime);
			
			if (!this.mines.get(i).alive) {
				this.mines.remove(i);
			}
		}
		
		// Spawning runs after all updates, so new arrivals first move on the next frame.
		newEnemy(deltaTime);
		
		// The cooldown only counts while below 1, so after a long gap the 0.15 s check passes at
		// once.
		if (groundPartTime < 1) groundPartTime += deltaTime;
		if (combo > 0) comboTime += deltaTime;
		
		// A combo lapses after more than 2.5 s without a kill: kills at 0 s and 2 s keep it going,
		// but a kill at 5 s starts again from 0.
		if (comboTime > 2.5f) {
			combo = 0;
			comboTime = 0;
		}
		
		// Modes 2 and 4 drain 3 health every 0.85 s, also added to Settings.gotDamage; time beyond
		// 0.85 is dropped when survivalTime resets to 0.
		if (Settings.mode == 2 || Settings.mode == 4) {
			survivalTime += deltaTime;
			
			if (survivalTime >= 0.85f) {
				worm.health -= 3;
				Settings.gotDamage += 3;
				
				survivalTime = 0;
			}
		}
		
		if (Settings.mode == 1) {
			if (timeLeft > 0) timeLeft -= deltaTime;
			
			if (timeLeft <= 0) {
				worm.health = -1;
			}
		}
		
		// check_collisions may return early after a mine blast, but the clamp and updateStage
		// below still run.
		check_collisions();
		// Healing from any kind of kill stops at MAX_HEALTH.
		if (worm.health > MAX_HEALTH) worm.health = MAX_HEALTH;
		
		updateStage();
	}
	
	/**
	 * Raises the stage from the score. The tests are not exclusive, so a score of 3500 passes all
	 * three in order and ends at stage 3 with every setting applied. Only mode 3 keeps its
	 * starting stage; in mode 1 the constructor's stage 3 is replaced by the score-based stage
	 * once score passes 800.
	 */
	private void updateStage() {
		if (Settings.mode == 3) return;
		
		if (score > 800) {
			stage = 1;
			PEACE_COUNT = 7;
			MIN_PEACE_TIME = 3;
		}
		
		// This overwrites the MIN_PEACE_TIME of 3 set one step earlier.
		if (score > 1800) {
			stage = 2;
			ENEMY_COUNT = 3;
			MIN_PEACE_TIME = 5;
		}
		
		if (score > 3000) {
			stage = 3;
			MIN_TANK_TIME = 7;
			MIN_MINE_TIME = 4;
			PLANE_COUNT = 2;
		}
	}
	
	/**
	 * Each spawner adds its accumulator; when it reaches its delay and the list is under its cap,
	 * one entity enters at a random side. The left side uses x -130 or -100 and flag true, the
	 * right x 4490 and flag false. The delay is then redrawn and the accumulator zeroed.
	 */
	private void newEnemy(float deltaTime) {
		peaceTime += deltaTime;
		
		// Pedestrians are capped at 40, and the next gap is MIN_PEACE_TIME plus a float in [0, 2),
		// e.g. 3 to 5 s at stage 1.
		if (peaceTime >= newPeaceTime && peace.size() < 40) {
			if (random.nextBoolean()) {
				peace.add(new PeaceCharacter(-130, random.nextInt(PEACE_COUNT), true));
			} else {
				peace.add(new PeaceCharacter(4490, random.nextInt(PEACE_COUNT), false));
			}
			
			newPeaceTime = MIN_PEACE_TIME + random.nextFloat()*2;
			peaceTime = 0;
		}
		
		birdTime += deltaTime;
		
		// Birds are capped at 20, enter at heights 650 to 849, and the next gap adds a float in
		// [0, 3).
		if (birdTime >= newBirdTime && birds.size() < 20) {
			if (random.nextBoolean()) {
				birds.add(new Bird(-100, random.nextInt(200)+650, random.nextInt(BIRD_COUNT), true));
			} else {
				birds.add(new Bird(4490, random.nextInt(200)+650, random.nextInt(BIRD_COUNT), false));
			}
			
			newBirdTime = MIN_BIRD_TIME + random.nextFloat()*3;
			birdTime = 0;
		}
		
		// Soldiers (cap 40), cars (cap 6) and planes (cap 5) spawn only from stage 1; their
		// accumulators do not grow before then.
		if (stage > 0) {
			enemyTime += deltaTime;
			
			if (enemyTime >= newEnemyTime && enemy.size() < 40) {
				if (random.nextBoolean()) {
					enemy.add(new EnemyCharacter(-130, random.nextInt(ENEMY_COUNT), true));
				} else {
					enemy.add(new EnemyCharacter(4490, random.nextInt(ENEMY_COUNT), false));
				}
				
				newEnemyTime = MIN_ENEMY_TIME + random.nextFloat()*3;
				enemyTime = 0;
			}
			
			carTime += deltaTime;
			
			if (carTime >= newCarTime && cars.size() < 6) {
				if (random.nextBoolean()) {
					cars.add(new Car(-100, random.nextInt(CAR_COUNT), true));
				} else {
					cars.add(new Car(4490, random.nextInt(CAR_COUNT), false));
				}
				
				newCarTime = MIN_CAR_TIME + random.nextInt(3);
				carTime = 0;
			}
			
			planeTime += deltaTime;
			
			// Planes enter at heights 600 to 899 and receive the current points history.
			if (planeTime >= newPlaneTime && planes.size() < 5) {
				if (random.nextBoolean()) {
					planes.add(new Plane(-120, random.nextInt(300)+600, random.nextInt(PLANE_COUNT), true, points));
				} else {
					planes.add(new Plane(4510, random.nextInt(300)+600, random.nextInt(PLANE_COUNT), false, points));
				}
				
				newPlaneTime = MIN_PLANE_TIME + random.nextInt(4);
				planeTime = 0;
			}
		}
		
		if (stage > 1) {
			tankTime += deltaTime;
			
			if (tankTime >= newTankTime && tanks.size() < 5) {
				if (random.nextBoolean()) {
					tanks.add(new Tank(-210, random.nextInt(TANK_COUNT), true));
				} else {
					tanks.add(new Tank(4600, random.nextInt(TANK_COUNT), false));
				}
				
				newTankTime = MIN_TANK_TIME + random.nextInt(4);
				tankTime = 0;
			}
			
			mineTime += deltaTime;
			
			// Mine layers are limited by the number of laid mines, not by how many layers exist,
			// and join the pedestrian list.
			if (mineTime >= newMineTime && mines.size() < 5) {
				if (random.nextBoolean()) {
					peace.add(new MineSoldier(-130, true, points));
				} else {
					peace.add(new MineSoldier(4490, false, points));
				}
				
				newMineTime = MIN_MINE_TIME + random.nextInt(3);
				mineTime = 0;
			}
			
			underTime += deltaTime;
			
			// Underground characters appear at a random x with one of 3 types while fewer than 15
			// pedestrians exist; later gaps are 6 to 9 s.
			if(underTime >= newUnderTime && peace.size() < 15) {
				peace.add(new UndergroundCharacter(random.nextInt(3840), random.nextInt(3)));
				
				newUnderTime = random.nextInt(4) + 6;
				underTime = 0;
			}
		}
	}
	
	/**
	 * Resolves the frame's contacts in order: ground touch, worm damage, pedestrians, soldiers,
	 * birds, cars (including cars hitting planes), planes, tanks, predator feeding, mines. A kill
	 * clears alive, adds cost plus combo*10, raises combo and zeroes comboTime. Head bites also
	 * start chewing and may heal. A 300-unit x gap test comes before each exact Intersector
	 * overlap with the head.
	 */
	private void check_collisions() {
		int i, j, k;
		
		// A head inside the ground band (y strictly between 395 and 405), at most once per 0.15 s,
		// throws particles. It also shifts points right, dropping the oldest entry, and records
		// the head x at index 0.
		if (worm.wormParts.get(0).position.y > 395 && worm.wormParts.get(0).position.y < 405 && groundPartTime > 0.15f) {
			particle_sys.push(worm.wormParts.get(0).position.x, worm.wormParts.get(0).position.y, 0, 20, 250);
			groundPartTime = 0;
			
			for (i = 9; i > 0; i--) {
				points[i] = points[i-1];
			}
			
			points[0] = worm.wormParts.get(0).position.x;
			
			if (Settings.sound) {
				Assets.jump.play();
			}
		}
		
		// All 10 segments are tested, so any part of the body can be shot: exploding bullets cost
		// 20 health and leave an explosion, plain ones cost 7.
		if (!gameOver) {
			for (j = 0; j < 10; j++) {
				for (i = 0; i < bullets.size(); i++) {
					if (Intersector.overlaps(worm.wormParts.get(j).circle, bullets.get(i).bounds)) {
						if (bullets.get(i).type == 1) {
							exp.add(new Explosion(bullets.get(i).position.x, bullets.get(i).position.y, true));
							
							worm.health -= 20;
							Settings.gotDamage += 20;
							bullets.remove(i);
							
							particle_sys.push(worm.wormParts.get(j).position.x, worm.wormParts.get(j).position.y, 1, 10, 350);
							
							if (Settings.sound) {
								Assets.exp.play();
							}
						} else {
							bullets.remove(i);
							
							particle_sys.push(worm.wormParts.get(j).position.x, worm.wormParts.get(j).position.y, 1, 10, 350);
							
							worm.health -= 7;
							Settings.gotDamage += 7;
						}
					}
				}
				
				// An explosion hurts the worm at most once: damaged is set on the first segment it
				// overlaps, so later segments and frames skip it.
				for (k = 0; k < exp.size(); k++) {
					if (!exp.get(k).damaged) {
						if (Intersector.overlaps(worm.wormParts.get(j).circle, exp.get(k).bounds)) {
							worm.health -= 20;
							Settings.gotDamage += 20;
							
							particle_sys.push(worm.wormParts.get(j).position.x, worm.wormParts.get(j).position.y, 1, 30, 350);
							
							exp.get(k).damaged = true;
						}
					}
				}
			}
		}
		
		for (i = 0; i < peace.size(); i++) {
			if (peace.get(i).alive) {
				// Rechecking alive inside the loop stops a second explosion from scoring the same
				// victim again.
				for (j = 0; j < exp.size(); j++) {
					if (peace.get(i).alive && Intersector.overlaps(peace.get(i).bounds, exp.get(j).bounds)) {
						peace.get(i).alive = false;
						
						if (peace.get(i) instanceof PeaceCharacter) particle_sys.push(peace.get(i).position.x, peace.get(i).position.y, 1, 30, 350);
						
						bloods.add(new Blood(peace.get(i).position.x));
						
						score += peace.get(i).cost + combo*10;
						
						scoreText.add(new ScoreText(peace.get(i).position.x, peace.get(i).position.y, peace.get(i).cost + combo*10));
						
						combo++;
						comboTime = 0;
						
						Settings.killed++;
						Settings.killedAnimals++;
					}
				}
				
				if (peace.get(i).alive && Math.abs(peace.get(i).position.x - worm.wormParts.get(0).position.x) < 300) {
					if (Intersector.overlaps(worm.wormParts.get(0).circle, peace.get(i).bounds)) {
						peace.get(i).alive = false;
						
						// Underground characters leave no particles or blood when eaten.
						if(!(peace.get(i) instanceof UndergroundCharacter)) {
							if (peace.get(i) instanceof PeaceCharacter) {
								particle_sys.push(peace.get(i).position.x, peace.get(i).position.y, 1, 30, 350);
								bloods.add(new Blood(peace.get(i).position.x));
							}
						}
						
						score += peace.get(i).cost + combo*10;
						
						scoreText.add(new ScoreText(peace.get(i).position.x, peace.get(i).position.y, peace.get(i).cost + combo*10));
						
						// chewTime is started only from 0, so a chew already running is not
						// restarted.
						if (worm.chewTime == 0) worm.chewTime = 0.01f;
						
						combo++;
						// Healing: if combo is above 1 after this kill, gain REGEN; otherwise an
						// underground victim gives REGEN*3. For example, with REGEN 3 and combo 0
						// before eating an underground character, combo becomes 1, so it heals 9.
						if (combo > 1 && worm.health < MAX_HEALTH) worm.health += REGEN;
						else if(peace.get(i) instanceof UndergroundCharacter && worm.health < MAX_HEALTH) worm.health += REGEN*3;
						if (worm.health > MAX_HEALTH) worm.health = MAX_HEALTH;
						comboTime = 0;
						
						if (Settings.sound) {
							Assets.chew.play();
						}
						
						// Type 1 pedestrians scream on about half of their deaths.
						if (!random.nextBoolean()) {
							if (peace.get(i).type == 1 && Settings.sound) {
								Assets.scream.play();
							}
						}
						
						Settings.killed++;
						Settings.killedAnimals++;
					}
				}
			}
			
			// Leaving the world bounds removes the pedestrian and ends this loop for the frame.
			if (peace.get(i).position.x < -150 || peace.get(i).position.x > 4530) {
				peace.remove(i);
				
				break;
			}
			
			// Underground characters are dropped once below y -430.
			if (peace.get(i).position.y < -430 && peace.get(i) instanceof UndergroundCharacter) {
				peace.remove(i);
			}
		}
		
		// Soldiers follow the pedestrian rules, but always leave blood and heal only through the
		// combo rule.
		for (i = 0; i < enemy.size(); i++) {
			if (enemy.get(i).alive) {
				for (j = 0; j < exp.size(); j++) {
					if (enemy.get(i).alive && Intersector.overlaps(exp.get(j).bounds, enemy.get(i).bounds)) {
						enemy.get(i).alive = false;
						
						particle_sys.push(enemy.get(i).position.x, enemy.get(i).position.y, 1, 30, 350);
						
						bloods.add(new Blood(enemy.get(i).position.x));
						
						score += enemy.get(i).cost + combo*10;
						
						scoreText.add(new ScoreText(enemy.get(i).position.x, enemy.get(i).position.y, enemy.get(i).cost + combo*10));
						
						combo++;
						comboTime = 0;
						
						Settings.killed++;
						Settings.killedArmy++;
					}
				}
				
				if (enemy.get(i).alive && Math.abs(enemy.get(i).position.x - worm.wormParts.get(0).position.x) < 300) {
					if (Intersector.overlaps(worm.wormParts.get(0).circle, enemy.get(i).bounds)) {
						enemy.get(i).alive = false;
						
						particle_sys.push(enemy.get(i).position.x, enemy.get(i).position.y, 1, 30, 350);
						
						bloods.add(new Blood(enemy.get(i).position.x));
						
						score += enemy.get(i).cost + combo*10;
						
						scoreText.add(new ScoreText(enemy.get(i).position.x, enemy.get(i).position.y, enemy.get(i).cost + combo*10));
						
						if (worm.chewTime == 0) worm.chewTime = 0.01f;
						
						combo++;
						if (combo > 1 && worm.health < MAX_HEALTH) worm.health += REGEN;
						comboTime = 0;
						
						if (Settings.sound) {
							Assets.chew.play();
						}
						
						Settings.killed++;
						Settings.killedArmy++;
					}
				}
			}
			
			if (enemy.get(i).position.x < -150 || enemy.get(i).position.x > 4530) {
				enemy.remove(i);
			}
		}
		
		// Birds follow the same pattern but leave no blood marks.
		for (i = 0; i < birds.size(); i++) {
			if (birds.get(i).alive) {
				for (j = 0; j < exp.size(); j++) {
					if (birds.get(i).alive && Intersector.overlaps(exp.get(j).bounds, birds.get(i).bounds)) {
						birds.get(i).alive = false;
						
						particle_sys.push(birds.get(i).position.x, birds.get(i).position.y, 1, 30, 350);
						
						score += birds.get(i).cost + combo*10;
						
						scoreText.add(new ScoreText(birds.get(i).position.x, birds.get(i).position.y, birds.get(i).cost + combo*10));
						
						combo++;
						comboTime = 0;
						
						Settings.killed++;
						Settings.killedBirds++;
					}
				}
				
				if (birds.get(i).alive && Math.abs(birds.get(i).position.x - worm.wormParts.get(0).position.x) < 300) {
					if (Intersector.overlaps(worm.wormParts.get(0).circle, birds.get(i).bounds)) {
						birds.get(i).alive = false;
						
						particle_sys.push(birds.get(i).position.x, birds.get(i).position.y, 1, 30, 350);
						
						score += birds.get(i).cost + combo*10;
						
						scoreText.add(new ScoreText(birds.get(i).position.x, birds.get(i).position.y, birds.get(i).cost + combo*10));
						
						if (worm.chewTime == 0) worm.chewTime = 0.01f;
						
						combo++;
						if (combo > 1 && worm.health < MAX_HEALTH) worm.health += REGEN;
						comboTime = 0;
						
						if (Settings.sound) {
							Assets.chew.play();
						}
						
						Settings.killed++;
						Settings.killedBirds++;
					}
				}
			}
			
			if (birds.get(i).position.x < -150 || birds.get(i).position.x > 4530) {
				birds.remove(i);
			}
		}
		
		// A car is tested only while hitTime is 0. A car with health 1 survives one hit, which
		// sets health to 0 and starts hitTime; any other health value dies at once.
		for (i = 0; i < cars.size(); i++) {
			if (cars.get(i).alive && cars.get(i).hitTime == 0) {
				for (j = 0; j < exp.size(); j++) {
					if (cars.get(i).alive && Intersector.overlaps(cars.get(i).bounds, exp.get(j).bounds)) {
						if (cars.get(i).health == 1) {
							cars.get(i).health = 0;
							
							particle_sys.push(cars.get(i).position.x, cars.get(i).position.y, 2, 30, 450);
							
							cars.get(i).hitTime = 0.01f;
						} else {
							cars.get(i).alive = false;
							
							particle_sys.push(cars.get(i).position.x, cars.get(i).position.y, 2, 30, 450);
							
							score += cars.get(i).cost + combo*10;
							
							scoreText.add(new ScoreText(cars.get(i).position.x, cars.get(i).position.y, cars.get(i).cost + combo*10));
							
							combo++;
							comboTime = 0;
							
							Settings.killed++;
							Settings.killedTanks++;
						}
					}
				}
				
				if (cars.get(i).alive && Math.abs(cars.get(i).position.x - worm.wormParts.get(0).position.x) < 300) {
					if (Intersector.overlaps(worm.wormParts.get(0).circle, cars.get(i).bounds)) {
						if (cars.get(i).health == 1) {
							cars.get(i).health = 0;
							
							particle_sys.push(cars.get(i).position.x, cars.get(i).position.y, 2, 30, 450);
							
							if (worm.chewTime == 0) worm.chewTime = 0.01f;
							
							if (Settings.sound) {
								Assets.hit.play();
							}
						} else {
							cars.get(i).alive = false;
							
							particle_sys.push(cars.get(i).position.x, cars.get(i).position.y, 2, 30, 450);
							
							score += cars.get(i).cost + combo*10;
							
							scoreText.add(new ScoreText(cars.get(i).position.x, cars.get(i).position.y, cars.get(i).cost + combo*10));
							
							if (worm.chewTime == 0) worm.chewTime = 0.01f;
							
							combo++;
							if (combo > 1 && worm.health < MAX_HEALTH) worm.health += REGEN;
							comboTime = 0;
							
							// The blast is appended to exp, so the tank and mine checks later in
							// this pass already see it.
							exp.add(new Explosion(cars.get(i).position.x, 399, true));
							
							if (Settings.sound) {
								Assets.exp.play();
							}
							
							Settings.killed++;
							Settings.killedTanks++;
						}
						
						// A car above the head is flung along the worm's velocity at speed 1000;
						// either way hitTime starts.
						if (cars.get(i).position.y > worm.wormParts.get(0).position.y) {
							cars.get(i).velocity = new Vector2(worm.wormParts.get(0).velocity).nor().scl(1000);
							
							cars.get(i).hitTime = 0.01f;
						} else {
							cars.get(i).hitTime = 0.01f;
						}					
					}
				}
			}
			
			// Every car, alive or not, is tested against planes. A plane touched by a car starts
			// falling and counts as a plane kill; its score comes only from the landing check in
			// the plane loop.
			for (j = 0; j < planes.size(); j++) {
				if (planes.get(j).alive && planes.get(j).hitTime == 0) {
					if (Math.abs(planes.get(j).position.x - cars.get(i).position.x) < 300 && Math.abs(planes.get(j).position.y - cars.get(i).position.y) < 200) {
						if (Intersector.overlaps(cars.get(i).bounds, planes.get(j).bounds)) {
							planes.get(j).fall = true;
							
							particle_sys.push(planes.get(j).position.x, planes.get(j).position.y, 2, 30, 450);
							
							planes.get(j).hitTime = 0.01f;
							
							if (Settings.sound) {
								Assets.hit.play();
							}
							
							Settings.killed++;
							Settings.killedPlanes++;
						}
					}
				}
			}
			
			if (cars.get(i).position.x < -150 || cars.get(i).position.x > 4530) {
				cars.remove(i);
			}
		}
		
		for (i = 0; i < planes.size(); i++) {
			if (planes.get(i).alive && planes.get(i).hitTime == 0) {
				if (Math.abs(planes.get(i).position.x - worm.wormParts.get(0).position.x) < 300) {
					if (Intersector.overlaps(worm.wormParts.get(0).circle, planes.get(i).bounds)) {
						// Each head bite takes one health point while health is above 0; the bite
						// at 0 makes the plane fall.
						if (planes.get(i).health > 0) {
							planes.get(i).health--;
							
							particle_sys.push(planes.get(i).position.x, planes.get(i).position.y, 2, 30, 450);
							
							if (worm.chewTime == 0) worm.chewTime = 0.01f;
							planes.get(i).hitTime = 0.01f;
							
							if (Settings.sound) {
								Assets.hit.play();
							}
						} else {
							planes.get(i).fall = true;
							
							particle_sys.push(planes.get(i).position.x, planes.get(i).position.y, 2, 30, 450);
							
							planes.get(i).hitTime = 0.01f;
							
							if (Settings.sound) {
								Assets.hit.play();
							}
							
							Settings.killed++;
							Settings.killedPlanes++;
						}
					}
				}
			}
			
			// Any plane below y 400 dies, scores, heals by the combo rule and explodes at ground
			// height, whether it was brought down or not.
			if (planes.get(i).position.y < 400) {
				planes.get(i).alive = false;
				
				particle_sys.push(planes.get(i).position.x, planes.get(i).position.y, 2, 30, 450);
				
				score += planes.get(i).cost + combo*10;
				
				scoreText.add(new ScoreText(planes.get(i).position.x, planes.get(i).position.y, planes.get(i).cost + combo*10));
				
				if (worm.chewTime == 0) worm.chewTime = 0.01f;
				
				combo++;
				if (combo > 1 && worm.health < MAX_HEALTH) worm.health += REGEN;
				comboTime = 0;
				
				exp.add(new Explosion(planes.get(i).position.x, 399, false));
				
				if (Settings.sound) {
					Assets.exp.play();
				}
			}
			
			if (planes.get(i).position.x < -150 || planes.get(i).position.x > 4530) {
				planes.remove(i);
			}
		}
		
		// Tanks count health down: each explosion or bite takes one point while health is above 0,
		// and the next one destroys the tank. Explosion hits start hitTime directly, bites through
		// the push-back below.
		for (i = 0; i < tanks.size(); i++) {
			if (tanks.get(i).alive && tanks.get(i).hitTime == 0) {
				for (j = 0; j < exp.size(); j++) {
					if (tanks.get(i).alive && Intersector.overlaps(tanks.get(i).bounds, exp.get(j).bounds)) {
						if (tanks.get(i).health > 0) {
							tanks.get(i).health--;
							
							particle_sys.push(tanks.get(i).position.x, tanks.get(i).position.y, 2, 30, 450);
							
							tanks.get(i).hitTime = 0.01f;
							
						} else {
							tanks.get(i).alive = false;
							
							particle_sys.push(tanks.get(i).position.x, tanks.get(i).position.y, 2, 30, 450);
							
							score += tanks.get(i).cost + combo*10;
							
							scoreText.add(new ScoreText(tanks.get(i).position.x, tanks.get(i).position.y, tanks.get(i).cost + combo*10));
							
							combo++;
							comboTime = 0;
							
							Settings.killed++;
							Settings.killedTanks++;
						}
					}
				}
				
				if (tanks.get(i).alive && Math.abs(tanks.get(i).position.x - worm.wormParts.get(0).position.x) < 300) {
					if (Intersector.overlaps(worm.wormParts.get(0).circle, tanks.get(i).bounds)) {
						if (tanks.get(i).health > 0) {
							tanks.get(i).health--;
							
							particle_sys.push(tanks.get(i).position.x, tanks.get(i).position.y, 2, 30, 450);
							
							if (worm.chewTime == 0) worm.chewTime = 0.01f;
							
							if (Settings.sound) {
								Assets.hit.play();
							}
						} else {
							tanks.get(i).alive = false;
							
							particle_sys.push(tanks.get(i).position.x, tanks.get(i).position.y, 2, 30, 450);
							
							score += tanks.get(i).cost + combo*10;
							
							scoreText.add(new ScoreText(tanks.get(i).position.x, tanks.get(i).position.y, tanks.get(i).cost + combo*10));
							
							if (worm.chewTime == 0) worm.chewTime = 0.01f;
							
							combo++;
							if (combo > 1 && worm.health < MAX_HEALTH) worm.health += REGEN;
							comboTime = 0;
							
							exp.add(new Explosion(tanks.get(i).position.x, 399, true));
							
							if (Settings.sound) {
								Assets.exp.play();
							}
							
							Settings.killed++;
							Settings.killedTanks++;
						}
						
						// A tank above the head is pushed along the worm's velocity at speed 400.
						if (tanks.get(i).position.y > worm.wormParts.get(0).position.y) {
							tanks.get(i).velocity = new Vector2(worm.wormParts.get(0).velocity).nor().scl(400);
							
							tanks.get(i).hitTime = 0.01f;
						} else {
							tanks.get(i).hitTime = 0.01f;
						}					
					}
				}
			}
			
			// The removal bounds are wider than for other entities to match the tank spawn x of
			// -210 and 4600.
			if (tanks.get(i).position.x < -215 || tanks.get(i).position.x > 4605) {
				tanks.remove(i);
			}
		}
		
		// hungry predators eat nearby non-predators
		for (i = 0; i < peace.size(); i++) {
			// Every ordered pair is tested. A living predator hungry for more than 5 s kills a
			// living non-predator of any type but 6 when their right edges lie within 5 units and
			// their x within 200. Blood goes at the predator and its hunger resets; no score or
			// combo is given.
			for (j = 0; j < peace.size(); j++) {
				if (peace.get(i).alive && peace.get(j).alive) {
					if (j != i && peace.get(i).predator && !peace.get(j).predator && peace.get(j).type != 6 && peace.get(i).hungryTime > 5) {
						if (Math.abs(peace.get(i).position.x + peace.get(i).bounds.width - (peace.get(j).position.x + peace.get(j).bounds.width)) < 5 && Math.abs(peace.get(i).position.x - peace.get(j).position.x) < 200) {
							peace.get(j).alive = false;
							
							particle_sys.push(peace.get(j).position.x, peace.get(j).position.y, 1, 20, 350);
							
							bloods.add(new Blood(peace.get(i).position.x));
							
							peace.get(i).hungryTime = 0;
							
							if (Math.abs(peace.get(i).position.x - worm.wormParts.get(0).position.x) < 640 && Settings.sound) {
								Assets.chew.play();
							}
						}
					}
				}
			}
		}
		
		// A mine touched by the head blows up, leaving an explosion 108 units to its left at
		// ground height. check_collisions then returns at once, so other mines wait for the next
		// frame.
		for(i = 0; i < this.mines.size(); i++) {
			if(Math.abs(this.mines.get(i).position.x - worm.wormParts.get(0).position.x) < 300) {
				if(Intersector.overlaps(worm.wormParts.get(0).circle, this.mines.get(i).bounds)) {
					this.exp.add(new Explosion(this.mines.get(i).position.x - 108, 399, false));
					
					particle_sys.push(this.mines.get(i).position.x, 405, 2, 30, 450);
					
					this.mines.remove(i);
					
					if(Settings.sound) Assets.exp.play();
					
					return;
				} else {
					// Otherwise an overlapping explosion sets the mine off; break leaves the scan
					// because index i now points past the removed mine. The new blast is visible
					// to later mines in this loop, so mines within 300 units of the head can set
					// each other off.
					for(j = 0; j<exp.size(); j++) {
						if(Intersector.overlaps(this.exp.get(j).bounds, this.mines.get(i).bounds)) {
							this.exp.add(new Explosion(this.mines.get(i).position.x - 108, 399, false));
							
							particle_sys.push(this.mines.get(i).position.x, 405, 2, 30, 450);
							
							this.mines.remove(i);
							
							if(Settings.sound) Assets.exp.play();
							
							break;
						}
					}
				}
			}
		}
	}
}
