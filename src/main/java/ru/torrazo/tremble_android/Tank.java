/*
 * Ground vehicle built on Car: the constructor takes size, rate, cost and health from per-type
 * tables, and update moves it, settles it on the ground, advances its timers and sets seeWorm when
 * the worm is within 500 ahead.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.math.Vector2;

public class Tank extends Car
{
	float widths [];
	float heights [];
	float rates [];
	float time;
	int costs [];
	int healths [];
	float rate;
	public Tank(float x, int type, boolean direction)
	{
		super(x, type, direction);
		widths = new float [] {204, 19, 126};
		heights = new float [] {105, 75, 26};
		rates = new float [] {1.0f, 0.3f, 1.0f};
		costs = new int[] {80, 10, 10};
		healths = new int[] {2, 10, 10};
		bounds.width = widths[type];
		bounds.height = heights[type];
		rate = rates[type];
		cost = costs[type];
		health = healths[type];
		switch(type)
		{
			case 0:
				if(direction)
					velocity.set(80, 0);
				else
					velocity.set(-80, 0);
			break;
		}
	}
	@Override
	public void update (float deltaTime, WormPart worm)
	{
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		// Above 400 the vertical speed drops by 30 each call; at or below, y is clamped to 399 and
		// the horizontal speed forced to 60 in its current direction, replacing the constructor's
		// 80.
		if(position.y > 400)
		{
			velocity.y -= 30;
		}
		else
		{
			velocity.y = 0;
			position.y = 399;
			if(velocity.x > 0)
				velocity.x = 60;
			else
				velocity.x = -60;
		}
		bounds.x = position.x;
		bounds.y = position.y;
		stateTime += deltaTime;
		if((stateTime > Assets.tank_anim[type].animationDuration))
		{
			stateTime = 0;
		}
		if(hitTime != 0)
		{
			hitTime += deltaTime;
		}
		if(hitTime > 1.5f)
		{
			hitTime = 0;
		}
		seeWorm = false;
		if(position.x < 4450 && position.x > 0 && worm.position.y > 380 && alive)
		{
			if(Math.abs(position.x-worm.position.x) < 500)
			{
				Vector2 direction = new Vector2(worm.position.x-position.x, worm.position.y-position.y);
				float see = direction.x*velocity.x + direction.y*velocity.y;
				if(see > 0)
				{
					seeWorm = true;
				}
			}
		}
		// time holds the unbroken seconds the worm has been seen, and 0 otherwise.
		if(seeWorm)
			time += deltaTime;
		else
			time = 0;
	}
}
