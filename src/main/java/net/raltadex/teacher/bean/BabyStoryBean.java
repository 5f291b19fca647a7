package net.raltadex.teacher.bean;

/**
 * A story of the audio lists: its name, its mp3 url and whether it is the one playing.
 */
public class BabyStoryBean {
    private boolean is_playing;
    private String name;
    private String url;

    public BabyStoryBean(boolean is_playing, String name, String url) {
        this.is_playing = is_playing;
        this.name = name;
        this.url = url;
    }

    public boolean is_playing() {
        return is_playing;
    }

    public void setIs_playing(boolean is_playing) {
        this.is_playing = is_playing;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
