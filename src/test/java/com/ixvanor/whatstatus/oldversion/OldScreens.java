package com.ixvanor.whatstatus.oldversion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds the view a user taps by its text, for the old layouts' buttons that carry no id. */
final class OldScreens {
    private OldScreens() {}

    static View withText(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
