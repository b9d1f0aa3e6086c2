/*
 * Stationary object that only counts elapsed time; damaged starts equal to the enemy flag and
 * shaked starts false.
 */
package ru.torrazo.tremble_android;

import ru.torrazo.framework.GameObject;

public class Explosion extends GameObject {
    float time = 0;
    boolean damaged = false;
    boolean shaked = false;

    public Explosion(float x, float y, boolean enemy) {
        super(x, y, 216, 252);
        damaged = enemy;
    }

    public void update(float deltaTime) {
        time += deltaTime;
    }
}
