// Stand-in for the absent com.xiaolu library's base activity. Its screens were written against
// four generations of the library's hooks, so this one base declares every hook as an overridable
// no-op and calls them in the order the screens rely on: arguments, content, title bar, views,
// listeners, business data, presenter binding, first load.
package com.xiaolu.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.xiaolu.mvp.BasePresenter;
import com.xiaolu.utils.TitleBar;
import com.xiaolu.utils.TitleBarBuilder;
import com.xiaolu.utils.TitleBarHelper;
import com.xiaolu.utils.TitleBuilder;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private BasePresenter presenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        readArguments(extras);
        initParams(extras);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarHelper bar = new TitleBarHelper(this);
        root.addView(bar.getView());
        View divider = new View(this);
        divider.setBackgroundColor(0xFFE9E9E9);
        root.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 2);
        View content = getContentView() != null ? getContentView() : bindView();
        if (content == null) {
            int layout = getLayoutId() != 0 ? getLayoutId() : bindLayout();
            content = LayoutInflater.from(this).inflate(layout, root, false);
        }
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        initTitleBar(bar);
        initTitleBar(new TitleBarBuilder(bar));
        initTitle(new TitleBar(bar));
        initTitle(new TitleBuilder(bar));

        initView(content);
        setListeners();
        setListener();
        loadData(this);
        doBusiness(this);
        presenter = presenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        loadData();
        requestData();
    }

    BasePresenter presenter() {
        return getBasePresenter();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public View getContentView() { return null; }
    public View bindView() { return null; }
    public int getLayoutId() { return 0; }
    public int bindLayout() { return 0; }
    public void readArguments(Bundle bundle) { }
    public void initParams(Bundle bundle) { }
    protected void initTitleBar(TitleBarHelper titleBar) { }
    protected void initTitleBar(TitleBarBuilder titleBar) { }
    protected void initTitle(TitleBar title) { }
    protected void initTitle(TitleBuilder titleBuilder) { }
    public void initView(View view) { }
    public void setListeners() { }
    public void setListener() { }
    public void loadData(android.content.Context context) { }
    public void doBusiness(android.content.Context context) { }
    public BasePresenter getBasePresenter() { return null; }
    public void loadData() { }
    public void requestData() { }
    public void widgetClick(View v) { }
    public void showLoading() { }
    public void hideLoading() { }
    public void showError(String msg) { }
    public void showEmpty() { }
    public void showNetError() { }
    public void onComplete() { }
    public void resetStatus() { }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void openActivity(Class<?> target) {
        openActivity(target, null);
    }

    public void openActivity(Class<?> target, Bundle extras) {
        Intent intent = new Intent(this, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> target, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Closes the screen of that class; the screens only ever close themselves. */
    public void closeActivity(Class<?> target) {
        if (target.isInstance(this)) {
            finish();
        }
    }

    public void goBack() {
        finish();
    }

    public void back() {
        finish();
    }
}
