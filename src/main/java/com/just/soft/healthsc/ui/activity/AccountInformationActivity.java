/*
 * Shows the signed-in user's account details from shared preferences and lets the user change the
 * avatar, open the phone-change screen or log out. initView reads the stored ID number, name,
 * phone, sex and photo URL, and onViewReady writes them into the views with the ID and phone
 * masked. A captured or picked image comes back through onActivityResult and is uploaded by
 * HeadPhotoPresenter together with the ID number. onUploadSuccess then shows the returned URL and
 * stores it under "Photo". onResume reads the phone again, so a changed number shows on return.
 */
package com.just.soft.healthsc.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.MvpActivity;
import com.just.soft.healthsc.bean.HeadPhotoBean;
import com.just.soft.healthsc.dialog.ChoosePicDialog;
import com.just.soft.healthsc.ui.base.BasePresenter;
import com.just.soft.healthsc.callback2.SingleCallback;
import com.just.soft.healthsc.presenter.HeadPhotoPresenter;
import com.just.soft.healthsc.ui.MainActivity;
import com.just.soft.healthsc.util.LoadingDialogHelper;
import com.just.soft.healthsc.util.PhoneUtils;
import com.just.soft.healthsc.util.PictureHelper;
import com.just.soft.healthsc.util.SpUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

public class AccountInformationActivity extends MvpActivity implements SingleCallback<HeadPhotoBean> {
    private HeadPhotoPresenter headPhotoPresenter;
    private CircleImageView headImage;
    private TextView nameText;
    private TextView sexText;
    private TextView idCardText;
    private TextView phoneText;
    private RelativeLayout choseHeadLayout;
    private LinearLayout backLayout;
    private TextView titleText;
    private LinearLayout rightLayout;
    private TextView logoutText;
    private LinearLayout checkedLayout;
    private View bottomDivider;
    /**
     * Copies of the stored user values, read in initView with an empty-string default; phone is
     * read again on every onResume.
     */
    private String phone;
    private String sex;
    private String idCardNumber;
    private String maskedPhone;
    private String userName;
    /**
     * Local path of the chosen image, set in onActivityResult just before the upload.
     */
    private String imagePath;
    private String photo;

    @Override
    public void widgetClick(View view) {
        // Stays null only on the cases that return early; every case that breaks sets it, so
        // startActivityTo is reached only with a real target.
        Class<?> target = null;

        switch (view.getId()) {
            case R.id.iv_left:
                finish();

                return;
            case R.id.tv_phone:
                target = ChangePhoneActivity.class;

                break;
            case R.id.rl_chose_head:
                // The dialog is shown at the bottom of the window before its listener is set; each
                // of the three options dismisses it after acting.
                final ChoosePicDialog dialog = new ChoosePicDialog(this);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                dialog.show();

                dialog.setListener(new ChoosePicDialog.OnChoosePicListener() {
                    @Override
                    public void onCameraClick() {
                        // Request code 23 is the one onActivityResult handles, for camera and
                        // gallery alike.
                        PictureHelper.startCamera(AccountInformationActivity.this, PictureMimeType.ofImage(), 23);
                        dialog.dismiss();
                    }

                    @Override
                    public void onPhotoClick() {
                        PictureHelper.startGallery(AccountInformationActivity.this, PictureMimeType.ofImage(), 1, 0, 4, 1, 23);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                });

                return;
            case R.id.ll_checked:
                // Logout wipes every preference first and then writes IsAuto and IsFirst back, so
                // those two flags survive the clear; the screen then closes and MainActivity is
                // started.
                SpUtils.clear();
                SpUtils.put("IsAuto", "0");
                SpUtils.put("IsFirst", "1");

                finish();

                target = MainActivity.class;

                break;
            default:

                return;
        }

        startActivityTo(target);
    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_information;
    }

    @Override
    protected void showData(String result) {
        loadingDialog.dismiss();
    }

    @Override
    public void initView(View view) {
        // Creates the loading dialog that showLoading, hideLoading, showEmpty, showData and
        // onUploadSuccess show or dismiss.
        loadingDialog = LoadingDialogHelper.createLoadingDialog(this, "载入中");
        headImage = (CircleImageView) findView(R.id.civ_head_pic);
        idCardText = (TextView) findView(R.id.tv_id_card);
        sexText = (TextView) findView(R.id.tv_sex);
        backLayout = (LinearLayout) findView(R.id.iv_left);
        titleText = (TextView) findView(R.id.tv_title_name);
        rightLayout = (LinearLayout) findView(R.id.tv_right);
        logoutText = (TextView) findView(R.id.tv_text);
        checkedLayout = (LinearLayout) findView(R.id.ll_checked);
        bottomDivider = findView(R.id.iv_is_show_bootm);
        nameText = (TextView) findView(R.id.tv_name);
        phoneText = (TextView) findView(R.id.tv_phone);
        choseHeadLayout = (RelativeLayout) findView(R.id.rl_chose_head);
        idCardNumber = (String) SpUtils.get("IdCardNumber", "");
        userName = (String) SpUtils.get("UserName", "");
        phone = (String) SpUtils.get("Phone", "");
        sex = (String) SpUtils.get("Sex", "");
        photo = (String) SpUtils.get("Photo", "");

        // The presenter returned by createPresenter and used for the avatar upload in
        // onActivityResult.
        headPhotoPresenter = new HeadPhotoPresenter();

    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(this);
        checkedLayout.setOnClickListener(this);
        phoneText.setOnClickListener(this);
        choseHeadLayout.setOnClickListener(this);
    }

    @Override
    public void onReceiveArguments(Bundle bundle) {

    }

    @Override
    public void onViewReady(Context context) {
        String gender = "";
        // Only the first four and the last four characters of the ID card number stay visible
        String code = idCardNumber.replaceAll("(?<=.{4}).(?=.{4})", "*");
        titleText.setText("账户信息");
        rightLayout.setVisibility(View.GONE);
        bottomDivider.setVisibility(View.GONE);
        // The raw number stays in phone; only the masked form from PhoneUtils is displayed.
        maskedPhone = PhoneUtils.maskPhone(phone);

        logoutText.setText("退出登录");
        nameText.setText(userName);
        idCardText.setText(code);
        phoneText.setText(maskedPhone);

        (photo.equals("") ? Picasso.with(context).load(R.mipmap.head_nomore)
                : Picasso.with(context).load(photo).placeholder(R.mipmap.head_nomore)).into(headImage);

        // Sex is stored as a code: "1" maps to 男 and "2" maps to 女. Any other value, including an
        // empty one, leaves gender empty, so the second switch matches nothing and sexText keeps
        // its layout text.
        switch (sex) {
            case "1":

                gender = "male";
                break;
            case "2":

                gender = "female";
                break;
        }

        switch (gender) {
            case "male":
                sexText.setText("男");
                break;
            case "female":
                sexText.setText("女");
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showEmpty() {
        loadingDialog.dismiss();
    }

    public HeadPhotoPresenter getPresenter() {
        return headPhotoPresenter;
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    @Override
    public void onAfterInit() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled capture or pick leaves the avatar
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 23:
                    // Only the first selected item is used.
                    LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);

                    // Path precedence is compressed over cropped over original. For example, a
                    // cropped and compressed image uploads its compress path, because the second
                    // check overwrites the path that the first one chose.
                    if (localMedia.isCut()) {
                        imagePath = localMedia.getCutPath();
                    } else {
                        imagePath = localMedia.getPath();
                    }

                    if (localMedia.isCompressed()) {
                        imagePath = localMedia.getCompressPath();
                    }

                    try {
                        // The ID number identifies the account for the upload. An exception thrown
                        // here is only printed, so the user gets no message.
                        headPhotoPresenter.uploadHeadPhoto(idCardNumber, imagePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a phone number stored while this screen was hidden
        // appears when it comes back.
        phone = (String) SpUtils.get("Phone", "");
        maskedPhone = PhoneUtils.maskPhone(phone);

        phoneText.setText(maskedPhone);


    }

    @Override
    public void onUploadSuccess(HeadPhotoBean bean) {
        // The returned data is the new photo URL. Storing it under Photo lets MineFragment show
        // the new avatar, because it reads that key again in onResume.
        String data = bean.getData();
        Picasso.with(this).load(data).placeholder(R.mipmap.head_nomore)
                .into(headImage);

        SpUtils.put("Photo", data);

        loadingDialog.dismiss();
        showToast("头像修改成功");
    }
}
