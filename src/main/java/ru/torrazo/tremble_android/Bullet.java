/*
 * Projectile launched at 300 units per second along an angle given in degrees and pulled down by
 * gravity on each update; type 1 gets larger bounds, stronger gravity, and an angle that follows
 * its heading.
 */
package ru.torrazo.tremble_android;

import ru.torrazo.framework.DynamicGameObject;

public class Bullet extends DynamicGameObject {
    float time = 0;
    int type = 0;

    public Bullet(float x, float y, float angle, int type) {
        super(x,y, 10, 10);

        if(type == 1) { bounds.width = 40; bounds.height = 20; }
        this.type = type;

        // For example, an angle of 90 gives a velocity of about (0, 300); one second later a type
        // 0 bullet climbs at 260 and a type 1 bullet at 200.
        angle = (float)Math.toRadians(angle);
        if(type == 0) velocity.set(300 * (float)Math.cos(angle), 300 * (float)Math.sin(angle)); else
            velocity.set(300 * (float)Math.cos(angle), 300 * (float)Math.sin(angle));
    }

    public void update(float deltaTime) {

        if(type == 0) velocity.y += -2 * 20 * deltaTime; else
            velocity.y += -2 * 50 * deltaTime;

        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        bounds.x = position.x;
        bounds.y = position.y;

        time += deltaTime;

        if(type == 1) angle = velocity.angle();
    }
}
