package ru.torrazo.tremble_android;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
