/*
 * deleted starts as false, so a reply that lacks the field reads as not deleted.
 */
package app.remote;

/** Reply of the DELETE calls: {"deleted": bool}. */
public final class DeleteResponse {
    private boolean deleted;

    public final boolean isDeleted() {
        return this.deleted;
    }
}
