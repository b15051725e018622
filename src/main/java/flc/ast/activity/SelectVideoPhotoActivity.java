/*
 * Lets the user pick pictures or videos from device storage in a three-column grid, then either
 * hands several of them to the file-transfer send flow or opens one in a compression screen. The
 * mode comes from the "pos" extra given to start: 1 and 2 are multi-select send modes for pictures
 * and videos, and 3 and 4 are single-select compress modes for videos and pictures. initView sets
 * up the buttons and adapter for that mode, and initData loads the media list. Item taps keep
 * either mSelList (multi) or mSelPath and mCurrentIndex (single) in step with each item's checked
 * flag.
 */
package flc.ast.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanwenjian.dongyan.R;
import com.stark.file.transfer.core.FileInfo;
import com.stark.file.transfer.core.Transferable;
import com.stark.file.transfer.core.TransferableSendManager;
import com.stark.picselect.entity.SelectMediaEntity;
import com.stark.picselect.utils.MediaLoadManager;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumAdapter;
import flc.ast.bean.ReceiverBean;
import flc.ast.databinding.ActivitySelectVideoPhotoBinding;
import flc.ast.manager.ReceiverManager;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stark.common.basic.constant.FileType;
import stark.common.basic.event.usersys.UserSysEventProxy;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.IntentUtil;
import stark.common.basic.utils.RxUtil;

public class SelectVideoPhotoActivity extends BaseAc<ActivitySelectVideoPhotoBinding> {

    /**
     * Position of the item last checked in single-select mode; it starts at 0, so the first pick
     * clears item 0 before checking the tapped one.
     */
    private int mCurrentIndex;
    /**
     * Paths chosen in multi-select mode; the item handler keeps them free of duplicates, and
     * select all rebuilds the list wholesale.
     */
    private List<String> mSelList;
    private AlbumAdapter mAlbumAdapter;
    /**
     * Path picked in single-select mode; it stays null until an item is tapped, which the confirm
     * button checks for.
     */
    private String mSelPath;
    /**
     * True when the select-all button will select everything next, false when it will clear the
     * selection; hasSelectAll keeps it matching the items' checked flags.
     */
    private boolean mClickAll;
    private int mEnterType;

    /**
     * The mode travels as the "pos" extra and is read back in initView; a value outside 1 to 4
     * gets the single-select buttons and loads no media.
     */
    public static void start(Context context, int enterType) {
        Intent intent = IntentUtil.getIntent(context, SelectVideoPhotoActivity.class);
        intent.putExtra("pos", enterType);
        context.startActivity(intent);
    }

    @Override
    public int onCreate() {
        return R.layout.activity_select_video_photo;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.rlEvent1);
        getStartEvent5(mDataBinding.rlEvent5);

        mEnterType = getIntent().getIntExtra("pos", 0);
        // Types 1 and 2 pick several files to send, the others pick one file to compress
        if (mEnterType == 1 || mEnterType == 2) {
            mDataBinding.tvSend.setVisibility(View.VISIBLE);
            mDataBinding.tvSelectAll.setVisibility(View.VISIBLE);
            mDataBinding.tvConfirm.setVisibility(View.GONE);

            mDataBinding.tvSend.setOnClickListener(this);
            mDataBinding.tvSelectAll.setOnClickListener(this);
        } else {
            mDataBinding.tvSend.setVisibility(View.GONE);
            mDataBinding.tvSelectAll.setVisibility(View.GONE);
            mDataBinding.tvConfirm.setVisibility(View.VISIBLE);

            mDataBinding.tvConfirm.setOnClickListener(this);
        }
        mDataBinding.ivBack.setOnClickListener(this);

        mDataBinding.rvAlbum.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAlbumAdapter = new AlbumAdapter();
        mDataBinding.rvAlbum.setAdapter(mAlbumAdapter);
        mAlbumAdapter.setOnItemClickListener(this);

        mClickAll = true;
        mSelList = new ArrayList<>();

        // Modes 1 and 4 list pictures and the others list videos, matching what getData loads;
        // false is passed to the adapter for pictures and true for videos.
        if (mEnterType == 1 || mEnterType == 4) {
            mAlbumAdapter.setType(false);
            mDataBinding.tvTitle.setText(R.string.select_pic_title);
        } else {
            mAlbumAdapter.setType(true);
            mDataBinding.tvTitle.setText(R.string.select_video_title);
        }

        mDataBinding.ivBack.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getData();
    }

    /**
     * An empty selection stops here with a hint; otherwise the "photo" pay event runs with 2 as
     * its free-use count, and sending continues from its callback.
     */
    private void clickSend() {
        if (CollectionUtils.isEmpty(mSelList)) {
            ToastUtils.showShort(R.string.no_choose_tips);
            return;
        }
        UserSysEventProxy.getInstance().payEventWithFreeNumOfTimes(this, "photo", 2, isPaySuc -> onPayResult(isPaySuc));
    }

    private void onPayResult(boolean isPaySuc) {
        if (isPaySuc) {
            sendPicOrVideo();
        } else {
            sendPicOrVideo();
        }
    }

    /**
     * Builds one FileInfo per selected path from its name, content Uri string, type and byte
     * length. Each file is also logged to ReceiverManager with a label, path, readable size and
     * today's date as yyyy.MM.dd. The list goes to TransferableSendManager before
     * FileSendShowQrActivity starts, so that screen can read it. Only modes 1 and 2 reach this,
     * because the send button gets its listener only there.
     */
    private void sendPicOrVideo() {
        ArrayList<Transferable> list = new ArrayList<>();
        for (String path : mSelList) {
            FileInfo info = null;
            if (mEnterType == 1) {
                info = new FileInfo(FileUtils.getFileName(path), UriUtils.file2Uri(FileUtils.getFileByPath(path)).toString(), FileType.IMAGE, FileUtils.getLength(path));
                // The stored path comes from turning the file Uri back into a file.
                ReceiverManager.getInstance().add(new ReceiverBean(getString(R.string.pic_transfer_text), UriUtils.uri2File(Uri.parse(info.getUriStr())).getPath(), FileUtils.getSize(UriUtils.uri2File(Uri.parse(info.getUriStr())).getPath()), TimeUtils.millis2String
                        (System.currentTimeMillis(), "yyyy.MM.dd")));
            } else if (mEnterType == 2) {
                info = new FileInfo(FileUtils.getFileName(path), UriUtils.file2Uri(FileUtils.getFileByPath(path)).toString(), FileType.VIDEO, FileUtils.getLength(path));
                ReceiverManager.getInstance().add(new ReceiverBean(getString(R.string.video_transfer_text), UriUtils.uri2File(Uri.parse(info.getUriStr())).getPath(), FileUtils.getSize(UriUtils.uri2File(Uri.parse(info.getUriStr())).getPath()), TimeUtils.millis2String
                        (System.currentTimeMillis(), "yyyy.MM.dd")));
            }
            list.add(info);
        }
        TransferableSendManager.getInstance().setTransferables(list);
        startActivity(FileSendShowQrActivity.class);
    }

    /**
     * Shows a loading dialog and loads the media in doBackground. The result then shows either the
     * grid or the no-data text. A mode outside 1 to 4 leaves the list null, so it ends on the
     * no-data view.
     */
    private void getData() {
        showDialog(getString(R.string.load_ing_text));
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {

            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                List<SelectMediaEntity> list = null;
                // media type 1 loads pictures, 2 loads videos
                switch (mEnterType) {
                    case 1:
                        list = MediaLoadManager.loadMedia(mContext, 1);
                        break;
                    case 2:
                    case 3:
                        list = MediaLoadManager.loadMedia(mContext, 2);
                        break;
                    case 4:
                        list = MediaLoadManager.loadMedia(mContext, 1);
                        break;
                }
                emitter.onNext(list);
            }

            @Override
            public void accept(List<SelectMediaEntity> list) {
                if (!CollectionUtils.isEmpty(list)) {
                    mDataBinding.tvNoData.setVisibility(View.GONE);
                    mDataBinding.rvAlbum.setVisibility(View.VISIBLE);
                    mAlbumAdapter.setList(list);
                } else {
                    mDataBinding.tvNoData.setVisibility(View.VISIBLE);
                    mDataBinding.rvAlbum.setVisibility(View.GONE);
                }
                dismissDialog(500L);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the last one are dropped; the back icon is handled here
        // and every other view goes to the base class.
        if (FastClickUtil.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.ivBack) {
            onBackPressed();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        // Toggles between selecting all and clearing all according to mClickAll, then redraws
        // every cell; with no items loaded it only shows a hint.
        if (id == R.id.tvSelectAll) {
            if (!CollectionUtils.isEmpty(mAlbumAdapter.getData())) {
                if (mClickAll) {
                    selectAllFile();
                } else {
                    unSelectAllFile();
                }
                mAlbumAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.showShort(getString(R.string.no_data_modify_hint));
            }
        } else if (id == R.id.tvSend) {
            clickSend();
        } else if (id == R.id.tvConfirm) {
            // Confirm needs a picked path; mode 3 goes to video compression and every other
            // single-select mode goes to picture compression.
            if (!TextUtils.isEmpty(mSelPath)) {
                if (mEnterType == 3) {
                    VideoCompressActivity.start(mContext, mSelPath);
                } else {
                    PicCompressActivity.start(mContext, mSelPath);
                }
            } else {
                ToastUtils.showShort(R.string.no_choose_tips);
            }
        }
    }

    /**
     * Clears mSelList first so no path is added twice, then checks every item and adds its path;
     * flipping mClickAll makes the next tap clear the selection.
     */
    private void selectAllFile() {
        mClickAll = false;
        mSelList.clear();
        mDataBinding.tvSelectAll.setSelected(true);
        for (SelectMediaEntity entity : mAlbumAdapter.getData()) {
            entity.setChecked(true);
            mSelList.add(entity.getPath());
        }
    }

    /**
     * Empties the selection and unchecks every item, so the next tap selects all again.
     */
    private void unSelectAllFile() {
        mSelList.clear();
        mClickAll = true;
        mDataBinding.tvSelectAll.setSelected(false);
        for (SelectMediaEntity entity : mAlbumAdapter.getData()) {
            entity.setChecked(false);
        }
    }

    /**
     * In modes 1 and 2 a tap toggles the item: unchecking removes every copy of its path from
     * mSelList, checking adds the path only if it is absent, and both resync the select-all
     * button. In other modes the tap moves the single check mark; for example, tapping 5 after 2
     * unchecks 2, checks 5 and stores 5 in mCurrentIndex.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (mEnterType == 1 || mEnterType == 2) {
            boolean isExist = false;
            if (mAlbumAdapter.getItem(position).isChecked()) {
                mAlbumAdapter.getItem(position).setChecked(false);
                mAlbumAdapter.notifyDataSetChanged();
                Iterator<String> iterator = mSelList.iterator();
                while (iterator.hasNext()) {
                    String path = iterator.next();
                    if (mAlbumAdapter.getItem(position).getPath().equals(path)) {
                        iterator.remove();
                    }
                }
                hasSelectAll();
            } else {
                mAlbumAdapter.getItem(position).setChecked(true);
                mAlbumAdapter.notifyDataSetChanged();
                for (String path : mSelList) {
                    if (mAlbumAdapter.getItem(position).getPath().equals(path)) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    mSelList.add(mAlbumAdapter.getItem(position).getPath());
                }
                hasSelectAll();
            }
        } else {
            mSelPath = mAlbumAdapter.getItem(position).getPath();
            mAlbumAdapter.getItem(mCurrentIndex).setChecked(false);
            mAlbumAdapter.getItem(position).setChecked(true);
            mCurrentIndex = position;
            mAlbumAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Scans every item. If any is unchecked, the button shows unselected and the next tap selects
     * all; otherwise it shows selected and the next tap clears. For example, checking the last
     * unchecked item of six flips the button to selected.
     */
    private void hasSelectAll() {
        boolean hasNotSelect = false;
        List<SelectMediaEntity> list = mAlbumAdapter.getData();
        for (SelectMediaEntity entity : list) {
            if (!entity.isChecked()) {
                hasNotSelect = true;
            }
        }
        if (hasNotSelect) {
            mClickAll = true;
            mDataBinding.tvSelectAll.setSelected(false);
        } else {
            mClickAll = false;
            mDataBinding.tvSelectAll.setSelected(true);
        }
    }
}
