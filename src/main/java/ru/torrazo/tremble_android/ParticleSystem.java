/*
 * Owns the live particles: push spawns bursts at one point, and update advances each one and drops
 * those whose time passes 2.5.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem
{
	List<Particle> particles;
	Random random;
	public ParticleSystem()
	{
		particles = new ArrayList<Particle>();
		random = new Random();
	}
	public void update (float deltaTime)
	{
		for(int i = 0; i < particles.size(); ++i)
		{
			particles.get(i).update(deltaTime);
			// Removal is by index while iterating the same list, so i steps back to the particle that
			// moves into the freed slot.
			if(particles.get(i).time > 2.5f)
			{
				particles.remove(i--);
			}
		}
	}
	public void push(float x, float y, int category, int number, int max_speed)
	{
		// The cap is checked once per burst, so a burst of 20 arriving at 149 particles leaves
		// 169.
		if(particles.size() < 150)
		{
			for(int i = 0; i < number; i++)
			{
				float angle = 0;
				// Category 2 scatters over a full circle; any other over 0–180°, whose sine is
				// never negative, so particles go upward or sideways.
				if(category != 2)
				{
					angle = random.nextFloat() * 180f;
				}
				else
				{
					angle = random.nextFloat() * 360f;
				}
				angle = (float) Math.toRadians(angle);
				int width = random.nextInt(3) + 6;
				int height = width;
				int type = random.nextInt(4);
				Vector2 velocity = new Vector2();
				// x and y draw separate speeds in 100..max_speed+99, so max_speed must be positive
				// for nextInt.
				velocity.x = (float) Math.cos(angle) * (random.nextInt(max_speed) + 100);
				velocity.y = (float) Math.sin(angle) * (random.nextInt(max_speed) + 100);
				particles.add(new Particle(x, y, width, height, velocity, category, type));
			}
		}
	}

}
