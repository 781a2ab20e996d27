package me.miberio.wallpaper.christmaswallpaper02;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
