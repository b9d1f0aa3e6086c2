/*
 * Camera shake: new_shake sets a starting radius and a random angle, and each shake call shrinks
 * the radius by a tenth, turns the angle by 120–240 and adds the resulting offset to the camera
 * position.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class Shake
{
	float radius;
	float angle = 0;
	Vector3 offset = new Vector3();
	Random random = new Random();
	
	public void new_shake(float radius)
	{
		this.radius = radius;
		angle = (float) (Math.random()*360);
	}
	public void shake(OrthographicCamera cam)
	{
		radius *= 0.9;
		
		if(random.nextBoolean())
			angle += 180 - random.nextFloat() * 60;
		else
			angle += random.nextFloat() * 60 + 180;
			
		offset.set((float)Math.sin(angle) * radius, (float)Math.cos(angle) * radius, 0);
		cam.position.add(offset);
	}
}
