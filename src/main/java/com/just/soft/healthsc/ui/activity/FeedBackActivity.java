/*
 * Sets up a feedback screen with a detail text field and an image grid that holds up to three
 * picked pictures. Tapping the grid's last child opens the gallery through PictureHelper with
 * request 188, asking for as many images as are still free. onActivityResult collects the returned
 * media, and addSelectedImages appends their compressed paths to imagePaths, the list handed to
 * PicGridAdapter in onViewReady.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseActivity;
import com.just.soft.healthsc.ui.adapter.PicGridAdapter;
import com.just.soft.healthsc.util.PictureHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    private LinearLayout backLayout, rightLayout, checkedLayout;
    private TextView titleText, phoneText, showText, submitText;
    private View bottomView;
    private EditText detailEdit;
    private GridView imageGrid;
    /**
     * Paths of the chosen pictures in pick order. This list object is passed to PicGridAdapter,
     * and its size drives the three-image limit.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private PicGridAdapter imageAdapter;

    private void addSelectedImages(List<LocalMedia> medias) {
        for (LocalMedia media : medias) {
            // Only compressed media are kept, using the compressed path; an uncompressed item is
            // dropped without any message.
            if (media.isCompressed()) {
                String compressPath = media.getCompressPath();
                imagePaths.add(compressPath);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewReady(Context context) {
        titleText.setText("用户反馈");
        submitText.setText("提交");
        rightLayout.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        imageAdapter = new PicGridAdapter(context, imagePaths);
        imageGrid.setAdapter(imageAdapter);
    }

    @Override
    public void onReceiveArguments(Bundle bundle) {

    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public void showMessage(String text) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(this);
        checkedLayout.setOnClickListener(this);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the grid's last child view opens the gallery; taps on other cells
                // are ignored.
                if (position == parent.getChildCount() - 1) {
                    if (imagePaths.size() == 3) {
                        showToast("最多添加3张图片");
                        return;
                    }
                    // Asks for at most 3 minus the current count; for example, with 1 image
                    // already chosen, 2 more are allowed. The result returns under request 188.
                    PictureHelper.startGallery(FeedBackActivity.this, PictureMimeType.ofImage(), 3 - imagePaths.size(),
                            0, 4, 2, 188);
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void initView(View view) {
        backLayout = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        detailEdit = (EditText) findView(R.id.et_deatil);
        imageGrid = (GridView) findView(R.id.gridView);
        showText = (TextView) findView(R.id.tv_is_show);
        phoneText = (TextView) findView(R.id.tv_phone);
        submitText = (TextView) findView(R.id.tv_text);
        bottomView = findView(R.id.iv_is_show_bootm);
        checkedLayout = (LinearLayout) findView(R.id.ll_checked);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result code but RESULT_OK, leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    addSelectedImages(medias);
                    break;
            }
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
