/*
 * Holds the transfer records in one in-memory list, read once from shared preferences when
 * getInstance first builds the singleton. Every change (add at the front, delete, clear) is
 * followed by save, which writes the whole list back as JSON under KEY. Unlike the file-record
 * manager, changes send no broadcast, so screens must reload through getList themselves.
 */
package flc.ast.manager;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import flc.ast.bean.ReceiverBean;

/**
 * The transfer records, newest first, kept in shared preferences across restarts.
 */
public class ReceiverManager {
    private static final String KEY = "receiver_records";
    private static ReceiverManager sInstance;
    private final List<ReceiverBean> mList;

    private ReceiverManager() {
        List<ReceiverBean> saved = new Gson().fromJson(SPUtils.getInstance().getString(KEY, "[]"),
                new TypeToken<List<ReceiverBean>>() {}.getType());
        // A mutable copy, because add, delete and clear all change the list in place.
        mList = new ArrayList<>(saved);
    }

    public static synchronized ReceiverManager getInstance() {
        if (sInstance == null) sInstance = new ReceiverManager();
        return sInstance;
    }

    public List<ReceiverBean> getList() {
        return new ArrayList<>(mList);
    }

    public void add(ReceiverBean bean) {
        mList.add(0, bean);
        save();
    }

    public void delete(ReceiverBean bean) {
        // List.remove(Object) drops only the first element that equals the bean. If there is none,
        // the list is unchanged but is still saved.
        mList.remove(bean);
        save();
    }

    public void clear() {
        mList.clear();
        save();
    }

    /**
     * Rewrites the full JSON each time, so the cost grows with the number of records.
     */
    private void save() {
        SPUtils.getInstance().put(KEY, new Gson().toJson(mList));
    }
}
