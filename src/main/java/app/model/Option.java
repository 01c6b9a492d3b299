/*
 * Pairs an id with display text; toString returns the text, so anything rendering via toString
 * shows it, not the id.
 */
package app.model;

public final class Option {
    private String id;
    private String text;

    public Option(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return text;
    }
}
