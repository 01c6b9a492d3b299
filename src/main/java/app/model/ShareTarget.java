/*
 * Groups an icon, a display name and an id into one value; there are no setters, and the
 * constructor accepts nulls without checking them.
 */
package app.model;

import android.graphics.drawable.Drawable;

/**
 * Immutable menu entry whose icon, display name and id are fixed in the constructor.
 */
public final class ShareTarget {
    private Drawable icon;
    private String name;
    private String id;

    public ShareTarget(Drawable icon, String name, String id) {
        this.icon = icon;
        this.name = name;
        this.id = id;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
