package app.onboarding;

import app.home.HomeViewModel;

/**
 * Loads history with the argument 6. The result is discarded through EmptyListConsumer.
 */
public final class LoadGoalsAction extends uc.h_2 implements tc.a_2 {
    public final GenerateBoardFragment fragment;

    public LoadGoalsAction(GenerateBoardFragment generateBoardFragment) {
        super(0);
        this.fragment = generateBoardFragment;
    }

    @Override // tc.a_2
    public final Object k() {
        ((HomeViewModel) this.fragment.viewModel.a()).loadHistory(6, EmptyListConsumer.INSTANCE);
        return kc.i_2.a;
    }
}
