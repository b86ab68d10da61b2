/*
 * Aliases the four activity layout resources for the phone, player, TV player and diagnostic
 * screens.
 */
package ui;

import com.ixnovex.mytv.R;

public class Layouts {
    public static final int activityMobileTv = R.layout.activity_mobile_tv;
    public static final int activityMobilePlayer = R.layout.activity_mobile_player;
    public static final int activityTvPlayer = R.layout.activity_tv_player;
    public static final int activityTvTest = R.layout.activity_tv_test;
}
