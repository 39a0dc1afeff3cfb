/*
 * Lists the visit cards tied to one ID number and lets the user add another. The number comes from
 * the "idCardNumber" argument, or from storage when that argument is absent. onAfterInit passes it
 * to CardPresenter, and onCardsLoaded puts the returned records into a VisitCardAdapter. A footer
 * added in onViewReady holds the add-card button, which opens AddCardActivity with the same
 * number. The list is requested again in every onResume, so cards added there show on return.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.bean.CardBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.ListCallback;
import com.just.soft.healthsc.presenter.CardPresenter;
import com.just.soft.healthsc.ui.adapter.VisitCardAdapter;
import com.just.soft.healthsc.util.SpUtils;

import java.util.List;

/**
 * @Description: 就诊卡
 */
public class VisitCardActivity extends MvpActivity implements ListCallback<CardBean> {

    private LinearLayout leftButton, rightLayout, checkLayout, contentLayout;
    private TextView titleView;
    private ListView listView;
    private Bundle extras;
    private String idCard;
    private VisitCardAdapter adapter;
    private RelativeLayout emptyLayout;
    /**
     * footView and goneView exist only after createFootView runs.
     */
    private View footView, goneView;
    private CardPresenter presenter;
    private LoadDataLayout loadDataLayout;


    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visit_card;
    }

    @Override
    public void onViewReady( Context context) {
        titleView.setText("就诊卡");
        rightLayout.setVisibility(View.GONE);

        // createFootView also assigns checkLayout, so this must run before initData sets its click
        // listener.
        listView.addFooterView(createFootView());
    }

    @Override
    public void initData() {
        leftButton.setOnClickListener(this);
        checkLayout.setOnClickListener(this);
        //----------------加载数据View点击
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // Retry switches the content back to loading and repeats the card request.
                loadDataLayout.setStatus(LoadDataLayout.LOADING, contentLayout);
                onAfterInit();
            }
        });
    }

    @Override
    public void onAfterInit() {
        presenter.loadCardInfo(idCard);
    }

    public CardPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onReceiveArguments(Bundle args) {
        // A missing key leaves idCard null, and initView then replaces it with the stored number.
        idCard = args.getString("idCardNumber");
    }

    public View createFootView() {
        // The footer is inflated without a parent; the list view attaches it as a footer.
        footView = View.inflate(this, R.layout.foot_visit_card, null);
        goneView = footView.findViewById(R.id.is_gone);
        checkLayout = footView.findViewById(R.id.ll_check);
        return footView;
    }

    @Override
    public void initView(View view) {
        extras = new Bundle();
        // Only a null number falls back to storage, so an empty string passed as the argument is
        // kept. This relies on onReceiveArguments having run first.
        if (idCard == null) {
            idCard = (String) SpUtils.get("IdCardNumber", "");
        }
        leftButton = findView(R.id.iv_left);
        titleView = findView(R.id.tv_title_name);
        rightLayout = findView(R.id.tv_right);
        listView = findView(R.id.lv_add_card);
        emptyLayout = findView(R.id.rl_is_show);
        contentLayout = findView(R.id.ll_is_show);
        loadDataLayout = findView(R.id.load_status);
        presenter = new CardPresenter();
    }

    @Override
    protected void showData( String errorMsg) {
        loadDataLayout.setErrorText(errorMsg);
        loadDataLayout.setStatus(LoadDataLayout.ERROR, contentLayout);
    }

    @Override
    public void showLoading() {
        loadDataLayout.setStatus(LoadDataLayout.LOADING, contentLayout);
    }

    @Override
    public void hideLoading() {
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS, contentLayout);
    }

    @Override
    public void onCardsLoaded( CardBean cardBean) {
        List<CardBean.RecordBean> record = cardBean.getRecord();
        // A new adapter is built on each load and given idCard along with the records.
        adapter = new VisitCardAdapter(this, record, idCard);
        listView.setAdapter(adapter);
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS, contentLayout);
        // The count is the adapter's own and does not include the footer: zero records show the
        // empty layout, while three hide it.
        emptyLayout.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // Re-applies the current status; any other status falls back to 10
        switch (loadDataLayout.getStatus()) {
            case LoadDataLayout.EMPTY:
                loadDataLayout.setStatus(LoadDataLayout.EMPTY, contentLayout);
                break;
            case LoadDataLayout.ERROR:
                loadDataLayout.setStatus(LoadDataLayout.ERROR, contentLayout);
                break;
            case LoadDataLayout.SUCCESS:
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS, contentLayout);
                break;
            default:
                loadDataLayout.setStatus(LoadDataLayout.LOADING, contentLayout);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up cards added in AddCardActivity, and the first resume
        // also triggers a load.
        onAfterInit();
    }

    @Override
    public void widgetClick( View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_check:
                // The list's number is passed on under the same key this screen reads from its own
                // arguments.
                extras.putString("idCardNumber", idCard);
                startActivityWithExtras(AddCardActivity.class, extras);
                break;
        }
    }
}
