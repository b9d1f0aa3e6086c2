/*
 * Soldier variant of the type-0 walker: 27×75, worth 40, moving at ±70 and looping its walk or run
 * animation on update.
 */
package ru.torrazo.tremble_android;

public class MineSoldier extends PeaceCharacter
{
	public MineSoldier(float x, boolean direction, float [] points)
	{
		super(x, 0, direction);
		handle = true;
		bounds.width = 27;
		bounds.height = 75;
		cost = 40;
		if(direction)
		{
			velocity.set(70, 0);
		}
		else
		{
			velocity.set(-70, 0);
		}
		point = points[0];
		// Keeps the nearest of points[0..9]; each nearer slot taken is refilled with a random x in
		// 1000–2999, so the caller's array changes.
		for(int i = 1; i < 10; ++i)
		{
			if(Math.abs(position.x - points[i]) < Math.abs(position.x - point))
			{
				point = points[i];
				points[i] = random.nextInt(2000) + 1000;
			}
		}
	}
	@Override
	public void update (float deltaTime, WormPart worm)
	{
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		bounds.x = position.x;
		bounds.y = position.y;
		stateTime += deltaTime;
		if((stateTime > Assets.mineSoldier.animationDuration && !seeWorm) || (stateTime > Assets.mineSoldierRun.animationDuration && seeWorm))
		{
			stateTime = 0;
		}
		
		if(!alive)
		{
			bloodTime += deltaTime;
		}
		
	}

}
