package ru.torrazo.tremble_android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * First screen. It is created before Settings.load() and Assets.load(), so only render() touches
 * the assets.
 */
public class LogoScreen extends ScreenAdapter {
    final Tremble game;
    OrthographicCamera camera;
    float time = 0;

    public LogoScreen(final Tremble game) {
        this.game = game;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 1280, 800);
    }

    @Override
    public void render(float delta) {
        time += delta;
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        game.batch.draw(Assets.logo, 640 - Assets.logo.getWidth() / 2, 400 - Assets.logo.getHeight() / 2);
        game.batch.end();
        // The logo stays for 2 s, then the main menu takes over.
        if (time > 2)
            game.setScreen(new MainMenuScreen(game));
    }
}
