package app.auth;

import app.storage.AuthEntry;
import app.tasks.ResultCompleter;

/**
 * RetryPolicy that hands the entry id to a callback.
 */
public final class TokenRetryPolicy implements RetryPolicy {

	/**
	 * Token callback.
	 */
	public final ResultCompleter<String> callback;

	/**
	 * Constructor.
	 *
	 * @param callback callback.
	 */
	public TokenRetryPolicy(final ResultCompleter<String> callback) {
		this.callback = callback;
	}

	/**
	 * Completes the callback with the entry id for statuses 3, 4 and 5.
	 *
	 * @param status current status.
	 *
	 * @return boolean.
	 */
	@Override
	public final boolean shouldRetry(final AuthEntry status) {

		// Statuses 3, 4 and 5 complete the callback with the entry id and return true. Every other
		// status returns false and leaves the callback untouched.
		if (
			status.getStatus() == 3 ||
			status.getStatus() == 4 ||
			status.getStatus() == 5
		) {
			this.callback.complete(status.id);
			return true;
		}

		return false;
	}

	/**
	 * Defines action on failure.
	 *
	 * @param exception current exception.
	 *
	 * @return boolean.
	 */
	@Override
	public final boolean retryOnException(final Exception exception) {
		// An exception never triggers a retry.
		return false;
	}

}
