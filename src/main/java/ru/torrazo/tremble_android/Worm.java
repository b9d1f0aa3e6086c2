/*
 * Models a worm as a chain of parts: each update steers the head by speed and angle, then pulls
 * every following part toward a copy of the part before it.
 */
package ru.torrazo.tremble_android;

import java.util.ArrayList;
import java.util.List;

public class Worm {
    public final int SIZE = 64;
    public final float GRAVITATION = -10f;
    public float angle;

    public int ROTATION = 180;

    public int ACCEL = 850;// Ускорение движения головы
    public final int MAX_SPEED = 500 + Settings.max_speed * 50; // Максимальная скорость
    public int MIN_SPEED = 30;

    public float chewTime;

    public float accel;
    public float health;
    public float velocityHead = MIN_SPEED; // Скорость головы

    public final float size = 1 + Settings.size * 0.07f;
    public List<WormPart> wormParts;


    /**
     * Count must be at least one, since the first part becomes the head; parts start 32 units
     * apart, going down from y 200.
     */
    public Worm(int count)
    {
        health = 100 + Settings.max_health * 14;
        this.angle = 85;
        wormParts = new ArrayList<WormPart>();


        for (int i = 0; i < count; i++) {
            wormParts.add(new WormPart(640F, 200 - (i*32), SIZE, SIZE));
        }
        wormParts.get(0).head = true;
    }

    public void update(float deltaTime)
    {

        // Speed builds only while both the head and the last part are at or below 400.
        if(wormParts.get(0).position.y <= 400 && wormParts.get(wormParts.size() -1).position.y <= 400)
        {velocityHead += accel * deltaTime;}

        if (velocityHead > MAX_SPEED)velocityHead = MAX_SPEED;
        if (velocityHead < MIN_SPEED)velocityHead = MIN_SPEED;
        // One wrap step keeps the angle in range; for example, 370 becomes 10.
        if(angle > 360)angle -= 360;
        if(angle < 0)angle += 360;

        wormParts.get(0).updateHead(deltaTime, velocityHead, this.angle, GRAVITATION);

        wormParts.get(0).circle.radius = 25*size;
        int i = 1;
        while (i < wormParts.size())
        {
            // A clone is passed because updateTail subtracts in place from the given part's
            // position, which would otherwise move the real leader.
            wormParts.get(i).updateTail(wormParts.get(i-1).clone());
            i++;
        }
        // A zero timer stays idle; a started one counts up and resets to zero once it reaches 0.4
        // seconds.
        if(chewTime != 0) {
            chewTime += deltaTime;
        }
        if (chewTime >= 0.4f)
            chewTime = 0;
    }
}
