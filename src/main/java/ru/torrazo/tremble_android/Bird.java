/*
 * Bird flies at a constant 100 units per second, rightward when dir is true and leftward
 * otherwise, moving its bounds with it and looping its animation; once dead it accumulates
 * bloodTime.
 */
package ru.torrazo.tremble_android;

import java.util.Random;

public class Bird extends Character {

    public Bird(float x, float y, int type, boolean dir) {
        super(x, y, 58, 22, type);
        random = new Random();
        cost = 15;
        if(dir) velocity.set(100, 0); else velocity.set(-100, 0);
    }

    public void update(float deltaTime) {

        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        bounds.x = position.x;
        bounds.y = position.y;

        stateTime += deltaTime;
        if (stateTime > Assets.bird_npc_anim[type].animationDuration) stateTime = 0;

        if(!alive){
            bloodTime += deltaTime;
        }
    }
}
