// Stand-in for the maker's stark.common.basic library (not served): MIME type checks by file name.
package stark.common.basic.utils;

import java.net.URLConnection;

public class MimeUtils {
    public static boolean isImgMimeType(String path) {
        return isType(path, "image/");
    }

    public static boolean isVideoMimeType(String path) {
        return isType(path, "video/");
    }

    private static boolean isType(String path, String prefix) {
        String mime = URLConnection.guessContentTypeFromName(path);
        return mime != null && mime.startsWith(prefix);
    }
}
