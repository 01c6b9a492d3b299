/*
 * Holds one selectable entry (id, name, int icon, a desk text and a checked flag). User keeps
 * these in its goal and tag lists and filters them by isChecked when it joins their names.
 */
package app.model;

import java.io.Serializable;

public final class SelectableTag implements Serializable {
    private int id;
    /**
     * name and desk start as empty strings rather than null.
     */
    private String name = "";
    private int icon;
    private String desk = "";
    /**
     * Starts false. User.getSelectedTagNames and getSelectedGoalNames include a name only when
     * this flag is true.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public String getDesk() {
        return desk;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDesk(String desk) {
        this.desk = desk;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
