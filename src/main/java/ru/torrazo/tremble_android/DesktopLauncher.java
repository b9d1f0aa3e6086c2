/*
 * Starts the game in a desktop LWJGL window of 1280 by 800, the view size the screens' cameras and
 * the tests use.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {
    public static void main(String[] arg) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = 1280;
        config.height = 800;
        new LwjglApplication(new Tremble(), config);
    }
}
