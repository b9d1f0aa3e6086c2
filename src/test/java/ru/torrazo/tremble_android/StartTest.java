/*
 * Launches the game without waiting and checks the start order: the logo, then the main menu, in a
 * 1280 by 800 window with fonts, music and textures loaded.
 */
package ru.torrazo.tremble_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ru.torrazo.tremble_android.GameHarness.*;

import com.badlogic.gdx.Gdx;

import org.junit.Test;

public class StartTest {
    @Test
    public void showsTheLogoThenTheMainMenuWithAssetsLoaded() throws Exception {
        // launch rather than start, so the logo screen is still up to be seen.
        launch(false);
        waitFor("the logo", () -> game.getScreen() instanceof LogoScreen);
        waitFor("the main menu", () -> game.getScreen() instanceof MainMenuScreen);
        onRender(() -> {
            assertEquals(1280, Gdx.graphics.getWidth());
            assertEquals(800, Gdx.graphics.getHeight());
            assertNotNull(Assets.font);
            assertNotNull(Assets.music);
            assertEquals(512, Assets.items.getWidth());
        });
    }
}
