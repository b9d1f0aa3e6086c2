/*
 * Loads the game's music, sound effects, three textures and a font, and cuts the items sprite
 * sheet into regions and frame animations held in public static fields that the rest of the game
 * reads directly. load() must run once, after the graphics context exists, before any field is
 * read, because every field stays null until then. Many arrays are indexed by a character's type:
 * Bird reads bird_npc_anim[type], Car reads car_anim[type], and EnemyCharacter reads
 * enemy_npc_anim[type] and enemy_npc_anim_fire[type]. Each array therefore needs an entry for
 * every type those classes are built with.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

/**
 * All members are static, so one set of loaded assets is shared process-wide, and a second call to
 * load() replaces every reference with newly created objects.
 */
public class Assets {

    /**
     * Streamed from its file during playback, unlike the Sound effects below, which libGDX decodes
     * fully into memory so short clips can start quickly and overlap.
     */
    public static Music music;
    public static Sound chew;
    public static Sound click;
    public static Sound exp;
    public static Sound hit;
    public static Sound jump;
    public static Sound plant;
    public static Sound scream;
    public static Sound shoot;
    public static Sound shoot_tank;

    /**
     * items is the sprite sheet that almost every region is cut from; sandTexture supplies only
     * sand and desert, and logo is kept whole.
     */
    public static Texture items;
    public static Texture sandTexture;
    public static Texture logo;

    /**
     * The fixed array lengths are set in load(): wormTail and clouds hold three entries and plants
     * five.
     */
    public static TextureRegion[] wormTail;
    public static TextureRegion[] plants;
    public static TextureRegion[] clouds;

    /**
     * Region coordinates passed in load() are pixel offsets from the texture's top-left corner,
     * followed by width and height.
     */
    public static TextureRegion sand;
    public static TextureRegion desert;
    public static TextureRegion sun;
    public static TextureRegion moon;
    public static TextureRegion bullet;
    public static TextureRegion heart;
    public static TextureRegion bound_health;
    public static TextureRegion bar_health;
    public static TextureRegion buttonUnPressed;
    public static TextureRegion buttonPressed;
    public static TextureRegion leftUnPressed;
    public static TextureRegion leftPressed;
    public static TextureRegion rightUnPressed;
    public static TextureRegion rightPressed;
    public static TextureRegion upUnPressed;
    public static TextureRegion upPressed;
    public static TextureRegion TrembleInfinite;
    public static TextureRegion soundEnabled;
    public static TextureRegion soundDisabled;
    public static TextureRegion alpha;
    public static TextureRegion pause;
    public static TextureRegion plus;
    public static TextureRegion rocket;
    public static TextureRegion skill_bar;

    public static TextureRegion blood;
    /**
     * Still frames for the seven peaceful types, each the same size as the frames of the matching
     * peace_npc_anim entry, for example 40×17 for type 0.
     */
    public static TextureRegion[] peace_npc;

    /**
     * Each particle set holds four 2×2 regions taken from neighbouring columns of items, two
     * pixels apart.
     */
    public static TextureRegion[] particle_ground;
    public static TextureRegion[] particle_blood;
    public static TextureRegion[] particle_explosion;

    /**
     * An Animation's animationDuration is its frame count times its frame duration, and the
     * character classes wrap their stateTime against that value.
     */
    public static Animation[] chew_anim;
    public static Animation[] peace_npc_anim;
    public static Animation[] peace_npc_anim_run;
    public static Animation[] enemy_npc_anim_fire;
    public static Animation[] enemy_npc_anim;
    public static Animation[] bird_npc_anim;
    public static Animation[] car_anim;
    public static Animation[] tank_anim;
    public static Animation[] under_anim;
    public static Animation blood_anim;
    public static Animation explosion;
    public static Animation mine;
    public static Animation mineSoldier;
    public static Animation mineSoldierRun;

    public static TextureRegion[] planes;

    /**
     * 1×1 regions, which can be stretched to fill a rectangle of any size with a single colour
     * when drawn.
     */
    public static TextureRegion white;
    public static TextureRegion green;
    public static BitmapFont font;
    public static void load() {
        //loading music
        music = Gdx.audio.newMusic(Gdx.files.internal("music.mp3"));
        // Looping makes the track start again from the beginning whenever playback reaches its
        // end.
        music.setLooping(true);

        chew = Gdx.audio.newSound(Gdx.files.internal("chew.mp3"));
        click = Gdx.audio.newSound(Gdx.files.internal("click.mp3"));
        exp = Gdx.audio.newSound(Gdx.files.internal("explosion.mp3"));
        hit = Gdx.audio.newSound(Gdx.files.internal("hit.mp3"));
        jump = Gdx.audio.newSound(Gdx.files.internal("jump.mp3"));
        plant = Gdx.audio.newSound(Gdx.files.internal("mine.mp3"));
        scream = Gdx.audio.newSound(Gdx.files.internal("scream.mp3"));
        shoot = Gdx.audio.newSound(Gdx.files.internal("shoot.mp3"));
        shoot_tank = Gdx.audio.newSound(Gdx.files.internal("shoot_tank.mp3"));

        // Creating a Texture uploads the image to the GPU, which is why load() needs a live
        // graphics context.
        items = new Texture(Gdx.files.internal("items.png"));
        sandTexture = new Texture(Gdx.files.internal("sand.png"));
        logo = new Texture(Gdx.files.internal("logo.png"));

        // Three 32×32 tail regions; index 0 sits in the top row beside the first chew frame, and
        // indices 1 and 2 share row 194 with the frames of chew_anim[1] and chew_anim[2].
        wormTail = new TextureRegion[3];
        wormTail[0] = new TextureRegion(items, 32, 0, 32, 32);
        wormTail[1] = new TextureRegion(items, 394, 194, 32, 32);
        wormTail[2] = new TextureRegion(items, 265, 194, 32, 32);

        //Chew Animations
        chew_anim = new Animation[3];
        // Each chew animation has three 32×48 frames shown for 0.13 s apiece, so one cycle lasts 3
        // × 0.13 = 0.39 s.
        chew_anim[0] = new Animation(0.13f, new TextureRegion(items, 0, 0, 32,48),
                new TextureRegion(items, 0, 102, 32, 48),
                new TextureRegion(items, 32, 102, 32, 48));
        chew_anim[1] = new Animation(0.13f, new TextureRegion(items, 362, 194, 32,48),
                new TextureRegion(items, 426, 194, 32, 48),
                new TextureRegion(items, 458, 194, 32, 48));
        chew_anim[2] = new Animation(0.13f, new TextureRegion(items, 233, 194, 32,48),
                new TextureRegion(items, 297, 194, 32, 48),
                new TextureRegion(items, 329, 194, 32, 48));

        //TextureRegions of Moving Buttons
        leftUnPressed = new TextureRegion(items, 64, 0, 32, 32);
        // Every direction button keeps its pressed image in the same column as its unpressed one,
        // exactly 32 pixels lower on the sheet.
        leftPressed = new TextureRegion(items, 64, 32, 32, 32);
        rightUnPressed = new TextureRegion(items, 96, 0, 32, 32);
        rightPressed = new TextureRegion(items, 96, 32, 32, 32);
        upUnPressed = new TextureRegion(items, 128, 0, 32, 32);
        upPressed = new TextureRegion(items, 128, 32, 32, 32);

        // sand.png is split into two horizontal bands, both 320 pixels wide: rows 50 to 149 become
        // sand here, and rows 0 to 49 become desert further down.
        sand = new TextureRegion(sandTexture, 0, 50, 320, 100);

        //Particle Effects
        particle_ground = new TextureRegion[4];
        // Ground particles come from row 0 at x 160 to 166, and blood particles from the row two
        // pixels below.
        particle_ground[0] = new TextureRegion(items, 160, 0, 2, 2);
        particle_ground[1] = new TextureRegion(items, 162, 0, 2, 2);
        particle_ground[2] = new TextureRegion(items, 164, 0, 2, 2);
        particle_ground[3] = new TextureRegion(items, 166, 0, 2, 2);

        particle_blood = new TextureRegion[4];
        particle_blood[0] = new TextureRegion(items, 160, 2, 2, 2);
        particle_blood[1] = new TextureRegion(items, 162, 2, 2, 2);
        particle_blood[2] = new TextureRegion(items, 164, 2, 2, 2);
        particle_blood[3] = new TextureRegion(items, 166, 2, 2, 2);

        particle_explosion = new TextureRegion[4];
        // Explosion particles start at x 171, clear of the bullet and single-pixel regions cut
        // from x 168 to 170 of the same row.
        particle_explosion[0] = new TextureRegion(items, 171, 0, 2, 2);
        particle_explosion[1] = new TextureRegion(items, 173, 0, 2, 2);
        particle_explosion[2] = new TextureRegion(items, 175, 0, 2, 2);
        particle_explosion[3] = new TextureRegion(items, 177, 0, 2, 2);

        //Peace NPC Characters Animations
        peace_npc_anim = new Animation[7];
        // Seven two-frame idle animations; type 1 shows each frame for 0.33 s, a 0.66 s cycle, and
        // the others for 0.23 s, a 0.46 s cycle.
        peace_npc_anim[0] = new Animation(0.23f, new TextureRegion(items, 0, 67, 40, 17),
                new TextureRegion(items, 0, 85, 40, 17));
        peace_npc_anim[1] = new Animation(0.33f, new TextureRegion(items, 77, 81, 13, 40),
                new TextureRegion(items, 90, 81, 13, 40));
        peace_npc_anim[2] = new Animation(0.23f, new TextureRegion(items, 64, 136, 68, 13),
                new TextureRegion(items, 64, 150, 68, 13));
        peace_npc_anim[3] = new Animation(0.23f, new TextureRegion(items, 66, 231, 43, 24),
                new TextureRegion(items, 110, 231, 43, 24));
        peace_npc_anim[4] = new Animation(0.23f, new TextureRegion(items, 212, 36, 42,15),
                new TextureRegion(items, 212, 52, 42,15));
        peace_npc_anim[5] = new Animation(0.23f, new TextureRegion(items, 141, 164, 36,42),
                new TextureRegion(items, 178, 164, 36,42));
        peace_npc_anim[6] = new Animation(0.23f, new TextureRegion(items, 221, 111, 64,40),
                new TextureRegion(items, 221, 152, 64,40));

        peace_npc_anim_run = new Animation[7];
        // Running versions mostly reuse the idle frames at shorter frame durations, so type 0
        // cycles in 2 × 0.15 = 0.30 s instead of 0.46 s; only type 1 uses different frames, at x
        // 103 and 116 instead of 77 and 90.
        peace_npc_anim_run[0] = new Animation(0.15f, new TextureRegion(items, 0, 67, 40, 17),
                new TextureRegion(items, 0, 85, 40, 17));
        peace_npc_anim_run[1] = new Animation(0.2f, new TextureRegion(items, 103, 81, 13, 40),
                new TextureRegion(items, 116, 81, 13, 40));
        peace_npc_anim_run[2] = new Animation(0.15f, new TextureRegion(items, 64, 136, 68, 13),
                new TextureRegion(items, 64, 150, 68, 13));
        peace_npc_anim_run[3] = new Animation(0.17f, new TextureRegion(items, 66, 231, 43, 24),
                new TextureRegion(items, 110, 231, 43, 24));
        peace_npc_anim_run[4] = new Animation(0.17f, new TextureRegion(items, 212, 36, 42,15),
                new TextureRegion(items, 212, 52, 42,15));
        peace_npc_anim_run[5] = new Animation(0.17f, new TextureRegion(items, 141, 164, 36,42),
                new TextureRegion(items, 178, 164, 36,42));
        peace_npc_anim_run[6] = new Animation(0.17f, new TextureRegion(items, 221, 111, 64,40),
                new TextureRegion(items, 221, 152, 64,40));

        peace_npc = new TextureRegion[7];
        peace_npc[0] = new TextureRegion(items, 0, 49, 40, 17);
        peace_npc[1] = new TextureRegion(items, 64, 81, 13, 40);
        peace_npc[2] = new TextureRegion(items, 64, 122, 68, 13);
        peace_npc[3] = new TextureRegion(items, 66, 207, 43, 24);
        peace_npc[4] = new TextureRegion(items, 212, 20, 42,15);
        peace_npc[5] = new TextureRegion(items, 104, 164, 36,42);
        peace_npc[6] = new TextureRegion(items, 156, 111, 64,40);


        //Blood animations and textures
        blood = new TextureRegion(items, 41, 48, 16, 16);
        // Five 16×16 frames laid side by side along row 65 at a 16-pixel stride, played at 0.12 s
        // each for a 0.6 s cycle.
        blood_anim = new Animation(0.12f, new TextureRegion(items, 40, 65, 16, 16),
                new TextureRegion(items, 56, 65, 16, 16),
                new TextureRegion(items, 72, 65, 16, 16),
                new TextureRegion(items, 88, 65, 16, 16),
                new TextureRegion(items, 104, 65, 16, 16));

        //Plants textures
        plants = new TextureRegion[5];
        // Plant regions vary in size, from 15×12 up to 23×47, so each must be drawn at its own
        // dimensions.
        plants[0] = new TextureRegion(items, 129, 65, 21, 26);
        plants[1] = new TextureRegion(items, 132, 92, 23, 47);
        plants[2] = new TextureRegion(items, 154, 83, 15, 12);
        plants[3] = new TextureRegion(items, 151, 67, 15, 12);
        plants[4] = new TextureRegion(items, 156, 95, 26, 15);

        //Clouds textures
        clouds = new TextureRegion[3];
        // Three 50×20 cloud variants stacked vertically at y 5, 26 and 47.
        clouds[0] = new TextureRegion(items, 161, 5, 50, 20);
        clouds[1] = new TextureRegion(items, 161, 26, 50, 20);
        clouds[2] = new TextureRegion(items, 161, 47, 50, 20);

        desert = new TextureRegion(sandTexture, 0, 0, 320, 50);

        //Peace Bird Animation
        bird_npc_anim = new Animation[3];
        // Three bird variants, each made of three 29×11 frames at 0.2 s, so Bird resets its
        // stateTime once it passes 0.6 s.
        bird_npc_anim[0] = new Animation(0.2f, new TextureRegion(items, 183, 69, 29, 11),
                new TextureRegion(items, 183, 81, 29, 11),
                new TextureRegion(items, 183, 93, 29, 11));
        bird_npc_anim[1] = new Animation(0.2f, new TextureRegion(items, 213, 69, 29, 11),
                new TextureRegion(items, 213, 81, 29, 11),
                new TextureRegion(items, 213, 93, 29, 11));
        bird_npc_anim[2] = new Animation(0.2f, new TextureRegion(items, 243, 69, 29, 11),
                new TextureRegion(items, 243, 81, 29, 11),
                new TextureRegion(items, 243, 93, 29, 11));

        sun = new TextureRegion(items, 0, 151, 35, 35);
        moon = new TextureRegion(items, 0, 187, 37, 37);

        //game font
        font = new BitmapFont();
        // The generator rasterizes the TrueType file into glyph images; the result replaces the
        // default BitmapFont created just above.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("Hunger Games.ttf"));
        // The argument is the glyph size in pixels, so text drawn with this font is large unless
        // it is scaled down.
        font = generator.generateFont(60);
        // An opaque white tint leaves the glyphs in their rasterized colours.
        font.setColor(1,1,1,1);
        // The generator can be released right away because the generated BitmapFont keeps its own
        // glyph textures.
        generator.dispose();

        //Enemy NPC
        enemy_npc_anim = new Animation[3];
        // Two-frame walking animations at 0.25 s per frame; EnemyCharacter wraps stateTime at this
        // 0.5 s cycle while it does not see the worm.
        enemy_npc_anim[0] = new Animation(0.25f, new TextureRegion(items, 39, 164, 13, 40),
                new TextureRegion(items, 52, 164, 13, 40));
        enemy_npc_anim[1] = new Animation(0.25f, new TextureRegion(items, 286, 104, 30, 40),
                new TextureRegion(items, 317, 104, 30, 40));
        enemy_npc_anim[2] = new Animation(0.25f, new TextureRegion(items, 348, 104, 29, 40),
                new TextureRegion(items, 378, 104, 29, 40));

        //Enemy Firing
        enemy_npc_anim_fire = new Animation[3];
        // Only type 0 has separate firing frames, 19 pixels wide against 13 for walking; types 1
        // and 2 reuse their walking frames, so both their cycles last 0.5 s.
        enemy_npc_anim_fire[0] = new Animation(0.25f, new TextureRegion(items, 64, 164, 19, 40),
        new TextureRegion(items, 84, 164, 19, 40));
        enemy_npc_anim_fire[1] = new Animation(0.25f, new TextureRegion(items, 286, 104, 30, 40),
            new TextureRegion(items, 317, 104, 30, 40));
        enemy_npc_anim_fire[2] = new Animation(0.25f, new TextureRegion(items, 348, 104, 29, 40),
            new TextureRegion(items, 378, 104, 29, 40));

        //Car Animation
        car_anim = new Animation[2];
        // car_anim has two entries, one per type that has frames here; in entry 1 both frames are
        // the same region, so it shows a still image.
        car_anim[0] = new Animation(0.17f, new TextureRegion(items, 110, 207, 39,19),
                new TextureRegion(items, 150, 207, 39,19));
        car_anim[1] = new Animation(0.17f, new TextureRegion(items, 67, 257, 39,19),
                new TextureRegion(items, 67, 257, 39,19));

        //Plane
        planes = new TextureRegion[2];
        // Two 66×44 plane images taken from different places on the sheet.
        planes[0] = new TextureRegion(items, 426, 104, 66, 44);
        planes[1] = new TextureRegion(items, 0, 257, 66, 44);

        //Tank
        tank_anim = new Animation[1];
        // A single tank variant with two 68×35 frames, cycling in 0.4 s.
        tank_anim[0] = new Animation(0.2f, new TextureRegion(items, 286, 144, 68, 35),
        new TextureRegion(items, 355, 144, 68, 35));

        // A 2×2 region at x 168, directly after the last ground particle at x 166.
        bullet = new TextureRegion(items, 168, 0, 2, 2);

        heart = new TextureRegion(items, 0, 225,14,13);
        bound_health = new TextureRegion(items, 15, 225, 50,7);
        // bar_health is two pixels narrower and shorter than bound_health (48×5 against 50×7), so
        // drawn one pixel in from its corner it fits inside with a one-pixel border.
        bar_health =  new TextureRegion(items, 16, 233, 48,5);
        // alpha is a 1×1 region at (170, 0); white is cut from the pixel directly below it.
        alpha = new TextureRegion(items, 170, 0, 1, 1);

        // Both button states are 32×20, with the pressed image 32 pixels to the right of the
        // unpressed one.
        buttonUnPressed = new TextureRegion(items, 212, 0, 32,20);
        buttonPressed = new TextureRegion(items, 244, 0, 32,20);
        TrembleInfinite = new TextureRegion(items, 277, 0, 156,46);

        // The two sound-toggle icons sit next to each other, 32 pixels apart.
        soundEnabled = new TextureRegion(items, 434, 0, 32, 32);
        soundDisabled = new TextureRegion(items, 466, 0, 32, 32);
        pause = new TextureRegion(items, 254, 27, 32, 31);

        // Five frames at 0.15 s give a 0.75 s explosion; the second frame is 42 pixels wide
        // against 48 for the others, so each frame's own width must be used when drawing.
        explosion = new Animation(0.15f, new TextureRegion(items, 277, 47, 48,56),
                new TextureRegion(items, 326, 47, 42,56),
                new TextureRegion(items, 369, 47, 48,56),
                new TextureRegion(items, 418, 47,  48,56),
                new TextureRegion(items, 466, 47, 48,56));

        rocket = new TextureRegion(items, 407, 104, 17, 10);

        // The mine blinks through two 15×12 frames every 0.2 s; the mine soldier cycles in 0.4 s
        // and its running form in 0.3 s.
        mine = new Animation(0.1f, new TextureRegion(items, 424, 149, 15,12),
                new TextureRegion(items, 440, 149, 15,12));
        mineSoldier = new Animation(0.2f, new TextureRegion(items, 456, 149, 14,40),
                new TextureRegion(items, 471, 149, 14,40));
        mineSoldierRun = new Animation(0.15f, new TextureRegion(items, 486, 149, 12,40),
                new TextureRegion(items, 499, 149, 12,40));

        white = new TextureRegion(items, 170, 1, 1, 1);
        // plus, green and skill_bar are cut from the column at x 424 to 435 below the mine frames.
        plus = new TextureRegion(items, 424, 162, 10, 10);
        green = new TextureRegion(items, 435, 162, 1, 1);
        skill_bar = new TextureRegion(items, 424, 173, 30, 12);

        // Three two-frame animations at 0.17 s per frame, a 0.34 s cycle; the third is only 5
        // pixels wide.
        under_anim = new Animation[3];
        under_anim[0] = new Animation(0.17f, new TextureRegion(items, 154, 227, 16, 22),
                new TextureRegion(items, 171, 227, 16, 22));
        under_anim[1] = new Animation(0.17f, new TextureRegion(items, 188, 226, 16, 24),
                new TextureRegion(items, 205, 226, 16, 24));
        under_anim[2] = new Animation(0.17f, new TextureRegion(items, 221, 227, 5, 23),
                new TextureRegion(items, 227, 227, 5, 23));
    }
}
