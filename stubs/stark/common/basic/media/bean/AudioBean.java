// Stand-in for the maker's stark.common.basic library (not served): an audio file.
package stark.common.basic.media.bean;

import stark.common.basic.media.MediaInfo;

public class AudioBean extends MediaInfo {
    public AudioBean(String path) {
        super(path);
    }
}
