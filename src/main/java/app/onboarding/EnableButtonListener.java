/*
 * Boolean callback that enables the UserSetupFragment login button on true and disables it on
 * false. It behaves exactly like LoginEnableListener.
 */
package app.onboarding;

public final class EnableButtonListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> {
    public final UserSetupFragment fragment;

    public EnableButtonListener(UserSetupFragment userSetupFragment) {
        super(1);
        this.fragment = userSetupFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final kotlin.Unit invoke(Boolean obj) {
        // Unboxing a null Boolean throws NullPointerException, so the caller must always pass true
        // or false.
        boolean enabled = (Boolean) obj;
        this.fragment.getBinding().buttonLogin.setEnabled(enabled);
        return kotlin.Unit.INSTANCE;
    }
}
