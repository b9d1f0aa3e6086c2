/*
 * Checks the first-run defaults (level 1, sound on, 512 experience to level 2) in a new
 * preferences folder, then that save() and load() carry changed values through the tremble-save
 * file.
 */
package ru.torrazo.tremble_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.torrazo.tremble_android.GameHarness.*;

import org.junit.Test;

public class SettingsTest {
    @Test
    public void aFreshStartKeepsTheDefaultsAndSavedValuesComeBack() throws Exception {
        start();
        onRender(() -> {
            assertEquals(1, Settings.level);
            assertTrue(Settings.sound);
            assertEquals(512, Settings.nextLevel, 0);
            Settings.level = 5;
            Settings.sound = false;
            Settings.killedBirds = 12;
            Settings.save();
            // Values are reset before load(), so the asserts pass only if load() read the saved
            // ones back.
            Settings.level = 1;
            Settings.sound = true;
            Settings.killedBirds = 0;
            Settings.load();
            assertEquals(5, Settings.level);
            assertFalse(Settings.sound);
            assertEquals(12, Settings.killedBirds);
        });
        assertTrue(saved().contains("<entry key=\"level\">5</entry>"));
    }
}
