/*
 * Ground animal of type 0–6 at y 399: the constructor takes size, cost and speed from per-type
 * tables, and update moves it, loops its animation, makes it flee once it sees the worm ahead, and
 * alternates walking and standing on random timers. Types 0, 2 and 4 are predators whose hunger
 * timer runs up to 7 seconds.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class PeaceCharacter extends Character
{
	float widths [];
	float heights [];
	int costs [];
	boolean stand = false;
	boolean predator = false;
	boolean handle = false;
	float point;
	float time;
	float hungryTime;
	float standTime;
	Random random;
	/**
	 * type indexes all three tables, so it must be 0–6; direction true means moving toward larger
	 * x.
	 */
	public PeaceCharacter(float x, int type, boolean direction)
	{
		super(x, 399, 0, 0, type);
		widths = new float[] {75, 24, 126, 106, 84, 90, 160};
		heights = new float[] {29, 75, 26, 72, 30, 105, 100};
		costs = new int[] {10, 5, 10, 5, 10, 10, 15};
		random = new Random();
		bounds.width = widths[type];
		bounds.height = heights[type];
		cost = costs[type];
		standTime = random.nextInt(10) + 5;
		switch(type)
		{
			case 0:
				
				if(direction)
				{
					velocity.set(70, 0);
				}
				else
				{
					velocity.set(-70, 0);
				}
				predator = true;
			break;
			case 1:
				if(direction)
				{
					velocity.set(50, 0);
				}
				else
				{
					velocity.set(-50, 0);
				}
			break;
			case 2:
				
				if(direction)
				{
					velocity.set(40, 0);
				}
				else
				{
					velocity.set(-40, 0);
				}
				predator = true;
			break;
			case 3:
				
				if(direction)
				{
					velocity.set(65, 0);
				}
				else
				{
					velocity.set(-65, 0);
				}
			break;
			case 4:
				
				if(direction)
				{
					velocity.set(70, 0);
				}
				else
				{
					velocity.set(-70, 0);
				}
				predator = true;
			break;
			case 5:
				
				if(direction)
				{
					velocity.set(65, 0);
				}
				else
				{
					velocity.set(-65, 0);
				}
			break;
			case 6:
					
					if(direction)
					{
						velocity.set(40, 0);
					}
					else
					{
						velocity.set(-40, 0);
					}
				break;
			
		}
	}
	@Override
	public void update(float deltaTime, WormPart worm)
	{
		// A standing character still moves once it has seen the worm.
		if(!stand || (stand && seeWorm))
			position.add(velocity.x * deltaTime, 0);
		bounds.x = position.x;
		bounds.y = position.y;
		stateTime += deltaTime;
		if((stateTime > Assets.peace_npc_anim[type].animationDuration && !seeWorm) || (stateTime > Assets.peace_npc_anim_run[type].animationDuration && seeWorm))
		{
			stateTime = 0;
		}
		if(position.x < 4450 && position.x > 0 && worm.position.y > 380 && alive)
		{
			if(Math.abs(position.x-worm.position.x) < 350)
			{
				Vector2 direction = new Vector2(worm.position.x-position.x, worm.position.y-position.y);
				// The dot product of the vector to the worm with the velocity is positive only
				// when the worm lies ahead; velocity (50,0) with the worm 200 to the right gives
				// 10000.
				float see = direction.x*velocity.x + direction.y*velocity.y;
				if(see > 0)
				{
					if(!seeWorm)
					{
						seeWorm = true;
						// The first sighting turns it around at triple speed, 50 becoming -150;
						// later sightings ahead just reverse it, and seeWorm is not cleared here.
						velocity.x =-velocity.x*3;
						stand = false;
					}
					else
					{
						velocity.x = -velocity.x;
					}
				}
			}
		}
		
		if(!alive)
		{
			bloodTime += deltaTime;
		}
		if(time < standTime)
		{
			time+= deltaTime;
		}
		if(predator && hungryTime < 7)
		{
			hungryTime += deltaTime;
		}
		if(!seeWorm)
		{
			// When the walking timer expires it stops half the time, but only inside x 1000–3500,
			// for 3–5 seconds; otherwise it walks another 3–5.
			if(time > standTime  && !stand)
			{
				if(!random.nextBoolean())
				{
					if(position.x > 1000 && position.x < 3500)
						stand = true;
				}
				time = 0;
				standTime = random.nextInt(3) + 3;
			}
			else if(time > standTime  && stand)
			{
				// When standing ends it walks again for 5–14 seconds, turning around half the time
				// inside 1000–3500.
				stand = false;
				time = 0;
				standTime = random.nextInt(10) + 5;
				if(!random.nextBoolean())
				{
					if(position.x > 1000 && position.x < 3500)
						velocity.x = -velocity.x;
				}
			}
		}
	}
}
