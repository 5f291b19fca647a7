package net.raltadex.teacher.bean;

import java.io.Serializable;

/**
 * An expert video on demand: title, expert, price per play, stream and cover urls, play count.
 */
public class VideoBean implements Serializable {
    private String name;
    private String author;
    private String price;
    private String url;
    private String imgUrl;
    private int frequence;

    public VideoBean(String name, String author, String price, String url, String imgUrl, int frequence) {
        this.name = name;
        this.author = author;
        this.price = price;
        this.url = url;
        this.imgUrl = imgUrl;
        this.frequence = frequence;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getFrequence() {
        return frequence;
    }
}
