/*
 * Runs the game through the Android launcher and checks its touch controls: holding the up button
 * sets the worm's accel to ACCEL, releasing it flips the sign, and the corner pause button pauses.
 */
package ru.torrazo.tremble_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.torrazo.tremble_android.GameHarness.*;

import org.junit.Test;

public class AndroidControlsTest {
    @Test
    public void theUpButtonSpeedsTheWormAndThePauseButtonPauses() throws Exception {
        start(true);
        // The PLAY tab, then the normal mode button, as GameTest.play(0) taps them.
        tap(128, 720);
        tap(300, 520);
        waitFor("a game", () -> game.getScreen() instanceof GameScreen);
        final GameScreen screen = (GameScreen) game.getScreen();
        press(1125, 145);
        onRender(() -> {
            assertTrue(screen.upButton.pressed);
            assertEquals(screen.world.worm.ACCEL, screen.world.worm.accel, 0);
        });
        release();
        onRender(() -> assertEquals(-screen.world.worm.ACCEL, screen.world.worm.accel, 0));
        tap(1220, 730);
        onRender(() -> assertTrue(screen.pause));
    }
}
