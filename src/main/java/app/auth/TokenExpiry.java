package app.auth;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.storage.AuthEntry;
import app.util.TimeSource;

/**
 * Token expiry.
 */
public final class TokenExpiry {

	//Refresh window.
	public static final long REFRESH_WINDOW_SECONDS =
		TimeUnit.HOURS.toSeconds(1);

	//Token pattern.
	public static final Pattern TOKEN_PATTERN =
		Pattern.compile("\\AA[\\w-]{38}\\z");

	//Single instance.
	public static TokenExpiry instance;

	/**
	 * Time source.
	 */
	public final TimeSource store;

	/**
	 * Get single instance.
	 *
	 * @return TokenExpiry.
	 */
	public static TokenExpiry getInstance() {
		if (TimeSource.sharedInstance == null) {
			TimeSource.sharedInstance = new TimeSource(11);
		}
		final TimeSource timeSource = TimeSource.sharedInstance;
		// Built only once. Later calls reuse the first shared TimeSource.
		if (instance == null) {
			instance = new TokenExpiry(timeSource);
		}
		return instance;
	}

	/**
	 * Constructor.
	 *
	 * @param store time source.
	 */
	public TokenExpiry(final TimeSource store) {
		this.store = store;
	}

	/**
	 * Checks if token is missing or expires within the refresh window.
	 *
	 * @param token token.
	 *
	 * @return boolean.
	 */
	public final boolean needsRefresh(final AuthEntry token) {
		// A null or empty token always needs a refresh.
		if (TextUtils.isEmpty(token.token)) {
			return true;
		}
		// Refresh when expiry falls within the next hour. For example, created 1000 and expiring
		// in 3600 gives 4600. At now = 1100, the limit is 4700, so it refreshes.
		return token.createdAtSeconds + token.expiresInSeconds < TimeUnit.MILLISECONDS.toSeconds(
			System.currentTimeMillis()) + REFRESH_WINDOW_SECONDS;
	}

}
