// Stand-in for io.github.muddz:styleabletoast (StyleableToast), which no registry here serves.
// Only the members the app calls: Builder(Context).text/textColor/backgroundColor/show. It shows a real toast
// with the given text on a rounded background of the given colours.
package io.github.muddz.styleabletoast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {

    private StyleableToast() {
    }

    public static class Builder {
        private final Context context;
        private String text = "";
        private int textColor = 0xFFFFFFFF;
        private int backgroundColor = 0xFF333333;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public void show() {
            TextView view = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            view.setPadding(padding * 2, padding, padding * 2, padding);
            view.setText(text);
            view.setTextColor(textColor);
            GradientDrawable background = new GradientDrawable();
            background.setColor(backgroundColor);
            background.setCornerRadius(padding * 2);
            view.setBackground(background);
            Toast toast = new Toast(context);
            // The duration is always short in this stub, while the library's builder also has a
            // length setting that lets the caller choose it.
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(view);
            toast.show();
        }
    }
}
