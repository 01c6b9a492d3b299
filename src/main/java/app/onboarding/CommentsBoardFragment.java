package app.onboarding;

import androidx.fragment.app.Fragment;

/** The screen CommentsBoardViewModelCreator builds its view model for; nothing else of it is used. */
public class CommentsBoardFragment extends Fragment {
}
