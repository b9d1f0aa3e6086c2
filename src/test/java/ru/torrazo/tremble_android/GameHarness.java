package ru.torrazo.tremble_android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;

/**
 * Starts the real game once per JVM (Surefire gives every test class a fork of its own) with a
 * preferences folder of its own, and drives it as a player would: Gdx.input answers the polled
 * touch and keys set here, and the screen's input processor gets touchDown and touchUp.
 */
public class GameHarness {
    static Tremble game;
    static File prefs;
    static volatile boolean touched;
    static volatile int touchX, touchY;
    static final Set<Integer> keys = ConcurrentHashMap.newKeySet();

    interface Step {
        void run() throws Exception;
    }

    /** Starts the game without waiting for the menu; android runs it under the Android stand-in. */
    static void launch(boolean android) throws Exception {
        String arch = System.getProperty("os.arch");
        boolean x86 = arch.matches("x86|i[3-6]86|amd64|x86_64");
        if (!x86)
            System.out.println("SKIPPED: libGDX 1.1.0 and LWJGL 2.9.1 ship desktop natives for x86 and x86_64 only, not " + arch);
        Assume.assumeTrue("no libGDX 1.1.0 desktop natives for " + arch, x86);
        prefs = Files.createTempDirectory(Paths.get("target"), "prefs").toFile().getAbsoluteFile();
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.width = 1280;
        config.height = 800;
        config.forceExit = false;
        // libGDX reads this folder relative to the user's home.
        config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefs.toPath()) + "/";
        game = new Tremble();
        if (android)
            new AndroidLauncher.AndroidApplication(game, config);
        else
            new LwjglApplication(game, config);
        final Input real = Gdx.input;
        final Input input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class[] {Input.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "isTouched": return touched && (args == null || (Integer) args[0] == 0);
                    case "getX": return touchX;
                    case "getY": return touchY;
                    case "isKeyPressed": return keys.contains(args[0]);
                    default:
                        try {
                            return method.invoke(real, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
        onRender(() -> Gdx.input = input);
    }

    static void start() throws Exception {
        start(false);
    }

    /** Starts the game and waits for the main menu, the first time it is called in this JVM. */
    static void start(boolean android) throws Exception {
        if (game != null)
            return;
        launch(android);
        waitFor("the main menu", () -> game.getScreen() instanceof MainMenuScreen);
    }

    /** Starts the game if need be and opens a new main menu, with sound on and no rate prompt. */
    static void backToTheMenu() throws Exception {
        start();
        onRender(() -> {
            Settings.rated = true;
            Settings.sound = true;
            game.setScreen(new MainMenuScreen(game));
        });
    }

    /** Runs the step on the render thread, between two frames, and rethrows what it threw. */
    static void onRender(Step step) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] thrown = new Throwable[1];
        Gdx.app.postRunnable(() -> {
            try {
                step.run();
            } catch (Throwable t) {
                thrown[0] = t;
            }
            done.countDown();
        });
        if (!done.await(30, TimeUnit.SECONDS))
            throw new AssertionError("the render thread did not answer");
        if (thrown[0] instanceof Error)
            throw (Error) thrown[0];
        if (thrown[0] != null)
            throw (Exception) thrown[0];
    }

    static <T> T get(Callable<T> value) throws Exception {
        final Object[] result = new Object[1];
        onRender(() -> result[0] = value.call());
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    static void frames(int count) throws Exception {
        for (int i = 0; i < count; i++)
            onRender(() -> { });
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!get(condition))
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
    }

    /** Touches the point (x, y) of the 1280x800 view, y up, and keeps it held for a few frames. */
    static void press(float x, float y) throws Exception {
        touchX = (int) x;
        touchY = 799 - (int) y;
        touched = true;
        onRender(() -> Gdx.input.getInputProcessor().touchDown(touchX, touchY, 0, 0));
        frames(3);
    }

    static void release() throws Exception {
        touched = false;
        onRender(() -> Gdx.input.getInputProcessor().touchUp(touchX, touchY, 0, 0));
        frames(2);
    }

    static void tap(float x, float y) throws Exception {
        press(x, y);
        release();
    }

    static void hold(int key, int frameCount) throws Exception {
        keys.add(key);
        frames(frameCount);
        keys.remove(key);
        frames(1);
    }

    /** Wraps a sound or the music so that the names of the methods the game calls land in calls. */
    @SuppressWarnings("unchecked")
    static <T> T spy(Class<T> type, T real, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            calls.add(method.getName());
            return method.invoke(real, args);
        });
    }

    static String saved() throws Exception {
        return new String(Files.readAllBytes(new File(prefs, "tremble-save").toPath()), "UTF-8");
    }
}
