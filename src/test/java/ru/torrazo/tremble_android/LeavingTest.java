/*
 * Checks what leaving a game hands to Settings: the high score of the mode played, experience,
 * levels and the save file. Each test starts at level 1 needing 512 experience, with no skill
 * points and all high scores zero, and ends a game by zero health or by Exit from the pause menu.
 */
package ru.torrazo.tremble_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.torrazo.tremble_android.GameHarness.*;

import com.badlogic.gdx.Input;

import org.junit.Before;
import org.junit.Test;

public class LeavingTest {
    @Before
    public void freshProgress() throws Exception {
        backToTheMenu();
        // Progress is reset so the level arithmetic below starts from known numbers.
        onRender(() -> {
            Settings.level = 1;
            Settings.nextLevel = 512;
            Settings.experience = 0;
            Settings.skillPoints = 0;
            Settings.highNormal = Settings.highTime = Settings.highSurvival = Settings.highHardcore = 0;
        });
    }

    /** Plays the mode, scores, and loses all health. */
    static void gameOver(int mode, int score) throws Exception {
        World world = GameTest.play(mode).world;
        onRender(() -> {
            world.score = score;
            world.worm.health = 0;
        });
        waitFor("the game-over screen", () -> world.gameOver);
    }

    @Test
    public void aTapOnGameOverGivesTheHighScoreAndOneLevelAndSaves() throws Exception {
        final int total = get(() -> Settings.totalScore);
        gameOver(0, 2000);
        // A tap on the game-over screen goes back to the menu.
        tap(640, 400);
        waitFor("the main menu", () -> game.getScreen() instanceof MainMenuScreen);
        onRender(() -> {
            assertEquals(2000, Settings.highNormal);
            assertEquals(2, Settings.level);
            assertEquals(1, Settings.skillPoints);
            // 2000 experience passes the 512 threshold once: level 2, one skill point, 2000 - 512
            // = 1488 left over, and the next level needs 768.
            assertEquals(2000 - 512, Settings.experience);
            assertEquals(768, Settings.nextLevel, 0);
            assertEquals(total + 2000, Settings.totalScore);
        });
        assertTrue(saved().contains("<entry key=\"level\">2</entry>"));
        assertTrue(saved().contains("<entry key=\"highNormal\">2000</entry>"));
    }

    @Test
    public void spaceLeavesATimeGameWithTheTimeHighScoreAndExperience() throws Exception {
        gameOver(1, 300);
        // Space also leaves a game-over screen; a time game scores into highTime and leaves
        // highNormal at 0.
        hold(Input.Keys.SPACE, 3);
        waitFor("the main menu", () -> game.getScreen() instanceof MainMenuScreen);
        onRender(() -> {
            assertEquals(300, Settings.highTime);
            assertEquals(0, Settings.highNormal);
            assertEquals(300, Settings.experience);
        });
    }

    @Test
    public void exitFromPauseLeavesASurvivalGameWithItsHighScore() throws Exception {
        World world = GameTest.play(2).world;
        onRender(() -> world.score = 100);
        hold(Input.Keys.ESCAPE, 2);
        // Exit from the pause menu counts as leaving, so survival gets its high score and
        // experience too.
        tap(655, 320);
        waitFor("the main menu", () -> game.getScreen() instanceof MainMenuScreen);
        onRender(() -> {
            assertEquals(100, Settings.highSurvival);
            assertEquals(0, Settings.highNormal);
            assertEquals(100, Settings.experience);
        });
    }
}
