/*
 * Immutable holder for one channel's three strings, stored as given without null checks;
 * ChannelListFragment reads the video id and the tests read titles and ids.
 */
package app.channels;

/**
 * One live channel: its title, YouTube video id and thumbnail.
 */
public class Channel {
    private final String title;
    private final String videoId;
    private final String thumbnailUrl;

    public Channel(String title, String videoId, String thumbnailUrl) {
        this.title = title;
        this.videoId = videoId;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
