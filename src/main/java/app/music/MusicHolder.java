package app.music;

/**
 * Holds the music player view that the music page is built around.
 */
public final class MusicHolder {
    public MusicPlayerView playerView;
}
