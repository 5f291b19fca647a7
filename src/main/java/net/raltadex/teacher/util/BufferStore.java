package net.raltadex.teacher.util;

/**
 * A named in-memory buffer; User keeps one for the student list.
 */
public class BufferStore<T> {

    private final String name;

    /**
     * The name is stored as given, null included.
     */
    public BufferStore(String name) {
        this.name = name;
    }
}
