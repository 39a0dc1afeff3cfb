/*
 * Shows one knowledge-base article, whose flow and name arrive under kbFlow and kbName. The name
 * becomes the title bar text, and loadData asks DetailPresenter for the article by its flow.
 * showDetail fills in the title, the content rendered from HTML and the date, then sets
 * contentLayout to SUCCESS, or to EMPTY when the response carries no article. The remaining show
 * methods and the reload listener switch the same LoadDataLayout.
 */
package com.just.soft.healthsc.ui.knowledg;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.xiaolu.base.BaseActivity;
import com.xiaolu.mvp.BasePresenter;
import com.xiaolu.utils.DateUtils;
import com.xiaolu.utils.TitleBar;
import com.xiaolu.views.LoadDataLayout;

public class HealthyDetailActivity extends BaseActivity implements DetailView<DetailBean> {
    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private LoadDataLayout loadLayout;
    private LinearLayout contentLayout;
    /**
     * Both are set in initParams; flow is the request key and detailName the title bar text.
     */
    private String flow, detailName;
    private DetailPresenter presenter;

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public void initParams(Bundle bundle) {
        flow = bundle.getString("kbFlow");
        detailName = bundle.getString("kbName");
    }

    public void showDetail(DetailBean detailBean) {
        DetailBean.Detail detail = detailBean.getData();
        // A null article shows EMPTY; otherwise every field is displayed.
        if (detail != null) {
            String title = detail.getTitle();
            String content = detail.getContent();
            String time = detail.getTime();
            titleView.setText(title);
            //内容按Html解析显示
            contentView.setText(Html.fromHtml(content));

            // The time arrives as yyyyMMddHHmmss and is shown as yyyy-MM-dd, dropping the time of
            // day.
            time = DateUtils.format(DateUtils.parse("yyyyMMddHHmmss", time), "yyyy-MM-dd");
            timeView.setText(time);
            // SUCCESS is set only after all three fields are filled.
            loadLayout.setStatus(LoadDataLayout.SUCCESS, contentLayout);
        } else {
            loadLayout.setStatus(LoadDataLayout.EMPTY, contentLayout);
        }

    }

    @Override
    protected void initTitle(TitleBar title) {
        title.setLeftImage(R.mipmap.left);
        title.setTitle(detailName);
        title.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity(HealthyDetailActivity.class);
            }
        });
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_health_deatil;
    }

    @Override
    public void setListener() {
        loadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // Switches to LOADING, then requests the same article again by flow.
                loadLayout.setStatus(LoadDataLayout.LOADING, contentLayout);
                loadData();
            }
        });
    }

    @Override
    public void showEmpty() {
        loadLayout.setStatus(LoadDataLayout.EMPTY, contentLayout);
    }

    @Override
    public void loadData() {
        // flow is null if the bundle had no kbFlow entry.
        presenter.requestDetail(flow);
    }

    @Override
    public void showLoading() {
        loadLayout.setStatus(LoadDataLayout.LOADING, contentLayout);
    }

    @Override
    public void showError(String s) {
        // The message is set before ERROR so the error view shows it.
        loadLayout.setErrorText(s);
        loadLayout.setStatus(LoadDataLayout.ERROR, contentLayout);
    }

    public DetailPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void resetStatus() {
        int status;
        // Reapplies the current status to contentLayout; anything other than EMPTY, ERROR or
        // SUCCESS falls back to LOADING.
        status = loadLayout.getStatus();
        if (status == LoadDataLayout.EMPTY) {  //内容为空时,点击会重新调用接口。用该状态重置。
            loadLayout.setStatus(LoadDataLayout.EMPTY, contentLayout);
        } else if (status == LoadDataLayout.ERROR) {
            loadLayout.setStatus(LoadDataLayout.ERROR, contentLayout);
        } else if (status == LoadDataLayout.SUCCESS) {
            loadLayout.setStatus(LoadDataLayout.SUCCESS, contentLayout);
        } else {
            loadLayout.setStatus(LoadDataLayout.LOADING, contentLayout);
        }

    }

    @Override
    public BasePresenter getBasePresenter() {
        return getPresenter();
    }

    @Override
    public void initView(View view) {
        // The presenter must exist before loadData runs, since loadData calls it directly.
        presenter = new DetailPresenter();
        titleView = (TextView) findView(R.id.tv_detail);
        timeView = (TextView) findView(R.id.tv_detail_time);
        contentView = (TextView) findView(R.id.tv_detail_content);
        loadLayout = (LoadDataLayout) findView(R.id.load_status);
        contentLayout = (LinearLayout) findView(R.id.ll_is_show);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

        }
    }

}
