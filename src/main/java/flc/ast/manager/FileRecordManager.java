/*
 * Loads the saved records once, when getInstance first builds the singleton. Gson parses the JSON
 * list stored under KEY, and a missing key reads as "[]", which gives an empty list. After that
 * the in-memory list is the source of truth. Each add puts the record at the front, rewrites the
 * whole list to preferences and then sends the broadcast.
 */
package flc.ast.manager;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import flc.ast.bean.FileRecordBean;

/**
 * The compress and decompress records, newest first, kept in shared preferences across restarts.
 * Each new record is announced by the record-change broadcast with mode true.
 */
public class FileRecordManager {
    public static final String ACTION_CHANGE = "java.broadcast.xxd.de.com.file.record.data.change";
    private static final String KEY = "file_records";
    private static FileRecordManager sInstance;
    private final List<FileRecordBean> mList;

    private FileRecordManager() {
        // A missing preference yields "[]", so a first run starts with an empty list instead of a
        // null one.
        List<FileRecordBean> saved = new Gson().fromJson(SPUtils.getInstance().getString(KEY, "[]"),
                new TypeToken<List<FileRecordBean>>() {}.getType());
        // Copies into an ArrayList so that add can insert at index 0 whatever list type Gson
        // produced.
        mList = new ArrayList<>(saved);
    }

    public static synchronized FileRecordManager getInstance() {
        if (sInstance == null) sInstance = new FileRecordManager();
        return sInstance;
    }

    public List<FileRecordBean> getCollectList() {
        // Returns a copy, so callers that sort or trim their list cannot change the stored
        // records.
        return new ArrayList<>(mList);
    }

    public void add(FileRecordBean bean) {
        mList.add(0, bean);
        SPUtils.getInstance().put(KEY, new Gson().toJson(mList));
        // Sent after the insert, so a receiver that calls getCollectList already sees the new
        // record at index 0.
        Utils.getApp().sendBroadcast(new Intent(ACTION_CHANGE).putExtra("mode", true));
    }
}
