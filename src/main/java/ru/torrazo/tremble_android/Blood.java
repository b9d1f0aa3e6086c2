/*
 * Records a horizontal position and the seconds elapsed since creation, which update advances.
 */
package ru.torrazo.tremble_android;

public class Blood {
    float x;
    float time = 0;

    public Blood(float x) {
        this.x = x;
    }

    public void update(float deltaTime) {
        time += deltaTime;
    }
}
