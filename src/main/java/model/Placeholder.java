/*
 * Holds no state; both constructors ignore their input.
 */
package model;

public final class Placeholder {
    public Placeholder(int i) {
    }

    public Placeholder() {
    }
}
