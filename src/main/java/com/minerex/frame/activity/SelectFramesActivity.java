/*
 * Screen for picking frames from a selectable list, either as plain selection or, when launched
 * with is_upload_other_frame, with a device id to leave out and a list of files. initViews wires
 * the buttons and the adapter and reads the launch extras, and onViewReady then starts
 * LoadFramesCoroutine. That Job is kept so onDestroy can cancel it. updateEmptyState switches
 * between the list controls and the empty layout. The public fields hold state for the loader and
 * handlers that are given this activity.
 */
package com.minerex.frame.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import common.CoroutineUtils;
import common.Logger;

import app.frame.adapter.FramesAdapter;
import app.base.BaseActivity;
import app.frame.task.ActionClickListener;
import app.frame.task.ClickDispatcher;
import app.frame.task.ClickDispatcher2;
import app.frame.task.FrameItemClickHandler;
import app.frame.task.LoadFramesCoroutine;
import app.frame.task.MultiClickListener;

import com.minerex.frame.R;
import com.minerex.frame.adapter.FlowLayoutManager;
import com.minerex.frame.bean.FileBean;
import com.minerex.frame.databinding.ActivitySelectFramesBinding;

import java.io.Serializable;
import java.util.ArrayList;

import kotlinx.coroutines.Job;

public final class SelectFramesActivity extends BaseActivity<ActivitySelectFramesBinding> {

    public static final int INITIAL_SELECTION = 0;

    public FramesAdapter frameAdapter;
    // 是否上传其它相框
    public boolean uploadOtherFrames = false;
    // 接收到的文件列表
    public ArrayList<FileBean> selectedFiles;
    // 排除的设备ID
    public String excludeDeviceId;

    public boolean dataLoaded = false;
    // 上传中，避免重复点击
    public boolean isUploading = false;
    /**
     * Kept so onDestroy can cancel the load if the screen closes while it is still running.
     */
    public Job initJob = null;

    @Override
    public final void onViewReady() {
        Logger.print(tag, "initData");

        // The loader is given the activity itself, so it reaches the adapter and fields set up in
        // initViews.
        initJob = CoroutineUtils.launch(
                this,
                new LoadFramesCoroutine(this)
        );
    }

    @Override
    public final void initViews() {
        Logger.log(Log.DEBUG,"initView", tag);
        getBinding().back.setOnClickListener(new MultiClickListener(this,6));
        getBinding().btnScanCode.setOnClickListener(new ActionClickListener(this,8));
        getBinding().selectAll.setOnClickListener(new ClickDispatcher(this,9));
        getBinding().next.setOnClickListener(new ClickDispatcher2(9,this));

        // 设置RecyclerView
        frameAdapter = new FramesAdapter(this, true);
        getBinding().recyclerView.setAdapter(frameAdapter);
        getBinding().recyclerView.setLayoutManager(new FlowLayoutManager());
        // 设置点击监听
        if (frameAdapter != null) {
            frameAdapter.setBindAction(new FrameItemClickHandler(this));
        }

        // 判断是否是上传其它相框模式
        uploadOtherFrames = getIntent().getBooleanExtra("is_upload_other_frame", false);
        if (uploadOtherFrames) {
            // 获取排除的设备ID和文件列表
            excludeDeviceId = getIntent().getStringExtra("exclude_device_id");
            Serializable fileList = getIntent().getSerializableExtra("file_list");
            // An extra of any other type, or none, leaves selectedFiles null.
            if (fileList instanceof ArrayList) {
                // Element types are not checked here, only the list type.
                selectedFiles = (ArrayList<FileBean>) fileList;
            }

            // 更新UI文本
            getBinding().title.setText(getString(R.string.upload_other_frames));
            // Upload mode changes the title and the Next icon; plain selection uses the other
            // pair.
            getBinding().nextIv.setImageResource(R.drawable.icon_next_check);
        } else {
            getBinding().title.setText(getString(R.string.select_frames));
            getBinding().nextIv.setImageResource(R.drawable.icon_next_white);
        }
    }


    /**
     * With no frames only the empty layout shows, and Next and Select All are hidden so nothing
     * can go on with an empty list.
     */
    public static final void updateEmptyState(SelectFramesActivity activity, boolean hasFrames) {
        if (hasFrames) {
            activity.getBinding().emptyLayout.setVisibility(View.GONE);
            activity.getBinding().next.setVisibility(View.VISIBLE);
            activity.getBinding().selectAll.setVisibility(View.VISIBLE);
        } else {
            activity.getBinding().emptyLayout.setVisibility(View.VISIBLE);
            activity.getBinding().next.setVisibility(View.GONE);
            activity.getBinding().selectAll.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.print(tag, "onDestroy");

        FramesAdapter framesAdapter = frameAdapter;
        // The lists are cleared only for a selectable adapter.
        if (framesAdapter != null && framesAdapter.selectable) {
            framesAdapter.getCheckViews().clear();
            framesAdapter.getFrameList().clear();
        }

        Job job = initJob;
        if (job != null) {
            // Cancelling with no cause stops the loader if it is still running after the screen is
            // gone.
            job.cancel(null);
        }
    }
}
