/*
 * Builds the profile tab: it shows the stored user name and avatar, fetches the card and family
 * counts through MinePresenter, and opens the matching screen for each tapped entry. initViews
 * reads the ID number, name and photo from preferences and binds the views, and setupActivity
 * fills in the name and avatar. initState runs again on each onResume and asks the presenter for
 * counts, which arrive in showMine. onResume also reloads the avatar, so a photo saved on the
 * account screen shows on return.
 */
package com.just.soft.healthsc.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpFragment;
import com.just.soft.healthsc.bean.MineBean;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.ResponseCallback;
import com.just.soft.healthsc.presenter.MinePresenter;
import com.just.soft.healthsc.ui.activity.AccountInformationActivity;
import com.just.soft.healthsc.ui.activity.AddFamilyActivity;
import com.just.soft.healthsc.ui.activity.FeedBackActivity;
import com.just.soft.healthsc.ui.activity.MyCollectionActivity;
import com.just.soft.healthsc.ui.activity.MyRegistrationActivity;
import com.just.soft.healthsc.ui.activity.SettingActivity;
import com.just.soft.healthsc.ui.activity.VisitCardActivity;
import com.just.soft.healthsc.util.SpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends MvpFragment implements View.OnClickListener, ResponseCallback<MineBean> {
    private LinearLayout settingLayout;
    private CircleImageView headImage;
    private TextView nameText;
    private TextView familyText;
    private TextView cardText;
    private RelativeLayout orderLayout;
    private RelativeLayout collectionLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout shareLayout;
    private LinearLayout familyLayout;
    private LinearLayout cardLayout;
    private MinePresenter minePresenter;
    private String idCardNumber;
    private String userName;
    private String photo;
    /**
     * Extras Bundle reused for the visit card screen; only idCardNumber is put into it.
     */
    private Bundle args;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initArguments(Bundle bundle) {

    }

    @Override
    protected void setupActivity(Activity activity) {
        // Uses the name and photo read in initViews, so initViews must have run before this.
        nameText.setText(userName);

        // Without a stored photo only the default avatar is shown
        (photo.equals("") ? Picasso.with(activity).load(R.mipmap.head_nomore)
                : Picasso.with(activity).load(photo).placeholder(R.mipmap.head_nomore)).into(headImage);
    }

    @Override
    public BasePresenter createPresenter() {
        return getMineModel();
    }

    @Override
    public void initViews() {
        args = new Bundle();

        // These values are read once here; only the photo is refreshed later, in onResume.
        idCardNumber = (String) SpUtils.get("IdCardNumber", "");
        userName = (String) SpUtils.get("UserName", "");
        photo = (String) SpUtils.get("Photo", "");

        settingLayout = (LinearLayout) findView(R.id.ll_setting);
        headImage = (CircleImageView) findView(R.id.civ_pic);
        familyText = (TextView) findView(R.id.tv_family);
        cardText = (TextView) findView(R.id.tv_card);
        orderLayout = (RelativeLayout) findView(R.id.rl_my_order);
        collectionLayout = (RelativeLayout) findView(R.id.rl_my_collection);
        feedbackLayout = (RelativeLayout) findView(R.id.rl_feed_back);
        shareLayout = (RelativeLayout) findView(R.id.rl_share);
        familyLayout = (LinearLayout) findView(R.id.ll_family);
        cardLayout = (LinearLayout) findView(R.id.ll_card);
        nameText = (TextView) findView(R.id.tv_name);

        minePresenter = new MinePresenter();
    }

    @Override
    public void initListeners() {
        settingLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        headImage.setOnClickListener(this);
        familyLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        nameText.setOnClickListener(this);
    }

    @Override
    public void initState() {
        minePresenter.loadMine(idCardNumber);
    }

    @Override
    public void showMine(MineBean bean) {
        checkAttached();
        MineBean.DataBean data = bean.getData();
        // Both values are shown exactly as the strings the response holds, with no formatting.
        String cradnonum = data.getCradnonum();
        String num = data.getNum();
        cardText.setText(cradnonum);
        familyText.setText(num);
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

    @Override
    public void showMessage(String message) {

    }

    public MinePresenter getMineModel() {
        return minePresenter;
    }

    @Override
    public void onClick(View view) {
        // Stays null only on the paths that return; each case that breaks sets it, so goTo is
        // called with a target.
        Class<?> target = null;

        switch (view.getId()) {
            case R.id.ll_setting:
                target = SettingActivity.class;

                break;
            // The avatar and the name both open the account screen.
            case R.id.civ_pic:
                target = AccountInformationActivity.class;

                break;
            case R.id.tv_name:
                target = AccountInformationActivity.class;

                break;
            case R.id.ll_family:
                target = AddFamilyActivity.class;

                break;
            case R.id.ll_card:
                // The visit card screen is the only target that gets extras: the ID number under
                // idCardNumber.
                args.putString("idCardNumber", idCardNumber);
                goTo(VisitCardActivity.class, args);

                return;
            case R.id.rl_my_order:
                target = MyRegistrationActivity.class;

                break;
            case R.id.rl_my_collection:
                target = MyCollectionActivity.class;

                break;
            case R.id.rl_feed_back:
                target = FeedBackActivity.class;

                break;
            // Share has a listener but performs no action.
            case R.id.rl_share:

                return;
            default:

                return;
        }

        goTo(target);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts are fetched again on every resume, so changes made on other screens show when the
        // tab comes back.
        initState();

        // Reading Photo again picks up the URL that AccountInformationActivity stores after an
        // upload; an empty value shows the default avatar.
        photo = (String) SpUtils.get("Photo", "");

        (photo.equals("") ? Picasso.with(activity).load(R.mipmap.head_nomore)
                : Picasso.with(activity).load(photo).placeholder(R.mipmap.head_nomore)).into(headImage);
    }
}
