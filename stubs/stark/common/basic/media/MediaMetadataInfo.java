// Stand-in for the maker's stark.common.basic library (not served): a media file's metadata.
package stark.common.basic.media;

public class MediaMetadataInfo {
    private final int bitrate;

    public MediaMetadataInfo(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBitrate() {
        return bitrate;
    }
}
