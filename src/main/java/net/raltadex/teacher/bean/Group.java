/*
 * Pairs a title with an int drawable value in two public fields, both set by the constructor.
 */
package net.raltadex.teacher.bean;

public class Group {
    public String title;
    public int drawable;

    public Group(String title, int drawable) {
        this.title = title;
        this.drawable = drawable;
    }
}
