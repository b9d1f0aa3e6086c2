/*
 * A mine on the ground line at y 399, 30 by 24, whose animation clock loops over the mine
 * animation's duration.
 */
package ru.torrazo.tremble_android;

import ru.torrazo.framework.GameObject;

public class Mine extends GameObject {
	public float stateTime = 0;
	public boolean alive = true;
	
	public Mine(float x) {
		super(x, 399, 30, 24);
	}
	
	public void update(float deltaTime) {
		stateTime += deltaTime;
		if (stateTime > Assets.mine.animationDuration) stateTime = 0;
	}
}
