package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * No operation action.
 */
public final class NoOpAction extends Lambda<Unit> implements Function1<Object, Unit> {
	/**
	 * Shared instance. It ignores its argument and always returns Unit.
	 */
	public static final NoOpAction INSTANCE = new NoOpAction();

	public NoOpAction() {
		super(1);
	}

	@Override
	public final Unit invoke(Object obj) {
		return Unit.INSTANCE;
	}
}
