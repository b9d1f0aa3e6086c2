/*
 * Stand-in for the Android host, which libGDX does not serve at 1.1.0: it runs the game in the LWJGL
 * desktop backend but reports ApplicationType.Android, so GameScreen draws and reads its on-screen
 * left, right, up and pause buttons. The mouse presses them as pointer 0.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class AndroidLauncher {
    public static void main(String[] arg) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = 1280;
        config.height = 800;
        new AndroidApplication(new Tremble(), config);
    }

    public static class AndroidApplication extends LwjglApplication {
        public AndroidApplication(ApplicationListener listener, LwjglApplicationConfiguration config) {
            super(listener, config);
        }

        @Override
        public ApplicationType getType() {
            return ApplicationType.Android;
        }
    }
}
