/*
 * Pairs a title string with an int image value; both are fixed at construction and only read
 * afterwards.
 */
package app.model;

public final class ImageTitle {
    private int image;
    private String title;

    public ImageTitle(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
