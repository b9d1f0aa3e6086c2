/*
 * Process-wide game state held in static fields: counters, high scores, upgrades and options start
 * at fixed defaults, load overlays them from the preferences store named tremble-save, and save
 * writes every field back and flushes. save and load use the same keys, with nextLevel as a float,
 * sound and rated as booleans and the rest as integers.
 */
package ru.torrazo.tremble_android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Settings
{
	public static int mode;
	public static int highNormal;
	public static int highTime;
	public static int highSurvival;
	public static int highHardcore;
	public static boolean sound;
	public static int level;
	public static int experience;
	/**
	 * Experience needed for the next level; Tremble.create recomputes it from level after load.
	 */
	public static float nextLevel;
	public static int skillPoints;
	public static int size;
	public static int max_health;
	public static int max_speed;
	public static int regen;
	/**
	 * Set by RateScreen as soon as the rating prompt opens.
	 */
	public static boolean rated;
	public static int killed;
	public static int killedBirds;
	public static int killedAnimals;
	public static int killedArmy;
	public static int killedTanks;
	public static int killedPlanes;
	public static int gotDamage;
	public static int totalScore;
	public static int wormType;
	
	/**
	 * Defaults for a fresh start; load() keeps them for every key never saved.
	 */
	static
	{
		highNormal = 0;
		highTime = 0;
		highSurvival = 0;
		highHardcore = 0;
		sound = true;
		level = 1;
		experience = 0;
		// 512 matches the base that Tremble.create uses for level 1.
		nextLevel = 512;
		skillPoints = 0;
		size = 0;
		max_health = 0;
		max_speed = 0;
		regen = 0;
		rated = false;
		mode = 0;
		killed = 0;
		killedBirds = 0;
		killedAnimals = 0;
		killedArmy = 0;
		killedTanks = 0;
		killedPlanes = 0;
		gotDamage = 0;
		totalScore = 0;
		wormType = 0;
	}

	public static void save()
	{
		// Each put only stages a value and flush writes them all to storage, so a change made
		// without a later save is lost when the process ends.
		Preferences prefs = Gdx.app.getPreferences("tremble-save");
		prefs.putInteger("highNormal", highNormal);
		prefs.putBoolean("sound", sound);
		prefs.putInteger("level", level);
		prefs.putInteger("experience", experience);
		prefs.putFloat("nextLevel", nextLevel);
		prefs.putInteger("skillPoints", skillPoints);
		prefs.putInteger("size", size);
		prefs.putInteger("max_health", max_health);
		prefs.putInteger("max_speed", max_speed);
		prefs.putInteger("regen", regen);
		prefs.putInteger("highTime", highTime);
		prefs.putInteger("highSurvival", highSurvival);
		prefs.putInteger("highHardcore", highHardcore);
		prefs.putBoolean("rated", rated);
		prefs.putInteger("mode", mode);
		prefs.putInteger("killed", killed);
		prefs.putInteger("killedBirds", killedBirds);
		prefs.putInteger("killedAnimals", killedAnimals);
		prefs.putInteger("killedArmy", killedArmy);
		prefs.putInteger("killedTanks", killedTanks);
		prefs.putInteger("killedPlanes", killedPlanes);
		prefs.putInteger("gotDamage", gotDamage);
		prefs.putInteger("totalScore", totalScore);
		prefs.putInteger("wormType", wormType);
		prefs.flush();
	}
	/**
	 * A key never saved keeps the value it has, the static default on a fresh start.
	 */
	public static void load()
	{
		// Each getter returns the current field value when its key is missing, so a store holding
		// only some keys updates just those fields.
		Preferences prefs = Gdx.app.getPreferences("tremble-save");
		highNormal = prefs.getInteger("highNormal", highNormal);
		sound = prefs.getBoolean("sound", sound);
		level = prefs.getInteger("level", level);
		experience = prefs.getInteger("experience", experience);
		nextLevel = prefs.getFloat("nextLevel", nextLevel);
		skillPoints = prefs.getInteger("skillPoints", skillPoints);
		size = prefs.getInteger("size", size);
		max_health = prefs.getInteger("max_health", max_health);
		max_speed = prefs.getInteger("max_speed", max_speed);
		regen = prefs.getInteger("regen", regen);
		highTime = prefs.getInteger("highTime", highTime);
		highSurvival = prefs.getInteger("highSurvival", highSurvival);
		highHardcore = prefs.getInteger("highHardcore", highHardcore);
		rated = prefs.getBoolean("rated", rated);
		mode = prefs.getInteger("mode", mode);
		killed = prefs.getInteger("killed", killed);
		killedBirds = prefs.getInteger("killedBirds", killedBirds);
		killedAnimals = prefs.getInteger("killedAnimals", killedAnimals);
		killedArmy = prefs.getInteger("killedArmy", killedArmy);
		killedTanks = prefs.getInteger("killedTanks", killedTanks);
		killedPlanes = prefs.getInteger("killedPlanes", killedPlanes);
		gotDamage = prefs.getInteger("gotDamage", gotDamage);
		totalScore = prefs.getInteger("totalScore", totalScore);
		wormType = prefs.getInteger("wormType", wormType);
		prefs.flush();
	}
}
