/*
 * Declares a final class implementing n1.a_2, with no members of its own.
 */
package app.callbacks;

public final class DbSession implements n1.a_2 {
}
