/*
 * Drives the main menu's five tabs and their panels with taps: the click sound, spending skill
 * points, picking a worm by level, the sound option and the rating prompt. Each test starts from a
 * new menu at level 1 with sound on, and checks Settings and the save file after each tap.
 */
package ru.torrazo.tremble_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.torrazo.tremble_android.GameHarness.*;

import com.badlogic.gdx.audio.Sound;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;

public class MenuTest {
    @Before
    public void levelOneMenu() throws Exception {
        backToTheMenu();
        onRender(() -> Settings.level = 1);
    }

    static MainMenuScreen menu() {
        return (MainMenuScreen) game.getScreen();
    }

    /**
     * Tabs lie on the row y 720, 256 apart: tab 0 at x 128, tab 4 at x 1152.
     */
    static void tab(int index) throws Exception {
        tap(128 + index * 256, 720);
    }

    @Test
    public void tabsSwitchThePanelAndClickOnlyOnAChangeWithSoundOn() throws Exception {
        final List<String> clicks = new CopyOnWriteArrayList<>();
        onRender(() -> Assets.click = spy(Sound.class, Assets.click, clicks));
        for (int i = 0; i < 5; i++) {
            tab(i);
            assertEquals(i, (int) get(() -> menu().selected));
        }
        // Holding the already selected tab 4 for ten frames adds no click, so the five clicks come
        // from the five changes.
        press(1152, 720);
        frames(10);
        release();
        assertEquals(5, Collections.frequency(clicks, "play"));
        onRender(() -> Settings.sound = false);
        // With sound off a tab change still switches the panel but plays nothing.
        tab(1);
        assertEquals(1, (int) get(() -> menu().selected));
        assertEquals(5, Collections.frequency(clicks, "play"));
    }

    @Test
    public void skillsTakeAPointEachUpToSevenAndShapeTheNextWorm() throws Exception {
        onRender(() -> {
            Settings.skillPoints = 1;
            Settings.max_speed = 0;
            Settings.max_health = 7;
        });
        tab(2);
        // (255, 295) on tab 2 is the speed skill; it takes the single point and is saved, and a
        // second tap with no points changes nothing.
        tap(255, 295);
        onRender(() -> {
            assertEquals(1, Settings.max_speed);
            assertEquals(0, Settings.skillPoints);
        });
        assertTrue(saved().contains("<entry key=\"max_speed\">1</entry>"));
        tap(255, 295);
        onRender(() -> {
            assertEquals(1, Settings.max_speed);
            Settings.skillPoints = 1;
        });
        // (505, 295) is the health skill, already at 7, so the point is kept.
        tap(505, 295);
        onRender(() -> {
            assertEquals(7, Settings.max_health);
            assertEquals(1, Settings.skillPoints);
        });
        // A new game takes the skills: speed 1 gives MAX_SPEED 550 and health 7 gives 198.
        tab(0);
        tap(300, 520);
        waitFor("a game", () -> game.getScreen() instanceof GameScreen);
        onRender(() -> {
            Worm worm = ((GameScreen) game.getScreen()).world.worm;
            assertEquals(550, worm.MAX_SPEED);
            assertEquals(198, worm.health, 0);
        });
    }

    @Test
    public void aWormIsPickedOnlyFromItsLevel() throws Exception {
        tab(3);
        // At level 1 the worm at (610, 150) stays locked and wormType 0; level 7 unlocks it but
        // not the one at (1030, 150), which needs level 21.
        tap(610, 150);
        assertEquals(0, (int) get(() -> Settings.wormType));
        onRender(() -> Settings.level = 7);
        tap(610, 150);
        assertEquals(1, (int) get(() -> Settings.wormType));
        tap(1030, 150);
        assertEquals(1, (int) get(() -> Settings.wormType));
        onRender(() -> Settings.level = 21);
        tap(1030, 150);
        assertEquals(2, (int) get(() -> Settings.wormType));
    }

    @Test
    public void theSoundOptionTogglesAndIsSaved() throws Exception {
        tab(4);
        // (640, 400) on tab 4 toggles sound, and each toggle is written to the save.
        tap(640, 400);
        assertFalse(get(() -> Settings.sound));
        assertTrue(saved().contains("<entry key=\"sound\">false</entry>"));
        tap(640, 400);
        assertTrue(get(() -> Settings.sound));
        assertTrue(saved().contains("<entry key=\"sound\">true</entry>"));
    }

    @Test
    public void levelFourAsksForARatingOnceAndNoThanksReturnsToTheMenu() throws Exception {
        onRender(() -> {
            // Level 4 while unrated opens the rate screen with no tap.
            Settings.level = 4;
            Settings.rated = false;
        });
        waitFor("the rate screen", () -> game.getScreen() instanceof RateScreen);
        // (300, 180) is no thanks; the menu must still show five frames later and rated is saved
        // true.
        tap(300, 180);
        waitFor("the main menu", () -> game.getScreen() instanceof MainMenuScreen);
        frames(5);
        assertTrue(get(() -> game.getScreen() instanceof MainMenuScreen));
        assertTrue(saved().contains("<entry key=\"rated\">true</entry>"));
    }
}
