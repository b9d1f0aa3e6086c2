/*
 * Runs one round of the game: each frame, render() first draws the scene with the shared batch,
 * then update() advances the World and reads input. The camera follows the worm's head inside a
 * 1280x800 view and is clamped to the playfield. Two flags gate update(). While pause is set the
 * world is frozen and only the pause menu is polled; once world.gameOver is set the world still
 * updates, but steering and camera tracking stop. A release after a game-over tap, or leaving
 * through the pause menu, adds the score to the saved Settings and switches to the main menu.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import ru.torrazo.framework.OverlapTester;

/**
 * Serves as both the screen and the input processor, so touch events arrive as callbacks while
 * keys and held touches are polled each frame.
 */
public class GameScreen implements Screen, InputProcessor{
    
    /**
     * Owner of the shared SpriteBatch used by every render method, and the target of setScreen
     * when the round ends.
     */
    final Tremble game;
    /**
     * Orthographic camera whose position is the view centre, so the visible area spans position.x
     * ± 640 and position.y ± 400.
     */
    OrthographicCamera camera;
    ImmediateModeRenderer20 gl20;
    
    World world;
    
    /**
     * Reused buffer holding the most recent touch in world coordinates after unprojecting. touchUp
     * reads it again for the sound toggle, so it keeps the last touched position after the finger
     * lifts.
     */
    Vector3 touchPoint;
    
    /**
     * The four on-screen controls store offsets from the view's lower-left corner. The three
     * pause-menu buttons below store offsets from the view centre.
     */
    Button leftButton;
    Button rightButton;
    Button upButton;
    Button pauseButton;
    Button resumeButton;
    Button exitButton;
    Button soundButton;
    Shake shake;
    
    /**
     * When set, update() skips world.update and the camera, and polls the pause menu instead.
     */
    boolean pause = false;
    /**
     * Arms the game-over exit. It is set only by a touch that starts after the game ends, or by
     * Space, so a finger already down when the round ends does not leave the screen on release.
     */
    boolean gameOverPressed = false;
    
    public GameScreen(Tremble game) {
        this.game = game;
        // Registering here is what routes touchDown/touchUp to this screen. Without it the
        // game-over and pause-menu releases would never fire.
        Gdx.input.setInputProcessor(this);
        camera = new OrthographicCamera();
        // Fixed virtual resolution of 1280x800 with y pointing up. Every hard-coded offset in this
        // class (±640, ±400) is half of these sizes.
        camera.setToOrtho(false, 1280, 800);
        
        gl20 = new ImmediateModeRenderer20(false, true, 1);
        world = new World();
        touchPoint = new Vector3();
        leftButton = new Button(40, 70, 150, 150);
        rightButton = new Button(210, 70, 150, 150);
        upButton = new Button(1050, 70, 150, 150);
        // At (1170, 680) from the lower-left corner, the 100x100 pause control sits in the
        // top-right corner of the view.
        pauseButton = new Button(1170, 680, 100, 100);
        
        //PAUSE
        resumeButton = new Button(-185,  50, 400, 160);
        exitButton = new Button(-185,  -160, 400, 160);
        soundButton = new Button(-100, -380 , 200, 200);
        
        shake = new Shake();
        
        // Music starts only when sound is enabled. The pause-menu sound toggle starts or stops it
        // later.
        if(Settings.sound)
            Assets.music.play();
        
    }

    @Override
    public void render(float delta) {
        // Drawing happens before updating, so each frame shows the state left by the previous
        // update() call.
        draw();
        update(delta);
    }
    /**
     * Picks the clear colour from the sun's x. Between 640 and 3840 the sky is full blue (1), or
     * 0.3 at night. Beyond either limit during the day, blue falls by 0.001 per unit. For example,
     * sun.x = 4140 gives 1 - 300 * 0.001 = 0.7.
     */
    private void draw(){
        
        //background
        if(world.sun.x > 3840 && !world.sun.night )
            Gdx.gl.glClearColor(0, 0, 1 - (world.sun.x - 3840 ) * 0.001f, 1);
        else if(world.sun.x < 640 && !world.sun.night )
            Gdx.gl.glClearColor(0, 0, 1 - (640 - world.sun.x ) * 0.001f , 1);
        else
            Gdx.gl.glClearColor(0, 0, world.sun.night ? 0.3f : 1, 1);
        
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        
        // The camera may have been moved and clamped in the previous update(). Recomputing its
        // matrices here keeps the projection in sync before the batch uses it.
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        
        // Calls run from back to front, since later draws cover earlier ones. The sky objects and
        // ground come first, then characters and effects, then HUD text, and overlays last.
        renderSun();
        renderSand();
        renderDesert();
        renderClouds();
        renderPlants();
        renderBullets();
        renderNPC();
        renderMines();
        renderBlood();
        
        // After game over the worm is no longer drawn, while the rest of the scene keeps rendering
        // behind the game-over overlay.
        if(!world.gameOver)
            renderWorm();
        
        renderExplosions();
        renderParticles();
        renderHealth();
        renderText();
        
        // Touch controls are drawn only on Android. On desktop, steering comes from the keys
        // polled in updateDesktop().
        if(Gdx.app.getType() == Application.ApplicationType.Android)
            renderAndroidUI();
        if(pause){
            renderPause();
        }
        // Drawn after the pause overlay, so if both are active the game-over panel ends up on top.
        if(world.gameOver)
            renderGameOver();
        
        
        game.batch.end();
    }
    
    /**
     * World simulation depends only on pause, so it keeps running after game over. Camera tracking
     * and steering depend on both flags.
     */
    private void update(float deltaTime){

        if(!pause){
            world.update(deltaTime);
        }        
        if(!world.gameOver){

            if(!pause){
                updateCamera();
                
                // The platform check picks the input scheme: keyboard polling on desktop,
                // multi-touch controls on Android.
                if(Gdx.app.getType() == Application.ApplicationType.Desktop) {
                    updateDesktop(deltaTime);
                }
                if(Gdx.app.getType() == Application.ApplicationType.Android) {
                    updateAndroid(deltaTime);
                }
            }
            else{
                updatePause();
            }

        }else{
            // Space is polled each frame while held. The exit branch of touchUp switches screens
            // on the first frame, so it acts only once.
            if(Gdx.input.isKeyPressed(Input.Keys.SPACE)){
                // The space-key exit leaves the same way as a tap on the game-over screen.
                gameOverPressed = true;
                // The game-over branch of touchUp ignores its coordinates, so zeros are passed.
                touchUp(0, 0, 0, 0);
            }
        }
    }

    /**
     * A dimming sprite covers the whole 1280x800 view centred on the camera. Buttons are placed at
     * camera.position plus their stored offsets, and labels at fixed offsets from the centre, so
     * the menu stays centred wherever the worm stopped.
     */
    private void renderPause() {
        //dimming overlay
        game.batch.draw(Assets.alpha, camera.position.x - 640, camera.position.y - 400, 1280, 800);
        
        //pause
        Assets.font.setColor(1, 1, 1, 1);
        // Scale and colour are shared state on Assets.font. Each text block sets its own scale
        // before drawing rather than relying on an earlier call.
        Assets.font.setScale(1.5f);
        Assets.font.draw(game.batch, "PAUSE", camera.position.x - 150, camera.position.y + 320);
        
        //resume
        
        game.batch.draw(resumeButton.pressed ? Assets.buttonPressed : Assets.buttonUnPressed, camera.position.x + resumeButton.x, camera.position.y + resumeButton.y, 
                                                                                resumeButton.bounds.width, resumeButton.bounds.height);
        Assets.font.setScale(1.3f);
        Assets.font.draw(game.batch, "RESUME", camera.position.x - 160, camera.position.y + 160);
        
        //exit
        game.batch.draw(exitButton.pressed ? Assets.buttonPressed : Assets.buttonUnPressed, camera.position.x + exitButton.x, camera.position.y + exitButton.y, 
                                                                                exitButton.bounds.width, exitButton.bounds.height);
        Assets.font.setScale(1.6f);
        Assets.font.draw(game.batch, "EXIT", camera.position.x - 120, camera.position.y - 45);
        
        //sound
        game.batch.draw(Settings.sound ? Assets.soundEnabled : Assets.soundDisabled, camera.position.x + soundButton.x, camera.position.y + soundButton.y, 
                                                                                soundButton.bounds.width, soundButton.bounds.height);
        
    }
    /**
     * Resume and exit are cleared and then set again from the current touch each frame. On
     * release, touchUp sees whichever button the finger was over during the last update.
     */
    private void updatePause(){
        resumeButton.pressed = false;
        exitButton.pressed = false;
        
        // The loop covers pointer 0 only. When it is not touched, touchPoint keeps its previous
        // value and the hit tests below reuse that position.
        for(int i = 0; i < 1; i++) {
            if(Gdx.input.isTouched(i)) {
                touchPoint.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
                camera.unproject(touchPoint);
            }

            // The hit test receives the camera, because the pause buttons are stored relative to
            // the view centre rather than in world coordinates.
            if(OverlapTester.pointInButton(camera, resumeButton, touchPoint))
                resumeButton.pressed = true;
            if(OverlapTester.pointInButton(camera, exitButton, touchPoint))
                exitButton.pressed = true;
            if(OverlapTester.pointInButton(camera, soundButton, touchPoint))
                soundButton.pressed = true;
        }
    }
    
    /**
     * Mines sit at y 399, one unit below the ground line at 400, animated by their own stateTime.
     */
    private void renderMines() {
        for(Mine m : world.mines) {
            game.batch.draw(Assets.mine.getKeyFrame(m.stateTime), m.position.x, 399, 34, 29);
        }
    }
    
    /**
     * Shows the final score and an experience bar scaled so that nextLevel maps to 1180 units. The
     * green bar covers experience plus this round's score, and the white bar drawn over it covers
     * prior experience, so the visible green tail is the gain. With nextLevel 1000, experience 200
     * and score 300: green = 1180 / 1000 * 500 + 1 = 591 and white = 237. Either bar is capped at
     * 1180 once its total exceeds nextLevel.
     */
    private void renderGameOver() {
        game.batch.draw(Assets.alpha, camera.position.x - 640, camera.position.y - 400, 1280, 800);
        Assets.font.setColor(1, 1, 1, 1);
        Assets.font.setScale(1.5f);
        Assets.font.draw(game.batch, "GAME OVER", camera.position.x - 330, camera.position.y + 320);
        Assets.font.draw(game.batch, "YOUR SCORE:", camera.position.x - 330, camera.position.y + 120);
        Assets.font.draw(game.batch, Integer.toString(world.score), camera.position.x - 150, camera.position.y - 80);
        
        game.batch.draw(Assets.green, camera.position.x - 590, camera.position.y - 250, 
                Settings.experience + world.score > Settings.nextLevel ?  1180f : 1180f / Settings.nextLevel * (Settings.experience + world.score) + 1, 42);
        game.batch.draw(Assets.white, camera.position.x - 590, camera.position.y - 250, 
                Settings.experience > Settings.nextLevel ?  1180f : 1180f / Settings.nextLevel * (Settings.experience) + 1, 42);
        
    }
    
    /**
     * Draws the heart and frame at fixed offsets from the view centre. The bar inside is scaled by
     * health relative to MAX_HEALTH and is skipped when health is zero or below.
     */
    private void renderHealth() {
        
        game.batch.draw(Assets.heart, camera.position.x - 190, camera.position.y + 342, 63, 53);
        game.batch.draw(Assets.bound_health, camera.position.x - 125, camera.position.y + 355, 306, 42);
        
        if(world.worm.health > 0)
            game.batch.draw(Assets.bar_health, camera.position.x - 120, camera.position.y + 359, 
                                                                        296 / world.MAX_HEALTH * world.worm.health, 34);
    }
    /**
     * Rockets (type 1) are rotated by b.angle about their centre. Every other bullet type is drawn
     * unrotated with its bounds.
     */
    private void renderBullets() {
        for(Bullet b : world.bullets) {
            // type 1 is a rocket, drawn rotated
            if(b.type != 1)
            game.batch.draw(Assets.bullet, b.position.x , b.position.y, b.bounds.width, b.bounds.height);
            else
                game.batch.draw(Assets.rocket, b.position.x , b.position.y, b.bounds.width / 2, b.bounds.height / 2, b.bounds.width, b.bounds.height, 1, 1, b.angle);
        }
    }
    
    /**
     * Floating score popups are drawn at their own world coordinates. The running score is pinned
     * near the top-left corner of the view.
     */
    private void renderText() {
        Assets.font.setColor(1, 1, 1, 1);
        Assets.font.setScale(0.6f);
        for(ScoreText s : world.scoreText) {
            Assets.font.draw(game.batch, Integer.toString(s.score), s.x, s.y);
        }
        Assets.font.setScale(1);
        Assets.font.draw(game.batch, Integer.toString(world.score), camera.position.x - 630, camera.position.y + 380);
        Assets.font.setScale(1.3f);
        Assets.font.setColor(1, 0, 0, 1);
        // The combo line uses red at scale 1.3 and appears only from 2 upward. Colour and scale
        // are then reset to white and 1 for the timer.
        if(world.combo > 1)
            Assets.font.draw(game.batch, "COMBO " + Integer.toString(world.combo), camera.position.x - 200, camera.position.y - 250);
        Assets.font.setColor(1, 1, 1, 1);
        Assets.font.setScale(1);
        
        // In mode 1 the remaining time is shown truncated toward zero, so 9.8 seconds displays as
        // 9.
        if(Settings.mode == 1)
            Assets.font.draw(game.batch, Integer.toString((int) world.timeLeft), camera.position.x - 50, camera.position.y + 340);
    }
    
    /**
     * Blood pools are 75x29 sprites at y 371, so their top edge meets the ground line at 400.
     */
    private void renderBlood() {
        for(Blood b : world.bloods) {
            if(b.x + 75 > camera.position.x - 640 || b.x < camera.position.x + 640) {
                game.batch.draw(Assets.blood, b.x, 371, 75, 29);
                
            }
        }
    }
    
    /**
     * The sun or moon holds height 800 while x is between 640 and 3840. Outside that range it
     * sinks one unit per 1.5 units of x past the limit. For example, x = 4140 gives y = 800 - 300
     * / 1.5 = 600. The night flag only swaps the texture.
     */
    private void renderSun() {
        if(world.sun.x > 640 && world.sun.x < 3840){
            game.batch.draw(world.sun.night ? Assets.moon : Assets.sun, world.sun.x, 800, 165, 165);
        }
        else if(world.sun.x < 640){
            game.batch.draw(world.sun.night ? Assets.moon : Assets.sun, world.sun.x, 800 - (640 - world.sun.x) / 1.5f, 165, 165);
        }else if(world.sun.x > 3840){
            game.batch.draw(world.sun.night ? Assets.moon : Assets.sun, world.sun.x, 800 - (world.sun.x - 3840) / 1.5f, 165, 165);
        }
        
    }
    
    /**
     * The desert strip follows the camera horizontally but is fixed vertically between y 400 and
     * 600, just above the ground line.
     */
    private void renderDesert() {
        game.batch.draw(Assets.desert, camera.position.x - 640, 400, 1280, 200);
    }
    
    /**
     * Cloud texture comes from c.type and width from c.width; height is fixed at 120.
     */
    private void renderClouds() {
        
        for(Cloud c : world.clouds) {
            if((c.x + c.width > camera.position.x - 640 || c.x < camera.position.x + 640))
                game.batch.draw(Assets.clouds[c.type], c.x, c.y, c.width, 120);
        }
    }
    
    /**
     * Plants are anchored at y 399 like the other ground objects, each with its own size and
     * texture index.
     */
    private void renderPlants() {
        
        for(Plant p : world.plants) {
            if(p.x + p.width > camera.position.x - 640 || p.x < camera.position.x + 640)
                game.batch.draw(Assets.plants[p.type], p.x, 399, p.width, p.height);
        }
    }
    /**
     * Each explosion picks its animation frame from its own elapsed time e.time.
     */
    private void renderExplosions() {
        for(Explosion e : world.exp) {
            if((e.position.x + e.bounds.width > camera.position.x - 640 || e.position.x < camera.position.x + 640) )
                    game.batch.draw(Assets.explosion.getKeyFrame(e.time), e.position.x, e.position.y, e.bounds.width, e.bounds.height);
        }
    }
    /**
     * Mirroring rule used by every NPC loop below. When velocity.x is positive, the sprite is
     * drawn from position.x with positive width. Otherwise it starts at the right edge with
     * negative width, which flips it inside the same bounds. Zero velocity therefore counts as
     * facing left.
     */
    private void renderNPC() {
        
        for(Tank c : world.tanks){
            if((c.position.x + c.bounds.width > camera.position.x - 640 || c.position.x < camera.position.x + 640))
                game.batch.draw(Assets.tank_anim[c.type].getKeyFrame(c.stateTime),
                    c.velocity.x > 0 ? c.position.x : c.position.x + c.bounds.width, c.position.y,
                    c.velocity.x > 0 ? c.bounds.width : -c.bounds.width, c.bounds.height);
        }
        for(Car c : world.cars){
            if((c.position.x + c.bounds.width > camera.position.x - 640 || c.position.x < camera.position.x + 640))
                game.batch.draw(Assets.car_anim[c.type].getKeyFrame(c.stateTime),
                    c.velocity.x > 0 ? c.position.x : c.position.x + c.bounds.width, c.position.y,
                    c.velocity.x > 0 ? c.bounds.width : -c.bounds.width, c.bounds.height);
        }
        for(Plane c : world.planes){
            if((c.position.x + c.bounds.width > camera.position.x - 640 || c.position.x < camera.position.x + 640)){
                game.batch.draw(Assets.planes[c.type],
                    c.velocity.x > 0 ? c.position.x : c.position.x + c.bounds.width, c.position.y,
                    c.velocity.x > 0 ? c.bounds.width : -c.bounds.width, c.bounds.height);
                // type 1 carries a rocket until it has fired
                if(c.type == 1 && !c.fired)
                    game.batch.draw(Assets.rocket, c.position.x + c.bounds.width / 2, c.position.y + 20,
                                                                                                40, 20);
            }
        }  
        // Dead characters whose bloodTime has passed 0.1 show the blood animation at the ground
        // line instead of their sprite, except underground ones, which then draw nothing. Until
        // then they keep drawing their normal sprite.
        for(PeaceCharacter p : world.peace) {
            if((p.position.x + p.bounds.width > camera.position.x - 640 || p.position.x < camera.position.x + 640))
                
                if(!p.alive && p.bloodTime > 0.1f) {
                    if(!(p instanceof UndergroundCharacter))
                        game.batch.draw(Assets.blood_anim.getKeyFrame(p.bloodTime, true), p.position.x, 400, 64, 64);
                }else{
                    if(p instanceof MineSoldier){
                        // While handle is set the soldier carries a mine, drawn just ahead of
                        // whichever side it faces, plus the carrying animation. Without it the
                        // looping run animation is used.
                        if(p.handle){
                            game.batch.draw(Assets.mine.getKeyFrame(0), p.velocity.x > 0 ? p.position.x + p.bounds.width : p.position.x - 30, p.position.y + 25, 30, 24);
                            game.batch.draw(Assets.mineSoldier.getKeyFrame(p.stateTime),
                                    p.velocity.x > 0 ? p.position.x : p.position.x + p.bounds.width, 399,
                                    p.velocity.x > 0 ? p.bounds.width : -p.bounds.width, p.bounds.height);
                        }
                        else
                           game.batch.draw(Assets.mineSoldierRun.getKeyFrame(p.stateTime, true),
                                    p.velocity.x > 0 ? p.position.x : p.position.x + p.bounds.width, 399,
                                    p.velocity.x > 0 ? p.bounds.width : -p.bounds.width, p.bounds.height); 
                    }
                    else if(p instanceof UndergroundCharacter){
                        // Underground characters rotate about their centre. Their angle is offset
                        // by -90, the same correction the worm's head uses.
                        game.batch.draw(Assets.under_anim[p.type].getKeyFrame(p.stateTime), p.position.x, p.position.y,  p.bounds.width / 2, p.bounds.height / 2,
                            p.bounds.width, p.bounds.height, 1, 1, p.angle - 90);
                    }else{
                        // A standing character shows its still frame regardless of seeWorm. A
                        // moving one loops the walk animation, or the run animation once it sees
                        // the worm.
                        if(!p.seeWorm){
                            game.batch.draw(p.stand ? Assets.peace_npc[p.type] : Assets.peace_npc_anim[p.type].getKeyFrame(p.stateTime, true),
                            p.velocity.x > 0 ? p.position.x : p.position.x + p.bounds.width, 399,
                            p.velocity.x > 0 ? p.bounds.width : -p.bounds.width, p.bounds.height);
                        }else
                             game.batch.draw(p.stand ? Assets.peace_npc[p.type] : Assets.peace_npc_anim_run[p.type].getKeyFrame(p.stateTime, true),
                            p.velocity.x > 0 ? p.position.x : p.position.x + p.bounds.width, 399,
                            p.velocity.x > 0 ? p.bounds.width : -p.bounds.width, p.bounds.height);
                    }
                }
        }
        
        // Enemies that see the worm switch to the firing animation. Its width comes from
        // widths_fire for that type, while the height stays bounds.height.
        for(EnemyCharacter e : world.enemy) {
            if((e.position.x + e.bounds.width > camera.position.x - 640 || e.position.x < camera.position.x + 640))
                if(!e.alive && e.bloodTime > 0.1f) {
                    game.batch.draw(Assets.blood_anim.getKeyFrame(e.bloodTime, true), e.position.x, 400, 64, 64);
                }else
                    if(!e.seeWorm)
                        game.batch.draw(Assets.enemy_npc_anim[e.type].getKeyFrame(e.stateTime, true),
                                e.velocity.x > 0 ? e.position.x : e.position.x + e.bounds.width, 399,
                                e.velocity.x > 0 ? e.bounds.width : -e.bounds.width, e.bounds.height);
                    else
                        game.batch.draw(Assets.enemy_npc_anim_fire[e.type].getKeyFrame(e.stateTime, true),
                                e.velocity.x > 0 ? e.position.x : e.position.x + e.bounds.width, 399,
                                e.velocity.x > 0 ? e.widths_fire[e.type] : -e.widths_fire[e.type], e.bounds.height);
        }
        
        // Unlike ground characters, birds and their blood splashes are drawn at their own y, since
        // they are airborne.
        for(Bird p : world.birds) {
            if((p.position.x + p.bounds.width > camera.position.x - 640 || p.position.x < camera.position.x + 640))
                
                if(!p.alive && p.bloodTime > 0.1f) {
                    game.batch.draw(Assets.blood_anim.getKeyFrame(p.bloodTime, true), p.position.x, p.position.y, 64, 64);
                }else
                    game.batch.draw(Assets.bird_npc_anim[p.type].getKeyFrame(p.stateTime),
                            p.velocity.x > 0 ? p.position.x : p.position.x + p.bounds.width, p.position.y,
                            p.velocity.x > 0 ? p.bounds.width : -p.bounds.width, p.bounds.height);
        }
    }
    
    /**
     * category selects the texture family and type indexes within it. A category outside 0 to 2
     * matches no branch and draws nothing.
     */
    private void renderParticles() {
        
        for(Particle p : world.particle_sys.particles) {
            if(p.position.x + p.bounds.width > camera.position.x - 640 || p.position.x < camera.position.x + 640){
                // category: 0 ground, 1 blood, 2 explosion
                if(p.category == 0)
                    game.batch.draw(Assets.particle_ground[p.type],
                        p.position.x, p.position.y, p.bounds.width, p.bounds.height);
                if(p.category == 1)
                    game.batch.draw(Assets.particle_blood[p.type],
                        p.position.x, p.position.y, p.bounds.width, p.bounds.height);
                if(p.category == 2)
                    game.batch.draw(Assets.particle_explosion[p.type],
                        p.position.x, p.position.y, p.bounds.width, p.bounds.height);
                
            }
        }
    }
    
    /**
     * Tail segments are drawn from the last index down to index 2, skipping any flagged as head,
     * so nearer segments overlap farther ones. Each 64x64 sprite rotates about its centre (32, 32)
     * and scales by worm.size. The head is drawn last, on top, from index 0 with the looping chew
     * animation, stretched 1.5 times vertically and rotated by worm.angle - 90.
     */
    private void renderWorm(){
        
        for(int i = world.worm.wormParts.size() - 1; i > 1; i--) {
            if(!world.worm.wormParts.get(i).head)
                game.batch.draw(Assets.wormTail[Settings.wormType], world.worm.wormParts.get(i).position.x, world.worm.wormParts.get(i).position.y, 
                    32, 32, 64, 64, world.worm.size, world.worm.size, 
                    world.worm.wormParts.get(i).angle);
        }
        game.batch.draw(Assets.chew_anim[Settings.wormType].getKeyFrame(world.worm.chewTime, true), world.worm.wormParts.get(0).position.x, world.worm.wormParts.get(0).position.y, 
                32, 32, 64, 64, world.worm.size, world.worm.size * 1.5f, 
                world.worm.angle - 90);
    }
    
    @Override
    public void resize(int width, int height) {
        
    }

    @Override
    public void show() {
        
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
        
    }

    @Override
    public void resume() {
        
    }

    /**
     * Called from touchUp right after setScreen. It releases the immediate-mode renderer.
     */
    @Override
    public void dispose() {
        gl20.dispose();
    }

    /**
     * Keys are handled by polling in update(), so all key callbacks report the event as unhandled.
     */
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

    /**
     * Only a touch that begins after the round ends arms the exit; touchUp performs it on release.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        if(world.gameOver){
            gameOverPressed = true;
        }
        return false;
    }

    /**
     * Holds the two exits. The game-over exit needs gameOverPressed. The pause exit acts on the
     * button flags computed by updatePause from the last touched position.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if(world.gameOver && gameOverPressed){
            // modes: 0 normal, 1 time, 2 survival, 3 hardcore
            if(world.score > Settings.highNormal && Settings.mode == 0)
                Settings.highNormal = world.score;
            if(world.score > Settings.highTime && Settings.mode == 1)
                Settings.highTime = world.score;
            if(world.score > Settings.highSurvival && Settings.mode == 2)
                Settings.highSurvival = world.score;
            if(world.score > Settings.highHardcore && Settings.mode == 3)
                Settings.highHardcore = world.score;
            
            // The full round score goes into both experience and the lifetime total, whatever the
            // mode.
            Settings.experience += world.score;
            Settings.totalScore += world.score;   
            // At most one level is gained per exit, and only while level is under 28. Example:
            // experience 900 plus a score of 300 makes 1200, which is over a nextLevel of 1000, so
            // experience becomes 200, level and skillPoints rise by one, and nextLevel becomes
            // 1500.
            if(Settings.experience > Settings.nextLevel && Settings.level < 28) {
                Settings.experience -= Settings.nextLevel;
                Settings.level ++;
                Settings.skillPoints ++;
                Settings.nextLevel *= 1.5f;
            }
            
            // Settings are saved before switching screens, so the new high score, experience and
            // level persist.
            Settings.save();
            if(Settings.sound)
                Assets.click.play();
            Assets.music.stop();
            game.setScreen(new MainMenuScreen(game));
            dispose();
        }
       // The flags read here are the ones updatePause set while the finger was down. This is why
       // the release over a button triggers it.
       if(pause){
            if(resumeButton.pressed){
                pause = false;
                if(Settings.sound)
                    Assets.click.play();
            }
            
            // Leaving from the pause menu credits the score exactly like the game-over exit: high
            // score by mode, experience, level-up and save.
            if(exitButton.pressed){
                if(world.score > Settings.highNormal && Settings.mode == 0)
                    Settings.highNormal = world.score;
                if(world.score > Settings.highTime && Settings.mode == 1)
                    Settings.highTime = world.score;
                if(world.score > Settings.highSurvival && Settings.mode == 2)
                    Settings.highSurvival = world.score;
                if(world.score > Settings.highHardcore && Settings.mode == 3)
                    Settings.highHardcore = world.score;
                Settings.experience += world.score;
                Settings.totalScore += world.score;
                if(Settings.experience > Settings.nextLevel && Settings.level < 28) {
                    Settings.experience -= Settings.nextLevel;
                    Settings.level ++;
                    Settings.skillPoints ++;
                    Settings.nextLevel *= 1.5f;
                }
                Settings.save();
                if(Settings.sound)
                    Assets.click.play();
                Assets.music.stop();
                game.setScreen(new MainMenuScreen(game));
                dispose();
            }
            // The toggle needs the last unprojected touch still inside the sound button. The new
            // setting is saved at once. Enabling it plays a click and restarts the music;
            // disabling stops the music.
            if(soundButton.pressed){
                if(OverlapTester.pointInButton(camera, soundButton, touchPoint)){
                    Settings.sound = !Settings.sound;
                    Settings.save();
                    if(Settings.sound){
                        Assets.click.play();
                        Assets.music.play();
                    }
                    else{
                        Assets.music.stop();
                    }
                }
            }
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
    
    /**
     * Centres the view on the worm's head and then applies shake. A surface shake of strength 15
     * starts when the head's y is between 395 and 405 and no shake is running (radius under 2).
     * Each explosion triggers one shake of 25 and is marked so it is not counted again.
     */
    private void updateCamera() {
        camera.position.set(world.worm.wormParts.get(0).position, 0);
        
        // shake when the worm breaks through the surface
        if (world.worm.wormParts.get(0).position.y > 395 && world.worm.wormParts.get(0).position.y < 405 && shake.radius < 2) {
            shake.new_shake(15);
        }
        for(Explosion e : world.exp) {
            if(!e.shaked){
                shake.new_shake(25);
                e.shaked = true;
            }
        }
        if(shake.radius >= 2)
            shake.shake(camera);
        
        // Clamping comes after the shake, so the view never leaves the playfield. x stays within
        // 640 to 3840, which keeps the left edge from 0 to 3200; for example, a head at x 300 puts
        // the camera at 640. y stays at 5 or above.
        if(camera.position.x < 640)
                camera.position.x = 640;
        if(camera.position.x > 3840)
                camera.position.x = 3840;
        if(camera.position.y < 5)
                camera.position.y = 5;
    }
    /**
     * Adding the view's lower-left corner (position minus 640, 400) to each stored offset keeps
     * the controls fixed on screen while the camera moves.
     */
    private void renderAndroidUI() {
        game.batch.draw(leftButton.pressed ? Assets.leftPressed : Assets.leftUnPressed, camera.position.x - 640 + leftButton.x, camera.position.y - 400 + leftButton.y, 
                                                                                leftButton.bounds.width, leftButton.bounds.height);
        game.batch.draw(rightButton.pressed ? Assets.rightPressed : Assets.rightUnPressed, camera.position.x - 640 + rightButton.x, camera.position.y - 400 + rightButton.y, 
                                                                                rightButton.bounds.width, rightButton.bounds.height);
        game.batch.draw(upButton.pressed ? Assets.upPressed : Assets.upUnPressed, camera.position.x - 640 + upButton.x, camera.position.y - 400 + upButton.y, 
                                                                                upButton.bounds.width, upButton.bounds.height);
        game.batch.draw(Assets.pause, camera.position.x - 640 + pauseButton.x, camera.position.y - 400 + pauseButton.y, 
                                                                                pauseButton.bounds.width, pauseButton.bounds.height);
    }
    
    /**
     * Tiles 1280x400 sand sprites in two columns and two rows around the view. The left column
     * starts at the view's left edge snapped down to a multiple of 1280. With camera x 2000, the
     * left edge is 1360, which snaps to 1280, so columns start at 1280 and 2559 and cover the
     * visible range 1360 to 2640. The rows at y -395 and 0 overlap by 5 units and reach up to the
     * ground line at 400.
     */
    private void renderSand() {
        game.batch.draw(Assets.sand, 
                        (int)(camera.position.x - 640) / 1280 * 1280 + 1279, -395, 1280, 400);
        game.batch.draw(Assets.sand, 
                        (int)(camera.position.x - 640) / 1280 * 1280 , -395, 1280, 400);
        game.batch.draw(Assets.sand, 
                        (int)(camera.position.x - 640) / 1280 * 1280 + 1279, 0, 1280, 400);
        game.batch.draw(Assets.sand, 
                        (int)(camera.position.x - 640) / 1280 * 1280 , 0, 1280, 400);
    }
    /**
     * Above y 380 (out of the ground), the worm's angle follows its velocity direction. Holding Up
     * sets positive acceleration; otherwise it decelerates.
     */
    private void updateDesktop(float deltaTime) {

        if (world.worm.wormParts.get(0).position.y > 380) {
            world.worm.angle = world.worm.wormParts.get(0).velocity.angle();
        }

        if (Gdx.input.isKeyPressed(Input.Keys.UP)) {
            world.worm.accel = world.worm.ACCEL;
        } else {
            world.worm.accel = -world.worm.ACCEL;
        }

        // Underground, Left and Right rotate the worm at ROTATION degrees per second, scaled by
        // the frame time.
        if (world.worm.wormParts.get(0).position.y < 380) {
            if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
                world.worm.angle += world.worm.ROTATION * deltaTime;
            }
            if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
                world.worm.angle -= world.worm.ROTATION * deltaTime;
            }
        } else if (world.worm.wormParts.get(0).position.y > 380) {
            if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
                if (world.worm.angle >= 90 && world.worm.angle <= 270) {
                    world.worm.wormParts.get(0).velocity.add(0, -5 * deltaTime);
                } else {
                    world.worm.wormParts.get(0).velocity.add(0, 5 * deltaTime);
                }
            }
            if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
                if (world.worm.angle >= 90 && world.worm.angle <= 270) {
                    world.worm.wormParts.get(0).velocity.add(0, 5 * deltaTime);
                } else {
                    world.worm.wormParts.get(0).velocity.add(0, -5 * deltaTime);
                }
            }
        }

        if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE)) {
            pause = true;
        }
    }
    
    /**
     * Button flags and acceleration are reset to their idle values each frame, so they hold only
     * while a finger stays on a control. Up to two pointers are read, which allows steering and
     * accelerating at the same time.
     */
    private void updateAndroid(float deltaTime) {
        leftButton.pressed = false;
        rightButton.pressed = false;
        upButton.pressed = false;
        world.worm.accel = -world.worm.ACCEL;

        if (world.worm.wormParts.get(0).position.y > 380) {
            world.worm.angle = world.worm.wormParts.get(0).velocity.angle();
        }

        for (int i = 0; i < 2; i++) {
            if (Gdx.input.isTouched(i)) {
                touchPoint.set(Gdx.input.getX(i), Gdx.input.getY(i), 0);
                camera.unproject(touchPoint);

                // Each touch is tested against rectangles built the same way renderAndroidUI
                // places the buttons, so hit areas match what is drawn. Steering follows the same
                // underground and airborne rules as updateDesktop, but here y of exactly 380
                // counts as airborne.
                if (world.worm.wormParts.get(0).position.y < 380) {
                    if (OverlapTester.pointInRectangle(new Rectangle(camera.position.x - 640 + leftButton.x, camera.position.y - 400 + leftButton.y,
                            leftButton.bounds.width, leftButton.bounds.height), touchPoint)) {
                        leftButton.pressed = true;
                        world.worm.angle += world.worm.ROTATION * deltaTime;
                    }
                    if (OverlapTester.pointInRectangle(new Rectangle(camera.position.x - 640 + rightButton.x, camera.position.y - 400 + rightButton.y,
                            rightButton.bounds.width, rightButton.bounds.height), touchPoint)) {
                        rightButton.pressed = true;
                        world.worm.angle -= world.worm.ROTATION * deltaTime;
                    }
                } else if (world.worm.wormParts.get(0).position.y >= 380) {
                    if (OverlapTester.pointInRectangle(new Rectangle(camera.position.x - 640 + leftButton.x, camera.position.y - 400 + leftButton.y,
                            leftButton.bounds.width, leftButton.bounds.height), touchPoint)) {
                        if ((world.worm.angle >= 90 && world.worm.angle <= 270)) {
                            world.worm.wormParts.get(0).velocity.add(0, -5 * deltaTime);
                        } else {
                            world.worm.wormParts.get(0).velocity.add(0, 5 * deltaTime);
                        }
                    }
                    if (OverlapTester.pointInRectangle(new Rectangle(camera.position.x - 640 + rightButton.x, camera.position.y - 400 + rightButton.y,
                            rightButton.bounds.width, rightButton.bounds.height), touchPoint)) {
                        if ((world.worm.angle >= 90 && world.worm.angle <= 270)) {
                            world.worm.wormParts.get(0).velocity.add(0, 5 * deltaTime);
                        } else {
                            world.worm.wormParts.get(0).velocity.add(0, -5 * deltaTime);
                        }
                    }
                }

                if (OverlapTester.pointInRectangle(new Rectangle(camera.position.x - 640 + upButton.x, camera.position.y - 400 + upButton.y,
                        upButton.bounds.width, upButton.bounds.height), touchPoint)) {
                    upButton.pressed = true;
                    world.worm.accel = world.worm.ACCEL;
                }
                // Touching the pause control only sets the flag. From the next frame, update()
                // hands input to updatePause.
                if (OverlapTester.pointInRectangle(new Rectangle(camera.position.x - 640 + pauseButton.x, camera.position.y - 400 + pauseButton.y,
                        pauseButton.bounds.width, pauseButton.bounds.height), touchPoint)) {
                    pause = true;
                }
            }
        }
    }
}
