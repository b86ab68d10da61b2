/*
 * Keeps a fixed table of channels and one static cursor into it, both shared by every caller. Each
 * channel has a display title, a video id and a thumbnail address. setIndex and shiftIndex move
 * the cursor and keep it inside the table. The current* accessors read the entry at the cursor.
 * indexOfVideoId maps an id back to a position without moving the cursor, so a caller that wants
 * to jump to an id must pass the result to setIndex itself.
 */
package app.channels;

public class ChannelList {
    /**
     * Array order is the navigation order: a step of one moves to the neighbouring element, and
     * wrapping links the last element to the first. Each entry is written as title, video id, then
     * thumbnail address. The array length is fixed, and the range checks in setIndex read it on
     * every call.
     */
    public static Channel[] channels = {
        new Channel("中天新聞", "oIgbl7t0S_w", "https://i.ytimg.com/vi/_QbRXRnHMVY/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLBcZ2djMkpPKIp4xbmlqUQAloqINw"),
        new Channel("東森新聞 CH51", "2dfAzcDf8Zg", "https://i.ytimg.com/vi/S5WOGu2HSes/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLBmb6iN3q2zLvGTwUcZx5iWuNzMHg"),
        new Channel("TVBS NEWS", "m_dhMSvUCIc", "https://i.ytimg.com/vi/m_dhMSvUCIc/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLBrE_M4OW2JJH1LE1W7g8qFCoS4jA"),
        new Channel("LIVE 三立+", "oZdzzvxTfUY", "https://i.ytimg.com/vi/jlldIiGA5bU/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLD-kob7avTrT4Ee_1zCw_JVJbi0cg"),
        new Channel("台視新聞台HD", "xL0ch83RAK8", "https://i.ytimg.com/vi/xL0ch83RAK8/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLBTAmdVmI-9Et_SjA54h1mPBztIAw"),
        new Channel("民視新聞台", "ylYJSBUgaMA", "https://i.ytimg.com/vi/P8DRJChuQQQ/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLBc-iXBfO1rUAUuJH-cB_fq8PxePA"),
        new Channel("三立iNEWS新聞", "CKjSm5ZeehE", "https://i.ytimg.com/vi/CKjSm5ZeehE/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLB4f0nqdzh1Tjl2mtQ3udiYAdiVIw"),
        new Channel("中視新聞台", "TCnaIE_SAtM", "https://i.ytimg.com/vi/TCnaIE_SAtM/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLBmT8VQVfOHEoFEB4w05FE4i-OR_Q"),
        new Channel("華視新聞", "wM0g8EoUZ_E", "https://i.ytimg.com/vi/wM0g8EoUZ_E/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLBQ4xEcInL4YXxC3NLp42xCfiupFw"),
        new Channel("東森財經新聞", "LbS-xQ67fos", "https://i.ytimg.com/vi/ABn_ccXn_jc/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLAi_Xpx3K2CY4eIqZDpP-8sXZ8xMg"),
        new Channel("寰宇新聞台", "6IquAgfvYmc", "https://i.ytimg.com/vi/B7Zp3d6xXWw/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLAZOtUhQbZRfsKItr5Y5ibKfEkk2Q"),
        new Channel("公共電視13頻道", "C6gYqSHLRw4", "https://i.ytimg.com/vi/C6gYqSHLRw4/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLAYIfvAdrHG_Mx7V6l90Ms6whyiRg"),
        new Channel("公視台語台", "6KlRR_DGhmI", "https://i.ytimg.com/vi/6KlRR_DGhmI/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLDp390IWCbGWfuI2tuXWLHheAClDg"),
        new Channel("鏡新聞", "5n0y6b0Q25o", "https://i.ytimg.com/vi/5n0y6b0Q25o/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLB56xS3oyPZAQlmUHTSjXhYDXp5AA"),
        new Channel("鳳凰衛視資訊台", "0K6C6Rv4RR4", "https://i.ytimg.com/vi/bYBjjtgKUnM/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLCyFJDxRA48GoyBBDQUH4t6jlu88g"),
        new Channel("大愛一臺HD", "oV_i3Hsl_zg", "https://i.ytimg.com/vi/oV_i3Hsl_zg/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLB0YUev_kO0jfBf3d0gOChGFsUdvg"),
        new Channel("大愛二臺HD", "DTNkEm6jaqQ", "https://i.ytimg.com/vi/DTNkEm6jaqQ/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLARGjQ8Z4yCJQEkMn5SkvgG4AJmXA"),
        new Channel("去有風的地方", "be6L9zpVqw4", "https://i.ytimg.com/vi/be6L9zpVqw4/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLAptIE9G2VyVxkCVWFp1U2_0RHseg"),
        new Channel("惡作劇之吻", "gXl9nCj4ue4", "https://i.ytimg.com/vi/gXl9nCj4ue4/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLCwtHr1w9i41RZKd1MydWh9oscxsg"),
        new Channel("進擊的巨人S1-S4", "BNPP6BJnPAQ", "https://i.ytimg.com/vi/BNPP6BJnPAQ/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLAujdPPYwnEH5LEvdUy0pau8_cmQA"),
        new Channel("中華一番", "2FJcu6qsM2k", "https://i.ytimg.com/vi/2FJcu6qsM2k/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLDRpWtzVCKLweBzKUoAovivRKmH-g"),
        new Channel("我們這一家", "UK81GCw1KE8", "https://i.ytimg.com/vi/UK81GCw1KE8/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLDCP4whmzHcAj3xHhJJ0ZcDOSwnGw"),
        new Channel("天才衝衝衝", "2NzniwG0yxo", "https://i.ytimg.com/vi/iL2NNjo5_uQ/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLBsMFmjmjHsUyECVHZwbmgIwEJ8FA"),
        new Channel("美麗人生", "Pz8jCFWAy00", "https://i.ytimg.com/vi/3H2FaALpysM/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLCR7uYsdDuPdsfc0Jc177p1ux2LlA"),
        new Channel("後宮甄嬛傳", "ENrW13a7TEg", "https://i.ytimg.com/vi/ENrW13a7TEg/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLAUSCHM7Pe5_A0EjrOSoP6-ktTaug"),
        new Channel("中視經典綜藝", "ADDSmXoPDY8", "https://i.ytimg.com/vi/ADDSmXoPDY8/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLDKrJoTGINszREGxEjRbRyqV9PeSg"),
        new Channel("藍色水玲瓏", "298QROP4xe0", "https://i.ytimg.com/vi/298QROP4xe0/hq720.jpg?sqp=-oaymwEcCNAFEJQDSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLDUZ8mDDhbmCz0BD9xo6pL36ZMckQ"),
        new Channel("NBC News", "QzXk-ujoXUg", "https://i.ytimg.com/vi/w6B5Niu8ayg/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLDQura4cF7QqXv_lPXf4RkL3FRdPA"),
        new Channel("CBC News", "zsu7nm3bI8I", "https://i.ytimg.com/vi/zsu7nm3bI8I/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLDpNmODTI_ieUZyiNdGngyhrZsR_Q"),
        new Channel("CNA", "XWq5kBlakcQ", "https://i.ytimg.com/vi/XWq5kBlakcQ/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLCeNJ--zGuZc5hLha6rHEpVPW-qhg"),
        new Channel("Watch Sky News live", "w9uJg68CV4g", "https://i.ytimg.com/vi/9Auq9mYxFEE/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLAhNdTwwyISgVpI205s1SmqSSM1SA"),
        new Channel("DW News livestream", "pqabxBKzZ6M", "https://i.ytimg.com/vi/ammKkVgtIHw/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLC0WBIVx1hQHLMZxht75t6s3P5Mpg"),
        new Channel("ABC News Australia", "vOTiJkg1voo", "https://i.ytimg.com/vi/vOTiJkg1voo/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLBuKmiIvN8ADcTMsBaXIJDTmbLfcw"),
        new Channel("Al Jazeera English", "gCNeDWCI0vo", "https://i.ytimg.com/vi/gCNeDWCI0vo/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFTyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLANkDGcNwbJFT9TpRnxmKGOHg-QBw"),
        new Channel("2023抖音熱歌", "GkM6ihuZn2o", "https://i.ytimg.com/vi/GkM6ihuZn2o/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLBUtwe5E-sFhVKiJ3Iucl3isNACqA"),
        new Channel("經典老歌500首", "lnnnlDABbhs", "https://i.ytimg.com/vi/65INYZ_4iLM/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLDnLH57I8E1Xbe8UKaTPM9tnSCsog"),
        new Channel("Top 40 Songs", "ku5VKha1VB8", "https://i.ytimg.com/vi/QD6-WycFSG4/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLDhD8W5HoT0Pr07A0Y3Z8n9TwLnRg"),
        new Channel("The Good Life", "36YnV9STBqc", "https://i.ytimg.com/vi/36YnV9STBqc/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLAeyiCUWTnj3nPmf80TIrS5zu9__g"),
        new Channel("愛自己", "trbQx6CwCzw", "https://i.ytimg.com/vi/p30xTscsMGA/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLBjWdFpMrBQy58r8G8b-kYFRrgxnw"),
        new Channel("Hits Radio 1", "HQtFR3mhzOY", "https://i.ytimg.com/vi/HQtFR3mhzOY/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLAgyX0MKE6g8edd7UDdcfjoj_d5HQ"),
        new Channel("Lofi Girl", "jfKfPfyJRdk", "https://i.ytimg.com/vi/jfKfPfyJRdk/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLD0rgRIyMq2Sxst3s4KbG-a3dNd3A"),
        new Channel("象山看台北", "z_fY1pj1VBw", "https://i.ytimg.com/vi/z_fY1pj1VBw/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLAtqakUd5aPypUBxMW-pOU5qEgXvQ"),
        new Channel("台灣地震監視", "Owke6Quk7T0", "https://i.ytimg.com/vi/Owke6Quk7T0/hqdefault_live.jpg?sqp=-oaymwEcCNACELwBSFXyq4qpAw4IARUAAIhCGAFwAcABBg==&rs=AOn4CLBIW7dyi17BHG9aKqlpd5F3l--pEg")
    };
    /**
     * Starts at 0, so before any move the accessors report the first entry. The field is public,
     * and writing it directly skips the wrapping in setIndex. An out-of-range value stored here
     * makes the current* accessors throw ArrayIndexOutOfBoundsException on their next call.
     */
    public static int index = 0;

    // wraps around at both ends of the list
    public static void setIndex(int index) {
        // The raw argument is stored first and then corrected below. Both checks compare against
        // channels.length at the moment of the call.
        ChannelList.index = index;
        if (ChannelList.index < 0) {
            // Every negative value, not only -1, lands on the last entry. With a table of length
            // n, setIndex(-1) and setIndex(-5) both give n - 1, because no remainder is computed.
            ChannelList.index = channels.length - 1;
        } else if (ChannelList.index >= channels.length) {
            // Every value at or past the end resets to the first entry. For example, setIndex(n)
            // and setIndex(n + 3) both give 0.
            ChannelList.index = 0;
        }
    }

    public static void shiftIndex(int offs) {
        // The offset is added to the current cursor, and setIndex then wraps the sum. From the
        // last entry, shiftIndex(1) gives n, which becomes 0. shiftIndex(2) from there also gives
        // 0, not 1. A huge offset can overflow the int sum to a negative number, which then lands
        // on the last entry.
        setIndex(index + offs);
    }

    // falls back to the first channel when the id is not listed
    public static int indexOfVideoId(String videoId) {
        // Scans from the front, so if two entries share an id, the earlier one wins. equals is
        // called on the stored id with the argument. A null argument therefore matches nothing as
        // long as the stored ids are Strings.
        for (int i = 0; i < channels.length; ++i)
            if (channels[i].getVideoId().equals(videoId))
                return i;
        // This 0 looks the same as a real match at the first position, so callers cannot tell a
        // missing id from the first channel. The cursor is left as it was.
        return 0;
    }

    public static String currentVideoId() {
        // Reads through the cursor without any bounds correction. This is valid as long as index
        // was last changed through setIndex or shiftIndex.
        return channels[index].getVideoId();
    }

    public static String currentThumbnailUrl() {
        // Uses the same cursor as currentVideoId. A thumbnail and id read one after the other
        // belong to the same entry unless index changes between the two calls.
        return channels[index].getThumbnailUrl();
    }

    public static String currentTitle() {
        // Also reads through the shared cursor. The title therefore matches the id and thumbnail
        // read from the same cursor position.
        return channels[index].getTitle();
    }
}
