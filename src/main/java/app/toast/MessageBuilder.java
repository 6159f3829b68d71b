package app.toast;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/** A toast with its own text and background colours. */
public final class MessageBuilder {
    public final Context context;
    public String message;
    public int textColor;
    public int backgroundColor;

    public MessageBuilder(Context context) {
        this.context = context;
    }

    public void show() {
        TextView view = new TextView(context);
        view.setText(message);
        view.setTextColor(textColor);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(padding * 2);
        view.setBackground(background);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
}
