// Stand-in for the maker's stark.common.basic library (not served): reads a media file's metadata.
package stark.common.basic.utils;

import android.media.MediaMetadataRetriever;

import stark.common.basic.media.MediaMetadataInfo;

public class MediaUtil {
    public static MediaMetadataInfo getMediaMetadataInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            return new MediaMetadataInfo(bitrate == null ? 0 : Integer.parseInt(bitrate));
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
