/*
 * Ground vehicle placed at height 399, whose bounds and cost come from per-type tables; types 0
 * and 1 drive at 60 units per second in the direction set by dir.
 */
package ru.torrazo.tremble_android;

public class Car extends Character {
    float[] widths = new float[]{156, 156, 126};
    float[] heights = new float[]{76, 76, 26};
    int[] costs = new int[]{30, 30, 10};

    public float stateTime = 0;
    public float hitTime = 0;

    public int health = 1;

    public Car(float x, int type, boolean dir) {
        super(x, 399, 0, 0, type);
        bounds.width = widths[type];
        bounds.height = heights[type];

        cost = costs[type];

        switch (type){
            case 0:
                if(dir) velocity.set(60, 0); else velocity.set(-60, 0);
                break;
            case 1:
                if(dir) velocity.set(60, 0); else velocity.set(-60, 0);
                break;
        }
    }

    public void update(float deltaTime) {

        position.add(velocity.x*deltaTime, velocity.y * deltaTime);

        // Above 400, vertical speed falls by 30 on every update regardless of deltaTime; on
        // landing the car snaps to 399 and its horizontal speed returns to 60, keeping its sign.
        if(position.y > 400){
            velocity.y += -2 * 15;
        } else {
            velocity.y = 0;
            position.y = 399;
            if(velocity.x > 0)velocity.x = 60; else velocity.x = -60;
        }

        bounds.x = position.x;
        bounds.y = position.y;

        stateTime += deltaTime;
        if (stateTime > Assets.car_anim[type].animationDuration) stateTime = 0;

        // hitTime counts up only once something has set it nonzero, and it returns to 0 after 1.5
        // s.
        if(hitTime != 0) hitTime += deltaTime;

        if(hitTime > 1.5f){
            hitTime = 0;
        }
    }
}
