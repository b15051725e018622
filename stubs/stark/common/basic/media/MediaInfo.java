// Stand-in for the maker's stark.common.basic library (not served): a media file on the device.
package stark.common.basic.media;

import java.io.File;

public class MediaInfo {
    private final String path;
    private boolean selected;

    public MediaInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return new File(path).getName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
