/*
 * Main screen that switches among three fragments in the container R.id.fl_home. The switches come
 * from three radio buttons, from CountListener callbacks and from results returned by
 * LoginActivity. initView finds the buttons and creates the fragments, then initData routes their
 * clicks to widgetClick. Every switch goes through showFragment, which hides the current fragment,
 * adds the target on first use and records currentTab, so currentTab must always match the visible
 * fragment. The third tab depends on the stored "IsAuto" flag: without it, LoginActivity is
 * started with request code 1 and its answer arrives in onActivityResult. Back is intercepted for
 * a two-press exit.
 */
package com.just.soft.healthsc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.just.soft.healthsc.R;
import com.just.soft.healthsc.base.BaseActivity;
import com.just.soft.healthsc.callback.CountListener;
import com.just.soft.healthsc.ui.fragment.HomePageFragment;
import com.just.soft.healthsc.ui.fragment.HospitalFragment;
import com.just.soft.healthsc.ui.fragment.MineFragment;
import com.just.soft.healthsc.ui.activity.LoginActivity;
import com.just.soft.healthsc.util.SpUtils;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements CountListener {

    private RadioButton rbHomepage;
    private RadioButton rbHospital;
    private RadioButton rbMine;

    /**
     * Indexed by tab: 0, 1 and 2 match the three radio buttons and the indexes used by
     * widgetClick, onCountChanged and onActivityResult.
     */
    private Fragment[] fragments;
    /**
     * Index of the fragment now shown. It starts at 0, so the showFragment(0) call in
     * initFragments returns early, which is why initFragments adds fragment 0 itself.
     */
    private int currentTab;
    /**
     * One Bundle reused for every login launch; putString overwrites the same key each time.
     */
    private Bundle extras;
    /**
     * True only during the 2000 ms window after a first Back press; the timer in confirmExit
     * resets it.
     */
    private boolean backPressed;

    @Override
    public void initView(View view) {
        extras=new Bundle();
        rbHomepage=(RadioButton)findView(R.id.rb_homepager);
        rbHospital=(RadioButton)findView(R.id.rb_hospital);
        rbMine=(RadioButton)findView(R.id.rb_mine);
        initFragments();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 1 is the login started from widgetClick, and only result code 100 opens tab
        // 2. The tap on the third button has already checked it, so the other paths re-check the
        // button of the tab that stays in view.
        int index=0;
        if(requestCode==1&&resultCode== 100){
            index=2;
        }else if(currentTab==1){
            // currentTab is 1 here, so showFragment returns at once and only re-checking the
            // button has an effect.
            showFragment(currentTab);
            rbHospital.setChecked(true);
            return;
        }else{
            index=0;
            rbHomepage.setChecked(true);
        }

        showFragment(index);
    }

    @Override
    public void widgetClick(View v) {
        // Tab 1 switches at once. Tab 0, and tab 2 when it is allowed, fall through to
        // showFragment below. Clicks on any other view id are ignored.
        int index=0;
        switch (v.getId()) {
            case R.id.rb_homepager:
                index=0;
                break;

            case R.id.rb_hospital:
                showFragment(1);
                return;

            case R.id.rb_mine://如果没有登陆那么跳转到登陆界面
                // SpUtils yields the stored value or the default "0"; only the exact string "1"
                // opens tab 2 without a login.
                String isAuto=(String)SpUtils.get("IsAuto","0");
                if (isAuto.equals("1")){
                    index=2;
                }else {
                    extras.putString("StartActivity","Mine");
                    // Request code 1 must match the check in onActivityResult, or the result is
                    // treated as a plain return.
                    startActivityForResultWithExtras(LoginActivity.class,extras,1);
                    return;
                }
                break;

            default:
                return;
        }

        showFragment(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed. Leaving happens only through the double press in
            // confirmExit.
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        rbHomepage.setOnClickListener(this);
        rbHospital.setOnClickListener(this);
        rbMine.setOnClickListener(this);
    }


    @Override
    public void onCountChanged(int count) {
        // Counts 0 and 1 check those buttons and any other count checks the third. showFragment
        // still uses count as an array index, so only 0 to 2 are valid.
        switch (count){
            case 0:
                rbHomepage.setChecked(true);
                break;

            case 1:
                rbHospital.setChecked(true);
                break;
            default:
                rbMine.setChecked(true);
                break;
        }
        showFragment(count);
        currentTab=count;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不调用super，不保存状态
    }

    /**
     * Only fragment 0 is added here; showFragment adds the other two the first time each is
     * selected.
     */
    private void initFragments() {
        HomePageFragment homePageFragment=new HomePageFragment();
        fragments = new Fragment[] {homePageFragment,new HospitalFragment(),new MineFragment()};
        getSupportFragmentManager().beginTransaction().add(R.id.fl_home, homePageFragment).commit();
        showFragment(0);
    }

    /**
     * Selecting the tab already shown does nothing. Otherwise one transaction hides the old
     * fragment and shows the new one, adding it to fl_home first if it was never added. For
     * example, going from 0 to 2 the first time hides fragment 0 and adds fragment 2, and a later
     * switch back only toggles visibility.
     */
    private void showFragment(int index) {
        if (currentTab == index) {
            return;
        }

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.hide(fragments[currentTab]);
        if (!fragments[index].isAdded()) {
            t.add(R.id.fl_home, fragments[index]).show(fragments[index]);
        } else {
            t.show(fragments[index]);
        }

        t.commit();
        currentTab = index;
    }

    private void confirmExit() {//监听返回按钮

        if (!backPressed) {
            backPressed=true;
            showToast("再按一次退出程序，确定退出吗");
            final Timer timer = new Timer();
            // After 2000 ms a single back press only shows the prompt again; the timer's thread
            // then ends.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    backPressed=false;
                    timer.cancel();
                }
            },2000);
        } else {
            // Second press inside the window brings the home screen to the front, so this activity
            // goes to the background rather than finishing.
            Intent intent = new Intent(Intent.ACTION_MAIN);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public void onViewReady(Context context) {

    }

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onReceiveArguments(Bundle arguments) {

    }

}
