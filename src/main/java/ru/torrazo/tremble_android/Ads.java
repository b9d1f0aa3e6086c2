/*
 * Single-method hook the game calls to have an advertisement shown.
 */
package ru.torrazo.tremble_android;

public interface Ads {
    public void showAd();
}
