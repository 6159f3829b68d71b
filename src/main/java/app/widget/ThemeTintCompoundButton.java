/*
 * A compound button that can tint itself from the current theme's surface, on-surface and
 * activated-control colors. setUseMaterialThemeColors(true) builds the tint list, caches it in
 * materialThemeTintList and installs it through ButtonTints; passing false clears the tint with
 * null. On attach, the theme tint is applied again if the flag is on but the button has no tint.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.ixvanor.whatstatus.R;

import compat.CompatCompoundButton;

import colors.TaskUtils;

import tint.ButtonTints;

public final class ThemeTintCompoundButton extends CompatCompoundButton {
    // Enabled/checked, enabled/unchecked, disabled/checked, disabled/unchecked.
    public static final int[][] STATE_COMBINATIONS = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };

    public ThemeTintCompoundButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Built on first use and reused afterward, so later theme changes do not rebuild it.
     */
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint set by other code while the flag is on is kept, since the theme tint is applied
        // again only when none is present.
        if (useMaterialThemeColors && ButtonTints.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        ColorStateList colors = useMaterialThemeColors ? getMaterialThemeColorsTintList() : null;
        ButtonTints.setButtonTintList(this, colors);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            int materialColorOnSurface = TaskUtils.resolveThemeColor(this,R.attr.colorOnSurface);
            int materialColorActivated = TaskUtils.resolveThemeColor(this,R.attr.colorControlActivated);
            int materialColorSurface = TaskUtils.resolveThemeColor(this,R.attr.colorSurface);

            // Colors line up with STATE_COMBINATIONS by row: enabled checked uses
            // colorControlActivated at weight 1, enabled unchecked uses colorOnSurface at 0.54,
            // and both disabled rows use colorOnSurface at 0.38, each passed to blendColor
            // together with colorSurface.
            materialThemeTintList = new ColorStateList(STATE_COMBINATIONS, new int[]{
                    TaskUtils.blendColor(materialColorSurface, 1f,materialColorActivated),
                    TaskUtils.blendColor(materialColorSurface, 0.54f,materialColorOnSurface),
                    TaskUtils.blendColor(materialColorSurface, 0.38f,materialColorOnSurface),
                    TaskUtils.blendColor(materialColorSurface, 0.38f,materialColorOnSurface)
            });
        }
        return materialThemeTintList;
    }

}
