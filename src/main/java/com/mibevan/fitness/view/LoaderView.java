package com.mibevan.fitness.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.l1_2;

import uc.Intrinsics;

public final class LoaderView extends AppCompatImageView {
    public static final int ZERO = 0;
    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs); {
            Intrinsics.f(context, "context");
            Intrinsics.f(attrs, "attrs");
            // View.post queues the runnable, so it runs after this constructor has finished and
            // the view is attached.
            this.post(new l1_2(19, this));
        }
    }
}
