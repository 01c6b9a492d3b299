package app.onboarding;

/**
 * Mirrors a Boolean onto the continue button's enabled state.
 */
public final class EnableButtonListener extends uc.h_2 implements tc.l_2 {
    public final UserSetupFragment fragment;

    public EnableButtonListener(UserSetupFragment userSetupFragment) {
        super(1);
        this.fragment = userSetupFragment;
    }

    @Override // tc.l_2
    public final Object e(Object obj) {
        // A null argument throws NullPointerException on unboxing.
        boolean enabled = (Boolean) obj;
        this.fragment.getBinding().a.setEnabled(enabled);
        return kc.i_2.a;
    }
}
