/*
 * Static TV check that needs only a Context; either signal alone is enough, so a television UI
 * mode without leanback still counts.
 */
package common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

public class DeviceUtils {

    /**
     * True on a TV: the leanback feature, or a television UI mode.
     */
    public static boolean isAndroidTv(Context context) {
        // Masking keeps only the type bits of uiMode and drops the other bits that share the
        // field.
        int uiModeType = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || uiModeType == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
