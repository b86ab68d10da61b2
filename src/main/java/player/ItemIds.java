/*
 * Copies the video item layout's view ids into constants for the player package.
 */
package player;

import com.ixnovex.mytv.R;

public class ItemIds {
    public static final int rl_video_item_box = R.id.rl_video_item_box;
    public static final int sdv_video_banner = R.id.sdv_video_banner;
    public static final int tv_video_item_title = R.id.tv_video_item_title;
}
