/*
 * Declares a final class implementing n1.e, with no members of its own.
 */
package app.callbacks;

public final class StatementFactory implements n1.e {
}
