package app.auth;

import app.storage.AuthEntry;

/**
 * RetryPolicy.
 */
public interface RetryPolicy {

	/**
	 * Handles a status update.
	 *
	 * @param status current status.
	 *
	 * @return boolean.
	 */
	boolean shouldRetry(AuthEntry status);

	/**
	 * Defines action on failure.
	 *
	 * @param exception current exception.
	 *
	 * @return boolean.
	 */
	boolean retryOnException(Exception exception);

}
