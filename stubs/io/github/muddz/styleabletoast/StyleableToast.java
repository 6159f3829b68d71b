// Replacement for io.github.muddz.styleabletoast.StyleableToast (io.github.muddz:styleabletoast, not
// served here): a small working styled toast: a real Toast whose view is a TextView on a rounded
// background, with the text / colours / length / corner radius / icon set through the Builder.
package io.github.muddz.styleabletoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {
    private final Builder builder;
    private Toast toast;

    private StyleableToast(Builder builder) {
        this.builder = builder;
    }

    public static StyleableToast makeText(Context context, String text, int length, int style) {
        return new Builder(context).text(text).length(length).build();
    }

    public static StyleableToast makeText(Context context, String text, int style) {
        return makeText(context, text, Toast.LENGTH_SHORT, style);
    }

    public void show() {
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        TextView view = new TextView(context);
        view.setText(builder.text);
        view.setTextColor(builder.textColor);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        int h = Math.round(16 * density), v = Math.round(10 * density);
        view.setPadding(h, v, h, v);
        if (builder.iconStart != 0) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(builder.iconStart, 0, builder.iconEnd, 0);
            view.setCompoundDrawablePadding(Math.round(8 * density));
        } else if (builder.iconEnd != 0) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, builder.iconEnd, 0);
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(builder.backgroundColor);
        bg.setCornerRadius(builder.cornerRadius >= 0 ? builder.cornerRadius * density : 25 * density);
        if (builder.strokeWidth > 0) bg.setStroke(Math.round(builder.strokeWidth * density), builder.strokeColor);
        view.setBackground(bg);

        toast = new Toast(context);
        toast.setDuration(builder.length);
        toast.setView(view);
        toast.show();
    }

    public void cancel() {
        if (toast != null) toast.cancel();
    }

    public static class Builder {
        private final Context context;
        private String text = "";
        private int textColor = Color.WHITE;
        private int backgroundColor = Color.parseColor("#555555");
        private int cornerRadius = -1;
        private int length = Toast.LENGTH_SHORT;
        private int iconStart;
        private int iconEnd;
        private int strokeWidth;
        private int strokeColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) { this.text = text; return this; }

        public Builder textColor(int textColor) { this.textColor = textColor; return this; }

        public Builder backgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; return this; }

        public Builder cornerRadius(int cornerRadius) { this.cornerRadius = cornerRadius; return this; }

        public Builder length(int length) { this.length = length; return this; }

        public Builder iconStart(int iconStart) { this.iconStart = iconStart; return this; }

        public Builder iconEnd(int iconEnd) { this.iconEnd = iconEnd; return this; }

        public Builder stroke(int strokeWidth, int strokeColor) {
            this.strokeWidth = strokeWidth;
            this.strokeColor = strokeColor;
            return this;
        }

        public StyleableToast build() { return new StyleableToast(this); }

        public void show() { build().show(); }
    }
}
