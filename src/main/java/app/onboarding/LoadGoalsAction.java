/*
 * Zero-argument action that calls loadHistory with 6 on the GenerateBoardFragment's HomeViewModel.
 * It passes EmptyListConsumer, so the loaded result is ignored.
 */
package app.onboarding;

import app.home.HomeViewModel;

public final class LoadGoalsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final GenerateBoardFragment fragment;

    public LoadGoalsAction(GenerateBoardFragment generateBoardFragment) {
        super(0);
        this.fragment = generateBoardFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ((HomeViewModel) this.fragment.viewModel$delegate.getValue()).loadHistory(6, EmptyListConsumer.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
