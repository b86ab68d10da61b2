/*
 * Plain JUnit test of ChannelList's static cursor; the @After hook resets it because that state
 * outlives each test.
 */
package app.channels;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class ChannelListTest {

    @After
    public void resetCursor() {
        ChannelList.setIndex(0);
    }

    @Test
    public void cursorSnapsWrapsAndFallsBack() {
        // With 43 channels, -5 snaps to the last index 42, 50 falls back to 0, and shifts wrap in
        // both directions.
        ChannelList.setIndex(-5);
        assertEquals(42, ChannelList.index);
        ChannelList.setIndex(50);
        assertEquals(0, ChannelList.index);

        ChannelList.shiftIndex(-1);
        assertEquals(42, ChannelList.index);
        ChannelList.shiftIndex(1);
        assertEquals(0, ChannelList.index);

        assertEquals(0, ChannelList.indexOfVideoId("no-such-id"));
        assertEquals(42, ChannelList.indexOfVideoId("Owke6Quk7T0"));
    }
}
