package app.onboarding;

/**
 * Mirrors a Boolean onto the continue button. A null argument throws on unboxing.
 */
public final class LoginEnableListener extends uc.h_2 implements tc.l_2 {
    public final UserSetupFragment fragment;

    public LoginEnableListener(UserSetupFragment userSetupFragment) {
        super(1);
        this.fragment = userSetupFragment;
    }

    @Override // tc.l_2
    public final Object e(Object obj) {
        boolean enabled = (Boolean) obj;
        this.fragment.getBinding().a.setEnabled(enabled);
        return kc.i_2.a;
    }
}
