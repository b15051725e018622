// Stand-in for the maker's stark.common.basic library (not served): a document file.
package stark.common.basic.media.bean;

import stark.common.basic.media.MediaInfo;

public class DocBean extends MediaInfo {
    public DocBean(String path) {
        super(path);
    }
}
