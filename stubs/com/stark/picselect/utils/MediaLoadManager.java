// Stand-in for com.stark.picselect (not served): loadMedia(context, type) lists the device's pictures
// (type 1) or videos (type 2), found by walking external storage.
package com.stark.picselect.utils;

import android.content.Context;

import com.stark.picselect.entity.SelectMediaEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.media.MediaLoader;
import stark.common.basic.media.bean.DocBean;

public class MediaLoadManager {
    public static List<SelectMediaEntity> loadMedia(Context context, int type) {
        List<SelectMediaEntity> list = new ArrayList<>();
        for (DocBean bean : MediaLoader.loadDoc(Collections.singletonList(type == 1 ? "image/*" : "video/*"))) {
            list.add(new SelectMediaEntity(bean.getPath(), bean.getName()));
        }
        return list;
    }
}
