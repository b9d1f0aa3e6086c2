/*
 * A touch button: x and y keep the offset OverlapTester adds to the camera, bounds the size,
 * pressed its state.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.math.Rectangle;

public class Button {
    public float x, y;
    public Rectangle bounds;
    public boolean pressed = false;

    public Button(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        bounds = new Rectangle(x, y, width, height);
    }
}
