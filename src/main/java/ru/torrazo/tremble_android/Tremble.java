/*
 * Game entry point: create makes the shared 250-sprite batch, shows LogoScreen and loads settings
 * and assets, and dispose frees the batch.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Tremble extends Game 
{

    SpriteBatch batch;
    
    @Override
    public void create () 
    {
    	batch = new SpriteBatch(250);
        this.setScreen(new LogoScreen(this));
        //Загрузка игровых настроек из файла
        Settings.load();
        // The threshold is rebuilt from level as 512·1.5^(level-1), so level 3 gives 1152.
        Settings.nextLevel = 512;
        for(int i = 1; i < Settings.level; i++)
    	{
    		Settings.nextLevel*=1.5f;
    	}
        Assets.load();
    }
    

    @Override
    public void render () {
        super.render();
    }
    
    @Override
    public void dispose() {
    	batch.dispose();
    }
}
