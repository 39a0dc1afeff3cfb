/*
 * Builds the home screen: a banner carousel, a grid of common departments and a list of hot
 * hospitals, plus entries for search, city choice and an order shortcut. initViews finds the
 * views, creates HomePresenter and reads the stored city name and area code. initState asks the
 * presenter for both lists, whose results return through onCommonDepartmentsLoaded and
 * onHotHospitalsLoaded and are bound to adapters. onResume re-reads the stored city and repeats
 * initState, so both lists reload on every resume; it also starts the banner that onPause stops.
 * Item clicks copy the chosen record's fields into the shared args Bundle and open
 * DepartmentActivity or DoctorActivity.
 */
package com.just.soft.healthsc.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpFragment;
import com.just.soft.healthsc.bean.HomePageCommonBean;
import com.just.soft.healthsc.bean.HomePageHotHospitalBean;
import com.just.soft.healthsc.callback.CountListener;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.presenter.HomePresenter;
import com.just.soft.healthsc.callback2.PairCallback;
import com.just.soft.healthsc.ui.activity.DepartmentActivity;
import com.just.soft.healthsc.ui.activity.DoctorActivity;
import com.just.soft.healthsc.ui.activity.LocationActivity;
import com.just.soft.healthsc.ui.activity.SearchActivity;
import com.just.soft.healthsc.ui.adapter.HomePageCommonAdapter;
import com.just.soft.healthsc.ui.adapter.HomePageHotHospitalAdapter;
import com.just.soft.healthsc.util.JsonUtils;
import com.just.soft.healthsc.util.ListViewUtils;
import com.just.soft.healthsc.util.SpUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageFragment extends MvpFragment implements View.OnClickListener, PairCallback {
    //搜索按钮
    private ImageView titleImage;
    //更换城市定位
    private TextView locationText;
    //轮播图
    private MZBannerView banner;
    /**
     * Tapping this layout passes 1 to the host's CountListener.
     */
    private RelativeLayout orderLayout;
    //常用科室
    private GridView commonGrid;
    //热门医院
    private ListView hotHospitalList;
    /**
     * Set in onAttach from the host context. The order entry in onClick calls it.
     */
    private CountListener listener;
    //跳转参数
    private Bundle args;
    //城市id
    private String cityCode;
    /**
     * City display name from SpUtils key "Location", "成都" when nothing is stored.
     */
    private String city;
    private HomePresenter homePresenter;

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected void setupActivity(Activity activity) {
        // Uses the locationText and city values set in initViews, so it must run after them.
        locationText.setText(city);
        //设置轮播图
        List<String> list = new ArrayList<>();
        // Three equal entries give the banner three pages. BannerHolder ignores the string and
        // binds the same image to each page.
        list.add("111");
        list.add("111");
        list.add("111");
        //添加数据
        banner.setPages(list, new MZHolderCreator() {
            @Override
            public MZViewHolder createViewHolder() {
                return new BannerHolder();
            }
        });
        //设置轮播间隔时间
        banner.setDelayedTime(5000);
    }

    @Override
    public void initArguments(Bundle arguments) {

    }

    public void showCommonItems(HomePageCommonBean records) {
        checkAttached();
        // Each call builds a new adapter from the bean's list, replacing whatever the grid showed
        // before.
        List<HomePageCommonBean.RecordBean> record = records.getRecord();
        HomePageCommonAdapter homePageCommonAdapter = new HomePageCommonAdapter(activity, record);
        commonGrid.setAdapter(homePageCommonAdapter);
    }

    public void showHotHospitals(HomePageHotHospitalBean records) {
        checkAttached();
        // The hot-hospital list gets a fresh adapter on each call. ListViewUtils.setListViewHeight
        // is then called on the list after that adapter is attached.
        List<HomePageHotHospitalBean.RecordBean> record = records.getRecord();
        HomePageHotHospitalAdapter homePageHotHospitalAdapter = new HomePageHotHospitalAdapter(activity, record);
        hotHospitalList.setAdapter(homePageHotHospitalAdapter);
        ListViewUtils.setListViewHeight(hotHospitalList);
    }

    @Override
    public void onCommonDepartmentsLoaded(final Object bean) {
        // The presenter hands over an Object; a bean of any other type fails here with a
        // ClassCastException.
        showCommonItems((HomePageCommonBean) bean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void onHotHospitalsLoaded(final Object bean) {
        // Casts the same way as onCommonDepartmentsLoaded, to HomePageHotHospitalBean.
        showHotHospitals((HomePageHotHospitalBean) bean);
    }

    @Override
    public void showMessage(String message) {
        // Messages appear only as a toast. This fragment has no load-status layout, and
        // showLoading, hideLoading and showEmpty do nothing.
        showToast(message);
    }

    @Override
    public void initViews() {
        homePresenter = new HomePresenter();
        args = new Bundle();
        banner = (MZBannerView) findView(R.id.banner);
        orderLayout = (RelativeLayout) findView(R.id.ll_order);
        commonGrid = (GridView) findView(R.id.gv_common);
        hotHospitalList = (ListView) findView(R.id.lv_hot_hospital);
        titleImage = (ImageView) findView(R.id.main_iv_title);
        locationText = (TextView) findView(R.id.tv_location);
        // "成都" and "510100" are the defaults when nothing is stored. onResume reads the same two
        // keys again.
        city = (String) SpUtils.get("Location", "成都");
        cityCode = (String) SpUtils.get("areaCode", "510100");
    }

    @Override
    public void initListeners() {
        orderLayout.setOnClickListener(this);
        locationText.setOnClickListener(this);
        titleImage.setOnClickListener(this);
        //热门医院列表监听
        hotHospitalList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position's adapter item is cast to a hot-hospital record. Its four
                // fields are put into args for DepartmentActivity.
                HomePageHotHospitalBean.RecordBean item = (HomePageHotHospitalBean.RecordBean) hotHospitalList.getItemAtPosition(position);
                String hoscode = item.getHoscode();
                String address = item.getAddress();
                String hosname = item.getHosname();
                String hoslevel = item.getHoslevel();
                // args is one Bundle shared by every click, so keys from earlier clicks, such as
                // "depId" or "Location", are still present when it is sent.
                args.putString("hoscode", hoscode);
                args.putString("address", address);
                args.putString("hosname", hosname);
                args.putString("hoslevel", hoslevel);
                goTo(DepartmentActivity.class, args);
            }
        });
        //常用科室监听
        commonGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid item is cast to a common-department record, whose hospital code,
                // department id and name go to DoctorActivity through the shared args.
                HomePageCommonBean.RecordBean item = (HomePageCommonBean.RecordBean) commonGrid.getItemAtPosition(position);
                String hoscode = item.getHoscode();
                String depId = item.getDepid();
                String depname = item.getDepname();
                args.putString("hoscode", hoscode);
                args.putString("depId", depId);
                args.putString("depname", depname);
                goTo(DoctorActivity.class, args);
            }
        });
    }

    @Override
    public void initState() {
        //获取常用科室
        Map<String, String> hashMap = new HashMap<>();
        // Asks for six common departments. The map becomes a JSON string through JsonUtils before
        // the presenter gets it.
        hashMap.put("count", "6");
        String toJson = JsonUtils.toJson(hashMap);
        homePresenter.loadHomeCommon(toJson);
        //获取热门医院
        Map<String, String> hp = new HashMap<>();
        hp.put("count", "10");
        // A null cityCode falls back to "510100", the same default used in initViews and onResume.
        // The request asks for ten hot hospitals.
        hp.put("areaCode", cityCode != null ? cityCode : "510100");
        String hotJson = JsonUtils.toJson(hp);
        homePresenter.loadHotHospitals(hotJson);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty() {

    }

    public HomePresenter getPresenter() {
        return homePresenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //定位界面返回
        if (requestCode == 1 && resultCode == 100) {
            String city = data.getStringExtra("city");
            cityCode = data.getStringExtra("cityid");
            locationText.setText(city);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement CountListener; otherwise attaching throws a
        // RuntimeException at once.
        if (context instanceof CountListener) {
            listener = (CountListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_order:
                listener.onCountChanged(1);
                break;
            //城市
            case R.id.tv_location:
                // Puts "Home" under "Location" in args, then starts LocationActivity for a result
                // with request code 1, which onActivityResult checks.
                args.putString("Location", "Home");
                goToForResult(LocationActivity.class, args, 1);
                break;
            //搜索
            case R.id.main_iv_title:
                goTo(SearchActivity.class);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        banner.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the stored city and area code, updates the label and calls initState, so both
        // lists are requested again on each resume.
        city = (String) SpUtils.get("Location", "成都");
        cityCode = (String) SpUtils.get("areaCode", "510100");
        locationText.setText(city);
        initState();
        //开始轮播
        banner.start();
    }

    //轮播图自定义显示
    private class BannerHolder implements MZViewHolder<String> {
        /**
         * Set in createView and used by onBind on the same holder.
         */
        private ImageView bannerImage;

        @Override
        public View createView(Context context) {
            // The ImageView is kept for the later onBind call on this holder.
            View inflate = View.inflate(context, R.layout.home_banner_item, null);
            bannerImage = (ImageView) inflate.findViewById(R.id.iv_banner);
            return inflate;
        }

        @Override
        public void onBind(Context context, final int position, String data) {
            // Every page loads the same R.mipmap.banner resource through Picasso; position and
            // data are not used.
            Picasso.with(context).load(R.mipmap.banner).into(bannerImage);
            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }
}
