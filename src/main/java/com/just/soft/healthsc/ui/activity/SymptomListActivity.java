/*
 * Two-pane symptom guide: the left list shows body parts read from the local database, and the
 * right list shows the diseases for the selected part, fetched through SymptomPresenter2 for the
 * given gender. initView loads and sorts the parts. doBusiness binds them and preselects the part
 * index passed in as bodyNameById, or closes the screen if that index has no entry. Selecting a
 * part, by tap or preselection, marks it, scrolls to it and asks the presenter for its diseases,
 * and the answer arrives in showBodyParts. Tapping a disease goes back through the presenter to
 * onDiseaseSelected, which opens SymptomResultActivity.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseApplication;
import com.just.soft.healthsc.bean.BodyPartsListBean;
import com.just.soft.healthsc.bean.SymptomListsBean;
import com.just.soft.healthsc.db.AppDatabaseHelper;
import com.just.soft.healthsc.mvp.presenter.SymptomPresenter2;
import com.just.soft.healthsc.mvp.view.BodyPartsView;
import com.just.soft.healthsc.ui.adapter.BodyPartAdapter;
import com.just.soft.healthsc.ui.adapter.DiseaseAdapter;
import com.just.soft.healthsc.utils.DbUtils;
import com.xiaolu.base.BaseMvpActivity;
import com.xiaolu.mvp.BasePresenter;
import com.xiaolu.utils.TitleBuilder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SymptomListActivity extends BaseMvpActivity implements BodyPartsView<BodyPartsListBean> {

    private ListView firstList;
    private ListView secondList;
    private BodyPartAdapter firstAdapter;
    private DiseaseAdapter secondAdapter;
    private String bodyName;
    private int gender;
    private Bundle bundle;
    private DbUtils dbUtils;
    private List<SymptomListsBean> symptomList;
    private SymptomPresenter2 presenter;
    /**
     * An index into the sorted symptomList. doBusiness checks it against the list size before
     * using it.
     */
    private int bodyNameById;

    @Override
    public int bindLayout() {
        return R.layout.activity_symptom_list;
    }

    @Override
    public void initParams(Bundle _savedInstanceState) {
        bodyName = _savedInstanceState.getString("bodyName");
        gender = _savedInstanceState.getInt("gender");
        bodyNameById = _savedInstanceState.getInt("bodyNameById");
    }

    @Override
    protected void initTitle(TitleBuilder titleBuilder) {
        titleBuilder.setLeftIcon(R.mipmap.left);
        titleBuilder.setTitle("症状列表");
        titleBuilder.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    public void initView(View view) {
        presenter = new SymptomPresenter2();
        bundle = new Bundle();
        dbUtils = new DbUtils(new AppDatabaseHelper(BaseApplication.getInstance()));
        // Filled before the list views are found, because doBusiness and scrollToItem both read
        // symptomList.
        loadSymptoms();
        firstList = (ListView) findView(R.id.lv_fist);
        secondList = (ListView) findView(R.id.lv_two);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public void doBusiness(Context context) {
        firstAdapter = new BodyPartAdapter(this, symptomList);
        firstList.setAdapter(firstAdapter);
        // An index past the last entry closes the screen. With 5 parts, index 5 gives 5 > 4 and
        // ends here, while index 4 selects the last part.
        if(bodyNameById>symptomList.size()-1){
            showToast("暂无该部位症状");
            finish();
        }else {
            // 默认选中外部传来的部位
            onBodyPartSelected(bodyNameById);
        }
    }


    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String result) {
        showToast(result);
    }

    @Override
    public void setListener() {
        // Same steps as onBodyPartSelected, except that it scrolls to the tapped row itself rather
        // than one row past it.
        firstList.setOnItemClickListener((parent, view, position, id) -> {
            firstAdapter.setSelectedPosition(position);
            scrollToItem(position);
            firstAdapter.notifyDataSetChanged();
            SymptomListsBean bean = (SymptomListsBean) firstList.getItemAtPosition(position);
            int bodyPartsFlow = bean.getBodyPartsFlow();
            presenter.loadBodyParts(gender, bodyPartsFlow);
        });
    }

    /**
     * The scroll is posted to the list's message queue, so it runs after the current UI work.
     * Positions past the end are clamped to the last row.
     */
    private void scrollToItem(int position) {
        firstList.post((new Runnable() {
            @Override
            public void run() {
                if (position < symptomList.size()) {
                    firstList.smoothScrollToPosition(position);
                } else {
                    firstList.smoothScrollToPosition(symptomList.size() - 1);
                }
            }
        }));
    }

    private void onBodyPartSelected(int position) {
        firstAdapter.setSelectedPosition(position);
        // Scrolls one row beyond the selected part. For the last of 5 parts, position 4 becomes 5,
        // and scrollToItem cuts it back to 4.
        scrollToItem(position + 1);
        firstAdapter.notifyDataSetChanged();
        SymptomListsBean bean = (SymptomListsBean) firstList.getItemAtPosition(position);
        int bodyPartsFlow = bean.getBodyPartsFlow();
        presenter.loadBodyParts(gender, bodyPartsFlow);
    }

    /**
     * 加载数据库数据
     */
    private void loadSymptoms() {
        symptomList = dbUtils.queryData();
        // Sorts ascending by bodyPartsFlow, which is also the value sent to the presenter when a
        // part is selected.
        Collections.sort(symptomList, new Comparator<SymptomListsBean>() {
            @Override
            public int compare(SymptomListsBean bean1, SymptomListsBean bean2) {
                int flowCompare = bean1.getBodyPartsFlow() - bean2.getBodyPartsFlow();
                if (flowCompare == 0) {
                    flowCompare = bean1.getBodyPartsFlow() - bean2.getBodyPartsFlow();
                }
                return flowCompare;
            }
        });
    }

    public void showBodyParts(BodyPartsListBean data) {
        List<BodyPartsListBean.RecordBean> recordBeans = data.getRecord();
        // A new adapter replaces the right list's content on every part change, and the click
        // listener is set again with it.
        secondAdapter = new DiseaseAdapter(getApplicationContext(), recordBeans);
        secondList.setAdapter(secondAdapter);
        secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BodyPartsListBean.RecordBean bean = (BodyPartsListBean.RecordBean) secondList.getItemAtPosition(position);
                String diseaseId = bean.getDiseaseId();
                String departmentName = bean.getDepartmentName();
                // Handed to the presenter rather than opening the next screen directly.
                // onDiseaseSelected is where that screen is opened.
                presenter.selectDisease(diseaseId,departmentName);
            }
        });
    }

    @Override
    public void onDiseaseSelected(String diseaseId, String departmentName) {
        // SymptomResultActivity reads these two keys: the disease id becomes its symptomFlow for
        // the department request, and the department name becomes its heading. The same Bundle is
        // reused, so each choice overwrites the last.
        bundle.putString("symptomFlow", diseaseId);
        bundle.putString("symptomName",departmentName);
        openActivity(SymptomResultActivity.class, bundle);
    }

    @Override
    public BasePresenter bindPresenter() {
        return getPresenter();
    }

    public SymptomPresenter2 getPresenter() {
        return presenter;
    }
}
