/*
 * Tests World on its own: each test builds a World for a mode on the render thread and calls
 * update directly, so no real frames are waited for. Helpers put a character at the worm's head or
 * step in 0.05 s frames until a condition holds; the tests cover score and combo, healing,
 * explosive damage, survival drain, and how the score moves the stages and the enemies they bring.
 */
package ru.torrazo.tremble_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.torrazo.tremble_android.GameHarness.*;

import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;

/** The rules the jobs rest on, on worlds of their own stepped with chosen frame times. */
public class WorldRulesTest {
    @Before
    public void started() throws Exception {
        start();
    }

    /** A world of the mode with no pedestrians or birds: the test puts in what it needs. */
    static World world(int mode) {
        // The mode goes through Settings; the walkers and birds the new World holds are removed so
        // the start state has none.
        Settings.mode = mode;
        World world = new World();
        world.peace.clear();
        world.birds.clear();
        return world;
    }

    /** Puts the character at the worm's head and runs one short frame. */
    static void feed(World world, Character c) {
        // At the head's exact position one 0.01 s update is enough for the kill.
        c.position.set(world.worm.wormParts.get(0).position);
        if (c instanceof Bird)
            world.birds.add((Bird) c);
        else
            world.peace.add((PeaceCharacter) c);
        world.update(0.01f);
    }

    /** Runs the world in 0.05 s frames for up to the given time; true once the condition holds. */
    static boolean within(World world, float seconds, Predicate<World> condition) {
        // Tests after every step and returns at once when the condition holds; 12 s is about 240
        // steps.
        for (float t = 0; t < seconds; t += 0.05f) {
            world.update(0.05f);
            if (condition.test(world))
                return true;
        }
        return false;
    }

    @Test
    public void scoreIsCostPlusTenPerComboAndTheComboEndsAfterTwoAndAHalfSeconds() throws Exception {
        // A walker is worth 5: the first kill scores 5, the second 5 plus 10 for combo 2. The
        // combo lasts 2.4 s but not 2.6 s, so the next kill adds only 5: 20 + 5 = 25.
        onRender(() -> {
            World world = world(0);
            feed(world, new PeaceCharacter(0, 1, true));
            assertEquals(5, world.score);
            feed(world, new PeaceCharacter(0, 3, true));
            assertEquals(5 + 5 + 10, world.score);
            assertEquals(2, world.combo);
            world.update(2.4f);
            assertEquals(2, world.combo);
            world.update(0.2f);
            assertEquals(0, world.combo);
            feed(world, new PeaceCharacter(0, 1, true));
            assertEquals(25, world.score);
        });
    }

    @Test
    public void eatingHealsOnlyInAChainAndNeverPastMaxHealth() throws Exception {
        onRender(() -> {
            Settings.regen = 4;
            World world = world(0);
            Settings.regen = 0;
            world.worm.health = 50;
            feed(world, new PeaceCharacter(0, 1, true));
            // The first kill does not heal; the second, in a chain, adds 3, from 50 to 53, and a
            // bird eaten at 99 stops at MAX_HEALTH.
            assertEquals(50, world.worm.health, 0);
            feed(world, new PeaceCharacter(0, 1, true));
            assertEquals(53, world.worm.health, 0);
            world.worm.health = 99;
            feed(world, new Bird(0, 0, 0, true));
            assertEquals(world.MAX_HEALTH, world.worm.health, 0);
            // After a 3 s update the chain is over, yet the underground character still heals 9,
            // from 80 to 89.
            world.update(3);
            world.worm.health = 80;
            feed(world, new UndergroundCharacter(0, 0));
            assertEquals(89, world.worm.health, 0);
        });
    }

    @Test
    public void bombsExplosionsAndMinesHurtTwentyOnceEach() throws Exception {
        onRender(() -> {
            World world = world(0);
            world.worm.wormParts.get(0).position.set(1000, 500);
            world.worm.wormParts.get(0).velocity.set(0, 0);
            float health = world.worm.health;
            world.bullets.add(new Bullet(1010, 510, 0, 1));
            // Two tiny updates apply the bomb; one loss of 20 shows it hit once, not once per
            // frame.
            world.update(0.001f);
            world.update(0.001f);
            assertEquals(health - 20, world.worm.health, 0);
            world.exp.add(new Explosion(990, 490, false));
            world.update(0.001f);
            world.update(0.001f);
            assertEquals(health - 40, world.worm.health, 0);
            // The mine at 2000 goes on the first update with the head at (2000, 390), and its 20
            // lands over the next two updates.
            world.worm.wormParts.get(0).position.set(2000, 390);
            world.mines.add(new Mine(2000));
            world.update(0.001f);
            assertTrue(world.mines.isEmpty());
            world.update(0.001f);
            world.update(0.001f);
            assertEquals(health - 60, world.worm.health, 0);
        });
    }

    @Test
    public void survivalDrainsThreeEachFullPointEightyFiveSeconds() throws Exception {
        onRender(() -> {
            World world = world(2);
            // 0.84 s passes with no drain, 0.86 s in all takes 3; a normal world keeps full health
            // after 0.9 s.
            world.update(0.84f);
            assertEquals(world.MAX_HEALTH, world.worm.health, 0);
            world.update(0.02f);
            assertEquals(world.MAX_HEALTH - 3, world.worm.health, 0);
            World normal = world(0);
            normal.update(0.9f);
            assertEquals(normal.MAX_HEALTH, normal.worm.health, 0);
        });
    }

    @Test
    public void stagesFollowTheScoreAndBringTheirEnemies() throws Exception {
        onRender(() -> {
            World world = world(0);
            // Below 801 a normal world brings no enemy, car or plane in 12 s, and 800 is still
            // stage 0.
            assertFalse(within(world, 12, w -> !w.enemy.isEmpty() || !w.cars.isEmpty() || !w.planes.isEmpty()));
            world.score = 800;
            world.update(0.01f);
            assertEquals(0, world.stage);
            // 801 moves to stage 1: enemies within 5 s, cars within 9, planes within 12, no tanks
            // yet.
            world.score = 801;
            assertTrue(within(world, 5, w -> !w.enemy.isEmpty()));
            assertEquals(1, world.stage);
            assertTrue(within(world, 9, w -> !w.cars.isEmpty()));
            assertTrue(within(world, 12, w -> !w.planes.isEmpty()));
            assertTrue(world.tanks.isEmpty());
            // At 1801, stage 2 brings a new underground character within 1 s after peace is
            // cleared, tanks within 13 s and MineSoldier within 9.
            world.score = 1801;
            world.peace.clear();
            assertTrue(within(world, 1, w -> w.peace.stream().anyMatch(p -> p instanceof UndergroundCharacter)));
            assertEquals(2, world.stage);
            assertTrue(within(world, 13, w -> !w.tanks.isEmpty()));
            assertTrue(within(world, 9, w -> w.peace.stream().anyMatch(p -> p instanceof MineSoldier)));
            // 3001 reaches stage 3 in one update, with PLANE_COUNT 2.
            world.score = 3001;
            world.update(0.01f);
            assertEquals(3, world.stage);
            assertEquals(2, world.PLANE_COUNT);
        });
    }
}
