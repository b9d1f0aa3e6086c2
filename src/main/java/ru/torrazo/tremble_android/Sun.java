/*
 * Moves x by 80 units a second from 640; past 4530 it restarts at -100 and toggles night.
 */
package ru.torrazo.tremble_android;

public class Sun
{
	public boolean night;
	public float x;
	public Sun()
	{
		night = false;
		x = 640;
	}
	public void update(float deltaTime)
	{
		x += 80f * deltaTime;
		if(x > 4530)
		{
			x = -100;
			night = !night;
		}
	}

}
