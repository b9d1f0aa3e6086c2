/*
 * Plays whole games through the main menu with simulated taps and keys and checks each mode's
 * rules: steering and eating, the time countdown, survival drain, the hardcore stage, bullet
 * damage, pause, the sound toggle and the stats kept after leaving. Every test starts from a new
 * menu with sound on, and reads or changes the world only on the render thread through onRender
 * and get.
 */
package ru.torrazo.tremble_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.torrazo.tremble_android.GameHarness.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;

public class GameTest {
    @Before
    public void menu() throws Exception {
        backToTheMenu();
    }

    /** PLAY, then the mode's button: 0 normal, 1 time, 2 survival, 3 hardcore. */
    static GameScreen play(int mode) throws Exception {
        tap(128, 720);
        // Even modes sit at x 300 and odd ones at 800; modes 0 and 1 lie on the row y 520, 2 and 3
        // on y 180, so mode 3 taps (800, 180).
        tap(mode % 2 == 0 ? 300 : 800, mode < 2 ? 520 : 180);
        waitFor("a game", () -> game.getScreen() instanceof GameScreen);
        GameScreen screen = (GameScreen) game.getScreen();
        assertEquals(mode, (int) get(() -> Settings.mode));
        return screen;
    }

    @Test
    public void normalGameSteersTheWormIntoAPedestrianForItsCost() throws Exception {
        final World world = play(0).world;
        final float angle = get(() -> world.worm.angle);
        hold(Input.Keys.LEFT, 10);
        assertTrue(get(() -> world.worm.angle) > angle);
        final int killed = get(() -> Settings.killedAnimals);
        // Walkers and birds are cleared and one still walker placed 80 to the left of the head at
        // y 6, so the score that follows comes from it.
        final PeaceCharacter walker = get(() -> {
            assertEquals(0, world.stage);
            world.peace.clear();
            world.birds.clear();
            PeaceCharacter p = new PeaceCharacter(world.worm.wormParts.get(0).position.x - 80, 6, true);
            p.velocity.x = 0;
            world.peace.add(p);
            return p;
        });
        // UP is held until the first kill makes the score positive; one kill gives combo 1 and
        // exactly the walker's cost.
        keys.add(Input.Keys.UP);
        waitFor("the worm to eat", () -> world.score > 0);
        keys.remove(Input.Keys.UP);
        onRender(() -> {
            assertFalse(walker.alive);
            assertEquals(walker.cost, world.score);
            assertEquals(1, world.combo);
            assertEquals(killed + 1, Settings.killedAnimals);
        });
    }

    @Test
    public void timeGameStartsAtStageThreeAndEndsWhenTheCountdownDoes() throws Exception {
        // The time mode starts at stage 3 with just under 90 s left; cutting the timer to 0.2 s
        // must end the game.
        final World world = play(1).world;
        onRender(() -> {
            assertEquals(3, world.stage);
            assertTrue(world.timeLeft < 90 && world.timeLeft > 80);
            world.timeLeft = 0.2f;
        });
        waitFor("the game to end", () -> world.gameOver);
    }

    @Test
    public void survivalGameDrainsHealthByThree() throws Exception {
        final World world = play(2).world;
        // Survival drains 3 at a time, so two drains leave exactly MAX_HEALTH - 6.
        waitFor("health to drain twice", () -> world.worm.health <= world.MAX_HEALTH - 6);
        assertEquals(world.MAX_HEALTH - 6, get(() -> world.worm.health), 0);
    }

    @Test
    public void hardcoreGameKeepsStageThree() throws Exception {
        final World world = play(3).world;
        // A score of 900 would move a normal game past stage 0, but hardcore stays at 3.
        onRender(() -> world.score = 900);
        frames(3);
        assertEquals(3, (int) get(() -> world.stage));
    }

    @Test
    public void aBulletHurtsSevenAndNoHealthEndsTheGame() throws Exception {
        final World world = play(0).world;
        final float[] before = get(() -> {
            // The head is parked still at (1000, 500) so the bullet at (1010, 510) overlaps it;
            // health and gotDamage are kept for comparison.
            world.worm.wormParts.get(0).position.set(1000, 500);
            world.worm.wormParts.get(0).velocity.set(0, 0);
            world.bullets.add(new Bullet(1010, 510, 0, 0));
            return new float[] {world.worm.health, Settings.gotDamage};
        });
        frames(2);
        onRender(() -> {
            assertEquals(before[0] - 7, world.worm.health, 0);
            assertEquals(before[1] + 7, Settings.gotDamage, 0);
            world.worm.health = 0;
        });
        waitFor("the game-over screen", () -> world.gameOver);
    }

    @Test
    public void escapePausesTheWorldAndResumeGoesOn() throws Exception {
        final GameScreen screen = play(0);
        // Escape held two frames pauses; the head's y must then stay fixed for ten frames, and the
        // tap at (655, 530) unpauses.
        hold(Input.Keys.ESCAPE, 2);
        final float y = get(() -> screen.world.worm.wormParts.get(0).position.y);
        frames(10);
        onRender(() -> {
            assertTrue(screen.pause);
            assertEquals(y, screen.world.worm.wormParts.get(0).position.y, 0);
        });
        tap(655, 530);
        onRender(() -> assertFalse(screen.pause));
    }

    @Test
    public void soundOffKeepsTheMusicOffUntilThePauseToggleTurnsItOn() throws Exception {
        final List<String> music = new CopyOnWriteArrayList<>();
        onRender(() -> Assets.music = spy(Music.class, Assets.music, music));
        // Tab 4 at x 1152 opens the options, where (640, 400) turns sound off before the game
        // starts.
        tap(1152, 720);
        tap(640, 400);
        assertFalse(get(() -> Settings.sound));
        play(0);
        assertFalse(music.contains("play"));
        hold(Input.Keys.ESCAPE, 2);
        // The pause menu's toggle at (640, 120) turns sound on, plays the music and saves the
        // setting.
        tap(640, 120);
        assertTrue(get(() -> Settings.sound));
        assertTrue(music.contains("play"));
        assertTrue(saved().contains("<entry key=\"sound\">true</entry>"));
    }

    @Test
    public void statsCountKillsDamageAndScoreOfAGameLeftByExit() throws Exception {
        final int[] before = get(() -> new int[] {Settings.killed, Settings.killedBirds, Settings.gotDamage, Settings.totalScore});
        final World world = play(0).world;
        onRender(() -> {
            // A bird and a bullet both at the head give one bird kill and 7 damage within three
            // frames.
            world.worm.wormParts.get(0).position.set(1000, 500);
            world.birds.add(new Bird(1000, 500, 0, true));
            world.bullets.add(new Bullet(1010, 510, 0, 0));
        });
        frames(3);
        hold(Input.Keys.ESCAPE, 2);
        final int score = get(() -> world.score);
        // Exit from the pause menu at (655, 320); leaving adds the score to totalScore, read on
        // tab 1.
        tap(655, 320);
        waitFor("the main menu", () -> game.getScreen() instanceof MainMenuScreen);
        tap(384, 720);
        onRender(() -> {
            assertEquals(1, ((MainMenuScreen) game.getScreen()).selected);
            assertEquals(before[0] + 1, Settings.killed);
            assertEquals(before[1] + 1, Settings.killedBirds);
            assertEquals(before[2] + 7, Settings.gotDamage);
            assertEquals(before[3] + score, Settings.totalScore);
        });
    }
}
