/*
 * A falling particle: update pulls it down by 250 units/s², moves it, and bounces it off ground
 * height 400 with half the upward speed and no sideways drift.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.math.Vector2;

import ru.torrazo.framework.DynamicGameObject;

public class Particle extends DynamicGameObject
{
	public float		time;
	public int			type;
	public int			category;

	public Particle(float x, float y, float width, float height, Vector2 velocity, int category, int type)
	{
		super(x, y, width, height);
		// A random start in [0,1) staggers lifetimes, since the system drops particles once time
		// passes 2.5.
		this.time = (float)Math.random();
		this.type = type;
		this.category = category;
		this.velocity.set(velocity);
	}
	public void update (float deltaTime)
	{
		velocity.add(0, -250 * deltaTime);
		position.add(velocity.x * deltaTime, velocity.y * deltaTime);
		time += deltaTime;
		if(position.y < 399)
		{
			position.y = 400;
			velocity.y *= -0.5f;
			velocity.x = 0;
		}
	}

}
