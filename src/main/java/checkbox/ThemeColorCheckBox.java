/*
 * A checkbox that can tint its button from the theme's activated, surface and on-surface colors,
 * blended for each enabled and checked state, when the useMaterialThemeColors attribute or setter
 * asks for it. The constructor wraps the context in a theme overlay and reads an explicit
 * buttonTint and that flag from the MaterialCheckBox styleable. It applies the buttonTint at once
 * but only stores the flag. onAttachedToWindow applies the theme tint through
 * setUseMaterialThemeColors, and only when no button tint is present, so an explicit buttonTint
 * wins. The theme tint list is built once and cached.
 */
package checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class ThemeColorCheckBox extends AppCompatCheckBox {

    /**
     * Each row pins both enabled and checked, so exactly one row matches any state. Row i pairs
     * with stateColors[i] in getMaterialThemeColorsTintList.
     */
    private static final int[][] enabledStates = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Fallback style for values that neither the XML attributes nor the defStyleAttr theme
     * attribute supply; it is also handed to the theme overlay.
     */
    private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    /**
     * Lazily built cache that stays null until setUseMaterialThemeColors(true) first needs it.
     */
    private ColorStateList themeTintList;
    private boolean useMaterialThemeColors;

    public ThemeColorCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public ThemeColorCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The wrapped context has to reach super, so the attributes below are read through
        // getContext() rather than the raw context argument.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        Context themedContext = this.getContext();
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialCheckBox, defStyleAttr, defStyleRes);
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            ColorStateList buttonTint = MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialCheckBox_buttonTint);
            CompoundButtonCompat.setButtonTintList(this, buttonTint);
        }

        this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray is recycled only after both reads and must not be touched after this
        // line.
        attributes.recycle();
    }

    /**
     * Colors are resolved from the view's theme on the first call, and the cached list is reused
     * while non-null. For example, the unchecked enabled state gets on-surface at 54% over
     * surface, and both disabled rows get 38%.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.themeTintList == null) {
            int[] stateColors = new int[enabledStates.length];
            int checkedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int backgroundColor = MaterialColors.getColor(this, R.attr.colorSurface);
            int foregroundColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            stateColors[0] = MaterialColors.layer(backgroundColor, checkedColor, 1.0F);
            stateColors[1] = MaterialColors.layer(backgroundColor, foregroundColor, 0.54F);
            stateColors[2] = MaterialColors.layer(backgroundColor, foregroundColor, 0.38F);
            stateColors[3] = MaterialColors.layer(backgroundColor, foregroundColor, 0.38F);
            this.themeTintList = new ColorStateList(enabledStates, stateColors);
        }

        return this.themeTintList;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the theme tint only if no button tint is set at attach time.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        ColorStateList tintList;
        if (useMaterialThemeColors) {
            tintList = this.getMaterialThemeColorsTintList();
        } else {
            // Null clears any tint, including one applied from the XML buttonTint.
            tintList = null;
        }

        CompoundButtonCompat.setButtonTintList(this, tintList);
    }
}
