// Stand-in for com.stark.picselect (not served): one picture or video found on the device.
package com.stark.picselect.entity;

public class SelectMediaEntity {
    private final String path;
    private final String mediaName;
    private boolean checked;

    public SelectMediaEntity(String path, String mediaName) {
        this.path = path;
        this.mediaName = mediaName;
    }

    public String getPath() {
        return path;
    }

    public String getMediaName() {
        return mediaName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
