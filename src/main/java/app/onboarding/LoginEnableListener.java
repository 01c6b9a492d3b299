/*
 * Boolean callback that enables the UserSetupFragment login button on true and disables it on
 * false. It behaves exactly like EnableButtonListener.
 */
package app.onboarding;

public final class LoginEnableListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final UserSetupFragment fragment;

    public LoginEnableListener(UserSetupFragment userSetupFragment) {
        super(1);
        this.fragment = userSetupFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final kotlin.Unit invoke(Boolean obj) {
        // A null Boolean would throw NullPointerException while unboxing, so callers must pass a
        // definite value.
        boolean enabled = (Boolean) obj;
        this.fragment.getBinding().buttonLogin.setEnabled(enabled);
        return kotlin.Unit.INSTANCE;
    }
}
