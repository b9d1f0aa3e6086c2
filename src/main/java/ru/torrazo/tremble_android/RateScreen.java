/*
 * Screen asking the player to rate the game: render polls the first touch in a 1280×800 camera
 * space, marks the No or Yes button under it pressed, and draws the scene; touchUp then acts on a
 * pressed button still under that point. No saves settings and returns to the main menu, while Yes
 * saves and opens the game's store listing and stays here.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

import ru.torrazo.framework.OverlapTester;

public class RateScreen implements Screen, InputProcessor
{

	  final Tremble game;
	  
	  OrthographicCamera camera;
	  Vector3 touchPoint;
	  Button Yes;
	  Button No;
	  
	  public RateScreen(final Tremble gam) 
	  {
	    	game = gam;
	    	// The prompt counts as answered as soon as it is shown; the flag reaches storage when
	    	// either button calls Settings.save.
	    	Settings.rated = true;
	    	// Registering this screen is what routes touchUp here.
	    	Gdx.input.setInputProcessor(this);
	    	camera = new OrthographicCamera();
			camera.setToOrtho(false, 1280, 800);
			touchPoint = new Vector3();
			// The buttons sit side by side at y 100, No on the left and Yes on the right, in
			// camera units.
			No = new Button(100,100, 400, 160);
			Yes = new Button(600,100, 400, 160);
	  }
	
	
		@Override
		public void render(float delta) 
		{
			
			if(Gdx.input.isTouched(0))
			{
				touchPoint.set(Gdx.input.getX(0), Gdx.input.getY(0), 0);
				// Converts window pixels, y down, into camera units, y up, so the point matches
				// the button bounds.
				camera.unproject(touchPoint);
				if(Gdx.input.isKeyPressed(Keys.ESCAPE))
				{
					Gdx.app.exit();
				}
				if(OverlapTester.pointInRectangle(No.bounds, touchPoint))
				{
					No.pressed = true;
				}
				if(OverlapTester.pointInRectangle(Yes.bounds, touchPoint))
				{
					Yes.pressed = true;
				}
			}
			 // clear the screen with a blue color. The
			 // arguments to glClearColor are the red, green
			 // blue and alpha component in the range [0,1]
			 // of the color to be used to clear the screen.
			 Gdx.gl.glClearColor(0, 0, 1, 1);
			 Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			 // tell the camera to update its matrices.
			 camera.update();

			 // tell the SpriteBatch to render in the
			 // coordinate system specified by the camera.
			 game.batch.setProjectionMatrix(camera.combined);

			 game.batch.begin();
			 game.batch.draw(Assets.desert, 0, 0, 2560, 400);
			 game.batch.draw(Assets.sun, 900, 450, 200, 200);
			 game.batch.draw(Assets.clouds[0], 200, 400, 450, 180);
			 // The negative height draws the sand from y 50 downward.
			 game.batch.draw(Assets.sand, 0, 50, 2560, -800);
			 game.batch.draw(Assets.plants[1], 280, 30, 138, 235);
			 // This sets the scale on the shared font, so it stays in effect for later users of
			 // Assets.font.
			 Assets.font.setScale(0.9f);
			 Assets.font.draw(game.batch, "YOU WILL HELP IF YOU RATE THE GAME!", 20, 700);
			 game.batch.draw(No.pressed ? Assets.buttonPressed : Assets.buttonUnPressed , No.x, No.y, No.bounds.width, No.bounds.height);
			 Assets.font.draw(game.batch,"NO, THANKS", No.x + 30, 200);
			 game.batch.draw(Yes.pressed ? Assets.buttonPressed : Assets.buttonUnPressed , Yes.x, Yes.y, Yes.bounds.width, Yes.bounds.height);
			 Assets.font.draw(game.batch,"YES!", Yes.x + 30, 200);
			 
			 game.batch.end();
		}

		@Override
		public void resize(int width, int height) {}

		@Override
		public void show() {}

		@Override
		public void hide() {}

		@Override
		public void pause() {}

		@Override
		public void resume() {}

		@Override
		public void dispose() {}

		@Override
		public boolean keyDown(int keycode) {
			return false;
		}

		@Override
		public boolean keyUp(int keycode) {
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			return false;
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			return false;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button)
		{
			// Tests the point from the last render poll, not the event coordinates, and requires
			// the button to have been marked pressed.
			if(OverlapTester.pointInRectangle(No.bounds, touchPoint) && No.pressed)
	    	{
				game.setScreen(new MainMenuScreen(game));
				if(Settings.sound)
					Assets.click.play();
				Settings.save();
				dispose();
	    	}
			if(OverlapTester.pointInRectangle(Yes.bounds, touchPoint) && Yes.pressed)
	    	{
				Settings.save();
				// There is no screen change, so the prompt is still up when the player comes back.
				Gdx.net.openURI("https://play.google.com/store/apps/details?id=ru.torrazo.tremble_android");
	    	}
			return false;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			return false;
		}

		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return false;
		}

		@Override
		public boolean scrolled(int amount) {
			return false;
		}

}
