/*
 * Underground creature built on PeaceCharacter: it starts at y -420 heading 30–150° at 100 units/s
 * and moves only while walking and below y 300. Each time a timer expires it stops for 3–5 seconds
 * half the time, then walks 5–14 seconds in a random new direction.
 */
package ru.torrazo.tremble_android;

public class UndergroundCharacter extends PeaceCharacter
{
	/**
	 * These arrays hide PeaceCharacter's; the super constructor sizes it from its own tables
	 * before these override the size, so type must fit both tables, 0–2.
	 */
	float widths [];
	float heights [];

	public UndergroundCharacter(float x, int type)
	{
		super(x, type, false);
		widths = new float[] {32, 32, 10};
		heights = new float[]  {44, 48, 46};
		position.y = -420;
		bounds.width = widths[type];
		bounds.height = heights[type];
		angle = 30 + random.nextFloat() * 120;
		float radianAngle = (float) Math.toRadians(angle);
		velocity.x = (float)Math.cos(radianAngle) * 100;
		velocity.y = (float)Math.sin(radianAngle) * 100;
	}
	
	@Override
	public void update(float deltaTime, WormPart worm)
	{
		if(!stand && position.y < 300)
			position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		bounds.x = position.x;
		bounds.y = position.y;
		stateTime += deltaTime;
		if(stateTime > Assets.under_anim[type].animationDuration && !seeWorm)
		{
			stateTime = 0;
		}
		
		if(!alive)
		{
			bloodTime += deltaTime;
		}
		
		if(time < standTime)
		{
			time+= deltaTime;
		}
		
			// Unlike the surface walker, neither an x range nor a sighting limits stopping.
			if(time > standTime  && !stand)
			{
				if(!random.nextBoolean())
				{
					stand = true;
				}
				time = 0;
				standTime = random.nextInt(3) + 3;
			}
			else if(time > standTime  && stand)
			{
				stand = false;
				time = 0;
				standTime = random.nextInt(10) + 5;
				angle = random.nextFloat() * 360;
				float radianAngle = (float) Math.toRadians(angle);
				velocity.x = (float)Math.cos(radianAngle) * 100;
				velocity.y = (float)Math.sin(radianAngle) * 100;
			}
	}

}
