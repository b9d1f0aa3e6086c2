package ru.torrazo.framework;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import ru.torrazo.tremble_android.Button;

public class OverlapTester {
    public static boolean pointInRectangle(Rectangle r, Vector3 p) {
        return r.contains(p.x, p.y);
    }

    /**
     * The button's x and y are offsets from camera.position, where GameScreen draws the pause
     * buttons.
     */
    public static boolean pointInButton(OrthographicCamera camera, Button button, Vector3 p) {
        return pointInRectangle(new Rectangle(camera.position.x + button.x, camera.position.y + button.y,
                button.bounds.width, button.bounds.height), p);
    }
}
