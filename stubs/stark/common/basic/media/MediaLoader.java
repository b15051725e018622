// Stand-in for the maker's stark.common.basic library (not served): finds media by walking
// external storage for files whose MIME type is asked for ("type/*" takes a whole family).
package stark.common.basic.media;

import android.os.Environment;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.media.bean.DocBean;

public class MediaLoader {
    public static List<AudioBean> loadAudio() {
        List<AudioBean> list = new ArrayList<>();
        for (DocBean bean : loadDoc(Collections.singletonList("audio/*"))) {
            list.add(new AudioBean(bean.getPath()));
        }
        return list;
    }

    public static List<DocBean> loadDoc(List<String> mimeTypes) {
        List<DocBean> list = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), mimeTypes, list);
        return list;
    }

    private static void walk(File dir, List<String> mimeTypes, List<DocBean> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, mimeTypes, out);
                continue;
            }
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            if (mime == null) continue;
            for (String type : mimeTypes) {
                if (type.equals(mime) || type.endsWith("/*") && mime.startsWith(type.substring(0, type.length() - 1))) {
                    out.add(new DocBean(file.getPath()));
                    break;
                }
            }
        }
    }
}
