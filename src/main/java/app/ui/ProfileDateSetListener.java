/*
 * Receives the date chosen in ProfileFragment's date picker and writes it into the fragment's
 * shared calendar. It also stores the date on the user as formatted text and lets the fragment
 * redraw and save the user.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.model.User;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class ProfileDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ProfileFragment fragment;
    public final User user;

    public ProfileDateSetListener(ProfileFragment profileFragment, User user) {
        this.fragment = profileFragment;
        this.user = user;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        ProfileFragment profileFragment = this.fragment;
        User user = this.user;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        // Month is zero-based in both DatePicker and Calendar.
        profileFragment.calendar.set(Calendar.YEAR, year);
        profileFragment.calendar.set(Calendar.MONTH, month);
        profileFragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The pattern dd MMMM yyyy gives a two-digit day, the full month name in the default
        // locale and a four-digit year. The time of day left in the calendar does not appear in
        // the text.
        String birthday = new SimpleDateFormat("dd MMMM yyyy").format(new Date(profileFragment.calendar.getTimeInMillis()));
        Intrinsics.checkNotNullExpressionValue(birthday, "SimpleDateFormat(\"dd MMM\u2026ateAndTime.timeInMillis))");
        user.setBirthday(birthday);
        // bindUser takes the on-screen date from the calendar, not from this string, so the
        // calendar has to be updated first, as it is above.
        profileFragment.bindUser(user);
    }
}
