package net.raltadex.teacher.service;

/**
 * Opens the player for a video path; the screens holding video lists implement it.
 */
public interface VideoPlayListener {
    /**
     * path is passed on as the list screen gives it.
     */
    void playVideo(String path);
}
