/*
 * Aircraft built on Car: types 0 and 1 fly at ±250 with health 0 or 1, and type 1 also takes a
 * target x from the shared points; update moves it and, once fall is set, adds 30 downward speed
 * per call.
 */
package ru.torrazo.tremble_android;

public class Plane extends Car
{
	float widths [];
	float heights [];
	int costs [];
	float point;
	boolean fall = false;
	boolean fired = false;
	public Plane(float x, float y, int type, boolean direction, float [] points)
	{
		super(x, type, direction);
		widths = new float [] {198, 198, 126};
		heights = new float [] {132, 132, 26};
		costs = new int [] {50, 70, 10};
		position.y = y;
		bounds.width = widths[type];
		bounds.height = heights[type];
		point = 0;
		cost = costs[type];
		switch(type)
		{
			case 0:
				if(direction)
					velocity.set(250, 0);
				else
					velocity.set(-250, 0);
				health = 0;
			break;
			case 1:
				if(direction)
					velocity.set(250, 0);
				else
					velocity.set(-250, 0);
				health = 1;
				point = points[0];
				// Same nearest-point pick as the soldier: taken slots are refilled with a random x
				// in 1000–2999, so points needs at least 10 entries.
				for(int i = 1; i < 10; ++i)
				{
					if(Math.abs(position.x - points[i]) < Math.abs(position.x - point))
					{
						point = points[i];
						points[i] = random.nextInt(2000) + 1000;
					}
				}
			break;
		}
	}
	@Override
	public void update (float deltaTime)
	{
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		if(fall)
		{
			velocity.y += -30f;
		}
		bounds.x = position.x;
		bounds.y = position.y;
		// hitTime counts only once something sets it nonzero, and returns to 0 after 1.5 seconds.
		if(hitTime != 0)
		{
			hitTime += deltaTime;
		}
		if(hitTime > 1.5f)
		{
			hitTime = 0;
		}
	}
}
