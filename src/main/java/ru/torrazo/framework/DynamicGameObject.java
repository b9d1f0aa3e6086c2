package ru.torrazo.framework;

import com.badlogic.gdx.math.Vector2;

public class DynamicGameObject extends GameObject {
    // Not final: World replaces a knocked car's or tank's velocity.
    public Vector2 velocity;
    public final Vector2 accel;
    public float angle;

    public DynamicGameObject(float x, float y, float width, float height) {
        super(x, y, width, height);
        velocity = new Vector2();
        accel = new Vector2();
    }
}
