package checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.g_2;
import androidx.core.widget.d_2;

import styling.ThemeAttrs;
import styling.DefaultValues;
import styling.StyleableIds;

import com.google.android.material.internal.p_2;

import colorstates.ThemeColorStates;

/**
 * Check box that can tint its button from theme colours instead of a fixed tint.
 */
public class ThemeColorCheckBox extends g_2 {

    /**
     * Row order fixes the colour indices in getMaterialThemeColorsTintList: enabled checked,
     * enabled unchecked, disabled checked, disabled unchecked.
     */
    private static final int[][] enabledStates = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private static final int defStyleRes = DefaultValues.checkBoxStyle;
    private ColorStateList themeTintList;
    private boolean useMaterialThemeColors;

    public ThemeColorCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, ThemeAttrs.checkBoxStyle);
    }

    public ThemeColorCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before super(), so getContext() below resolves attributes against
        // the wrapped theme.
        super(themeoverlay.ThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        Context themedContext = this.getContext();
        TypedArray attributes = p_2.h(themedContext, attrs, StyleableIds.checkBox, defStyleAttr, defStyleRes);
        if (attributes.hasValue(StyleableIds.checkBoxButtonTint)) {
            // An explicit buttonTint attribute is applied right away.
            ColorStateList buttonTint = ThemeColorStates.getColorStateList(themedContext, attributes, StyleableIds.checkBoxButtonTint);
            d_2.c(this, buttonTint);
        }

        // The flag must be read before recycle(). The tint itself is applied later, in
        // onAttachedToWindow.
        this.useMaterialThemeColors = attributes.getBoolean(StyleableIds.checkBoxUseMaterialThemeColors, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so a later theme change on this view is not picked up.
        if (this.themeTintList == null) {
            int[][] states = enabledStates;
            int[] stateColors = new int[states.length];
            int checkedColor = colorutil.ThemeColors.getColor(this, ThemeAttrs.colorChecked);
            int backgroundColor = colorutil.ThemeColors.getColor(this, ThemeAttrs.colorBackground);
            int foregroundColor = colorutil.ThemeColors.getColor(this, ThemeAttrs.colorForeground);
            // Checked colour is fully opaque. Unchecked is the foreground at 54% and disabled at
            // 38%, each layered over the background.
            stateColors[0] = colorutil.ThemeColors.layer(backgroundColor, checkedColor, 1.0F);
            stateColors[1] = colorutil.ThemeColors.layer(backgroundColor, foregroundColor, 0.54F);
            stateColors[2] = colorutil.ThemeColors.layer(backgroundColor, foregroundColor, 0.38F);
            stateColors[3] = colorutil.ThemeColors.layer(backgroundColor, foregroundColor, 0.38F);
            this.themeTintList = new ColorStateList(states, stateColors);
        }

        return this.themeTintList;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the theme tint only if d_2.b(this) returns null at attach time.
        if (this.useMaterialThemeColors && d_2.b(this) == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        ColorStateList tintList;
        if (useMaterialThemeColors) {
            tintList = this.getMaterialThemeColorsTintList();
        } else {
            // Passing null removes the tint instead of restoring the explicit buttonTint.
            tintList = null;
        }

        d_2.c(this, tintList);
    }
}
