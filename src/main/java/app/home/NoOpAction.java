package app.home;

/**
 * No operation action.
 */
public final class NoOpAction extends uc.h_2 implements tc.l_2 {
	/**
	 * Shared instance. It ignores its argument and always returns kc.i_2.a.
	 */
	public static final NoOpAction INSTANCE = new NoOpAction();

	public NoOpAction() {
		super(1);
	}

	@Override
	public final Object e(Object obj) {
		return kc.i_2.a;
	}
}
