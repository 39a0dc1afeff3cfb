/*
 * Runs the symptom guide screen. A body figure drawn by SymptomsGuideView switches between man and
 * woman, front and back, and head close-ups, and a tapped body part is handed to
 * SymptomListActivity. The radio buttons go through widgetClick, which chooses a figure for
 * showFigure from the view's current sex and side fields. Tapping the whole head hides those
 * switches and shows a head figure until the back text restores the front view. initView calls
 * deleteData on a DbUtils over the app database, and saveBodyParts inserts the presenter's
 * body-part records through it. onStart and onResume reset the figure and the controls to the
 * man's front view.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.bean.SymptomListBean;
import com.just.soft.healthsc.db.AppDatabaseHelper;
import com.just.soft.healthsc.interfaces.OnClickUpBack;
import com.just.soft.healthsc.mvp.presenter.SymptomPresenter;
import com.just.soft.healthsc.mvp.view.SymptomView;
import com.just.soft.healthsc.ui.views.SymptomsGuideView;
import com.just.soft.healthsc.utils.DbUtils;
import com.xiaolu.base.BaseMvpActivity;
import com.xiaolu.mvp.BasePresenter;
import com.xiaolu.utils.TitleBarBuilder;

import java.util.List;

public class HospitalGuidanceActivity extends BaseMvpActivity
        implements SymptomView<SymptomListBean> {

    private RadioButton frontRadio, backRadio, menRadio, womenRadio;
    private SymptomsGuideView guideView;
    private TextView backText;
    private RadioGroup frontBackGroup, menWomenGroup;
    private Bundle bundle;
    private SymptomPresenter presenter;
    /**
     * Starts at 1, which matches the man figure drawn in onStart. Only the gender buttons update
     * it, and loadData sends it as text.
     */
    private int gender = 1;
    private DbUtils dbUtils;

    @Override
    protected void initTitleBar(TitleBarBuilder titleBar) {
        titleBar.setLeftIcon(R.mipmap.left);
        titleBar.setTitle("智能导诊");
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        titleBar.setRightText(HospitalGuidanceActivity.this, "其他部位", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button always opens the symptom list for one fixed part: name "血液", gender
                // 1 and id 17. The figure on screen has no effect on it.
                bundle.putString("bodyName", "血液");
                bundle.putInt("gender", 1);
                bundle.putInt("bodyNameById", 17);
                openActivity(SymptomListActivity.class, bundle);
            }
        }, R.color.black_3, 0);
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_guidance;
    }

    @Override
    public void initView(View view) {
        // One Bundle is shared by the title button and the body-part taps, so each launch
        // overwrites the same keys.
        bundle = new Bundle();
        guideView = (SymptomsGuideView) findView(R.id.body);
        frontRadio = (RadioButton) findView(R.id.btn_front);
        backRadio = (RadioButton) findView(R.id.btn_back);
        menRadio = (RadioButton) findView(R.id.btn_men);
        womenRadio = (RadioButton) findView(R.id.btn_women);
        backText = (TextView) findView(R.id.tv_back);
        frontBackGroup = (RadioGroup) findView(R.id.rg_front_back);
        menWomenGroup = (RadioGroup) findView(R.id.rg_men_women);
        presenter = new SymptomPresenter();
        dbUtils = new DbUtils(new AppDatabaseHelper(BaseApplication.getInstance()));
        // Called once in initView, before any saveBodyParts call can insert rows for this screen.
        dbUtils.deleteData();
    }

    @Override
    public void setListener() {
        // Each of these views is handled by a matching case in widgetClick.
        frontRadio.setOnClickListener(this);
        backRadio.setOnClickListener(this);
        menRadio.setOnClickListener(this);
        backText.setOnClickListener(this);
        womenRadio.setOnClickListener(this);
        guideView.setOnClickUpBack(new OnClickUpBack() {
            @Override
            public void onClickUp(String bodyName, String bodyId, int sex, int somepart) {
                // A tap on the whole head switches to the head close-up for that sex instead of
                // opening a list. Any other part opens SymptomListActivity. A bodyId that is not
                // numeric makes Integer.parseInt throw NumberFormatException.
                if ("头".equals(bodyName)) {
                    showBodyBackground(sex);
                } else {
                    bundle.putString("bodyName", bodyName);
                    bundle.putInt("gender", sex);
                    if (!bodyName.equals("头部") && !bodyName.equals("眼部")) {
                        bundle.putInt("bodyNameById", Integer.parseInt(bodyId));
                    } else {
                        bundle.putInt("bodyNameById", Integer.parseInt(bodyId));
                    }
                    openActivity(SymptomListActivity.class, bundle);
                }
            }
        });
        getWindow().getDecorView().setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Any touch on the window clears the highlighted part, where -1 means
                        // none, and redraws the figure. Returning false lets the touch continue to
                        // other handlers, such as the figure's own.
                        if (guideView != null && guideView.getSomepartChoosed() != -1) {
                            guideView.setSomepartChoosed(-1);
                            guideView.postInvalidate();
                        }
                        return false;
                    }
                }
        );
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_front:
                // sex 1 is the man and 2 the woman. side 2 is the back view, so this button
                // redraws only while the back is shown.
                if (guideView.sex == 1 && guideView.side == 2) {
                    guideView.showFigure("man_front_bg");
                } else if (guideView.sex == 2 && guideView.side == 2) {
                    guideView.showFigure("woman_front_bg");
                }
                break;
            case R.id.btn_back:// 点击后面按钮
                // Switches only while the front view (side 1) is shown, and keeps the current sex.
                if (guideView.sex == 1 && guideView.side == 1) {
                    guideView.showFigure("man_back_bg");
                } else if (guideView.sex == 2 && guideView.side == 1) {
                    guideView.showFigure("woman_back_bg");
                }
                break;
            case R.id.btn_men:// 点击男士按钮
                // Acts only while the woman figure is shown and keeps the current side. For
                // example, sex 2 with side 1 draws man_front_bg.
                if (guideView.sex == 2 && guideView.side == 2) {
                    guideView.showFigure("man_back_bg");
                } else if (guideView.sex == 2 && guideView.side == 1) {
                    guideView.showFigure("man_front_bg");
                }
                // gender copies guideView.sex after showFigure has switched the figure.
                gender = guideView.sex;
                break;
            case R.id.btn_women:// 点击女士按钮
                // The mirror of the men case. For example, sex 1 with side 2 draws woman_back_bg.
                if (guideView.sex == 1 && guideView.side == 2) {
                    guideView.showFigure("woman_back_bg");
                } else if (guideView.sex == 1 && guideView.side == 1) {
                    guideView.showFigure("woman_front_bg");
                }
                gender = guideView.sex;
                break;
            case R.id.tv_back:
                // 返回当前性别的正面视图
                frontBackGroup.setVisibility(View.VISIBLE);
                menWomenGroup.setVisibility(View.VISIBLE);
                if (guideView.sex == 1) {
                    guideView.showFigure("man_front_bg");
                } else {
                    guideView.showFigure("woman_front_bg");
                }
                // Hiding the back text undoes showBodyBackground, so the head view can be left
                // only through this case.
                backText.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void doBusiness(Context context) {

    }

    @Override
    public void loadData() {
        // The int is sent as text, for example 2 becomes "2".
        presenter.loadBodyParts("" + gender);
    }

    public SymptomPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initParams(Bundle bundle) {

    }

    @Override
    public void showEmpty() {

    }

    public void saveBodyParts(SymptomListBean symptomListBean) {
        List<SymptomListBean.RecordBean> records = symptomListBean.getRecord();
        // Inserts each record's name and id in list order through the helper that initView
        // created.
        for (SymptomListBean.RecordBean record : records) {
            String bodyId = record.getBodyId();
            String bodyName = record.getBodyName();
            dbUtils.insertDataBodyPartsFlow(bodyName, bodyId);
        }
    }

    @Override
    public BasePresenter bindPresenter() {
        return getPresenter();
    }

    @Override
    public void onDestroy() {
        // The figure view is released before the activity's own teardown runs.
        guideView.destroy();
        super.onDestroy();
    }

    /**
     * 显示头部视图，并隐藏正反面和性别切换按钮。
     */
    private void showBodyBackground(int type) {
        backText.setVisibility(View.VISIBLE);
        frontBackGroup.setVisibility(View.GONE);
        menWomenGroup.setVisibility(View.GONE);
        // Type 3 draws the children's head. Any other value leaves the figure as it was, although
        // the switches are still hidden.
        switch (type) {
            case 1://man
                guideView.showFigure("man_head_bg");
                break;
            case 2://woman
                guideView.showFigure("woman_head_bg");
                break;
            case 3://baby
                guideView.showFigure("children_head_bg");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume resets the radio buttons and controls to front and man, so a return from
        // the symptom list leaves the head view. The gender field is not reset here.
        frontRadio.setChecked(true);
        menRadio.setChecked(true);
        frontBackGroup.setVisibility(View.VISIBLE);
        menWomenGroup.setVisibility(View.VISIBLE);
        backText.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Draws the man's front figure each time the screen becomes visible, matching the radio
        // buttons that onResume checks.
        guideView.showFigure("man_front_bg");
    }
}
