/*
 * Moves a cloud horizontally by velocity and wraps it, sending it to x 4580 past the left edge and
 * back to the left side past x 4800.
 */
package ru.torrazo.tremble_android;

public class Cloud {
    float x, y, width, velocity;
    int type;

    public Cloud(float x, float y, int type, boolean dir, float velocity) {
        this.x = x;
        this.y = y;
        this.type = type;
        this.width = (dir)? 300: -300;
        this.velocity = velocity;
    }

    public void update(float deltaTime) {
        x += velocity * deltaTime;

        if (x+(width/2) < -350) {
            x = 5000-420;
        }

        if (x > 4800) {
            x = - ((200) + (width/2));
        }
    }
}
