package app.model;

/**
 * Pairs a title with an int image value. The constructor takes the title first.
 */
public final class ImageTitle {
    private int image1;
    private String title;

    public ImageTitle(String title, int image1) {
        this.title = title;
        this.image1 = image1;
    }

    public int getImage() {
        return image1;
    }

    public String getTitle() {
        return title;
    }
}
