/*
 * Static scenery entry holding x, a type 0–4 and its size from fixed tables, with width negative
 * when direction is false to carry the facing.
 */
package ru.torrazo.tremble_android;

public class Plant
{
	float x;
	float width;
	float height;
	float widths[];
	float heights[];
	int type;
	public Plant(float x, int type, boolean direction)
	{
		widths = new float [] {42, 46, 40, 40, 52};
		heights = new float [] {48, 94, 46, 46, 30};
		this.x =x;
		this.type = type;
		if(direction)
			this.width = widths[type];
		else
			this.width = -widths[type];
		this.height = heights[type];
	}
}
