/*
 * Checks that Escape in the main menu ends the application, seen as the dispose callback of a
 * lifecycle listener.
 */
package ru.torrazo.tremble_android;

import static org.junit.Assert.assertTrue;
import static ru.torrazo.tremble_android.GameHarness.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.LifecycleListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExitTest {
    @Test
    public void escapeInTheMainMenuEndsTheGame() throws Exception {
        start();
        final CountDownLatch ended = new CountDownLatch(1);
        // The listener is added on the render thread before Escape is held, so it is in place when
        // the game shuts down.
        onRender(() -> Gdx.app.addLifecycleListener(new LifecycleListener() {
            public void pause() {
            }

            public void resume() {
            }

            public void dispose() {
                ended.countDown();
            }
        }));
        keys.add(Input.Keys.ESCAPE);
        // Escape stays in keys; the latch waits up to 10 s for dispose.
        assertTrue(ended.await(10, TimeUnit.SECONDS));
    }
}
