/*
 * Base for screens built as support-library fragments: it keeps the host activity from onAttach,
 * hands the arguments bundle to the subclass in onCreate, and in onCreateView inflates the
 * subclass layout before the view hooks run. Subclasses reach their views through findView on that
 * inflated root and leave the screen with goTo or goToForResult, which build explicit intents on
 * the stored activity.
 */
package com.just.soft.healthsc.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment template: initArguments on create; on view creation the layout is inflated, then
 * initViews, initListeners and setupActivity run in that order.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Filled in onAttach; checkAttached only replaces it from getActivity while it is still null.
     */
    protected Activity activity;
    private View rootView;

    protected abstract int getLayoutId();

    public abstract void initArguments(Bundle arguments);

    protected abstract void setupActivity(Activity activity);

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initState();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Precondition: the host context must be an Activity, or this cast throws.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so initViews can use what initArguments stored; a fragment
        // made without arguments passes null through.
        initArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        initListeners();
        setupActivity(activity);
        return rootView;
    }

    /**
     * Usable only from initViews onward; until the inflate in onCreateView, rootView is still
     * null.
     */
    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    /** Makes sure activity is the one this fragment is attached to. */
    protected void checkAttached() {
        if (activity == null) {
            activity = getActivity();
        }
    }

    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    protected void goTo(Class<?> cls) {
        goTo(cls, null);
    }

    protected void goTo(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    /** The result comes back to this fragment's onActivityResult. */
    protected void goToForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }
}
