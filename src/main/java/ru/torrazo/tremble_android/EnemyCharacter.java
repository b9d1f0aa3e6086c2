/*
 * Armed ground enemy that walks at a per-type speed and checks on each update whether a worm part
 * is ahead of it and in range. That check sets seeWorm, which decides whether the walking or the
 * firing animation's duration wraps stateTime. seeWorm also drives time, which runs while the worm
 * is seen and otherwise rests at half of rate.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.math.Vector2;

public class EnemyCharacter extends Character {
    float[] widths = new float[]{22, 60, 60};
    float[] widths_fire = new float[]{30, 60, 60};
    float[] heights = new float[]{75, 75, 75};
    float[] rates = new float[]{0.5f, 0.3f, 1f};

    int[] costs = new int[]{15, 20, 10};

    float time;
    float rate;

    boolean first = true;

    public EnemyCharacter(float x, int type, boolean dir) {
        super(x, 399, 0, 0, type);
        bounds.width = widths[type];
        bounds.height = heights[type];

        rate = rates[type];

        cost = costs[type];
        switch (type){
            case 0:
                if(dir) velocity.set(60, 0); else velocity.set(-60, 0);
                break;
            case 1:
                if(dir) velocity.set(65, 0); else velocity.set(-65, 0);
                break;
            case 2:
                if(dir) velocity.set(55, 0); else velocity.set(-55, 0);
                break;
        }
    }

    @Override
    public void update(float deltaTime, WormPart part) {

        position.add(velocity.x * deltaTime, velocity.y * deltaTime);
        bounds.x = position.x;
        bounds.y = position.y;

        stateTime += deltaTime;
        // seeWorm still holds the previous update's result at this point, because it is recomputed
        // just below.
        if ((stateTime > Assets.enemy_npc_anim[type].animationDuration && !seeWorm) || (stateTime > Assets.enemy_npc_anim_fire[type].animationDuration && seeWorm)) stateTime = 0;

        seeWorm = false;
        // Sight needs the enemy alive and between 0 and 4450, the worm above 380 and within 500
        // horizontally, and a positive dot product with velocity: an enemy at 1000 moving at (60,
        // 0) with the worm at 1300 gives 300 × 60 = 18000, so it sees the worm.
        if(position.x < 4450 && position.x > 0 && part.position.y > 380 && alive) {
            if(Math.abs(position.x - part.position.x) < 500) {
                Vector2 dir = new Vector2(part.position.x - position.x, part.position.y - position.y);

                float see = dir.x * velocity.x + dir.y * velocity.y;

                if(see > 0) seeWorm = true;
            }
        }

        if(seeWorm) {
            time += deltaTime;
        }else{
            // Out of sight, time rests at rate / 2, for example 0.25 s for type 0, so each new
            // sighting starts from that value instead of zero.
            time = rate / 2;
        }

        if(!alive){
            bloodTime += deltaTime;
        }
    }
}
