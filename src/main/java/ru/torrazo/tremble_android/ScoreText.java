package ru.torrazo.tremble_android;

/**
 * Score shown where a kill happened. World drops it once time reaches 3 s.
 */
public class ScoreText {
    float x, y;
    int score;
    float time = 0;

    public ScoreText(float x, float y, int score) {
        this.x = x;
        this.y = y;
        this.score = score;
    }

    public void update(float deltaTime) {
        time += deltaTime;
    }
}
