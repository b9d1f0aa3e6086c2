package ru.torrazo.tremble_android;

import java.util.Random;

import ru.torrazo.framework.DynamicGameObject;

/**
 * Base of every living thing in the world. type indexes the subclass's tables and animations.
 */
public class Character extends DynamicGameObject {
    public int type;
    public float stateTime = 0;
    public boolean alive = true;
    public boolean seeWorm = false;
    public float bloodTime = 0;
    public int cost;
    // Ready at birth: Plane's constructor draws from it.
    public Random random = new Random();

    public Character(float x, float y, float width, float height, int type) {
        super(x, y, width, height);
        this.type = type;
    }

    /**
     * Characters that react to the worm override this; the others move in update(float).
     */
    public void update(float deltaTime, WormPart worm) {
    }
}
