/*
 * Aliases the view ids for the list, the containers and the diagnostic screen; the last four are
 * the status text and buttons that TVTestActivityTest reads and clicks.
 */
package ui;

import com.ixnovex.mytv.R;

public class Ids {
    public static final int channelList = R.id.channel_list;
    public static final int mobileContainer = R.id.mobile_container;
    public static final int playerContainer = R.id.player_container;
    public static final int statusText = R.id.status_text;
    public static final int openMobileButton = R.id.open_mobile_button;
    public static final int openPlayerButton = R.id.open_player_button;
    public static final int testEventButton = R.id.test_event_button;
}
