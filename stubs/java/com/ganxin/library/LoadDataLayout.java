// Stand-in for ganxin's LoadDataLayout (com.ganxin.library:loaddatalayout, not served): the
// members the app calls. It shows the content it wraps only on SUCCESS and otherwise one of its
// own loading, empty and error views.
package com.ganxin.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class LoadDataLayout extends FrameLayout {
    public static final int LOADING = 10;
    public static final int SUCCESS = 11;
    public static final int EMPTY = 12;
    public static final int ERROR = 13;
    public static final int NO_NETWORK = 14;
    public static final int FULL = 20;
    public static final int BUTTON = 21;

    private static final Builder BUILDER = new Builder();

    private int status = SUCCESS;
    private View loadingView;
    private TextView emptyView;
    private TextView errorView;
    private String emptyText;
    private String errorText;
    private OnReloadListener listener;

    /** Called when the empty or error page is tapped. */
    public interface OnReloadListener {
        void onReload(View v, int status);
    }

    public static class Builder {
        int loadingLayoutId;
        String emptyText = "";
        String errorText = "";
        int backgroundColor;

        public Builder setLoadingViewLayoutId(int loadingLayoutId) {
            this.loadingLayoutId = loadingLayoutId;
            return this;
        }

        public Builder setEmptyText(String emptyText) {
            this.emptyText = emptyText;
            return this;
        }

        public Builder setErrorText(String errorText) {
            this.errorText = errorText;
            return this;
        }

        /**
         * The area argument is ignored in this stub, so a tap anywhere on the empty or error view
         * calls onReload; the library limits the tap to its reload button when given BUTTON.
         */
        public Builder setReloadClickArea(int reloadClickArea) {
            return this;
        }

        public Builder setAllPageBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }
    }

    public LoadDataLayout(Context context) {
        super(context);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static Builder getBuilder() {
        return BUILDER;
    }

    public int getStatus() {
        return status;
    }

    public LoadDataLayout setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        if (emptyView != null) {
            emptyView.setText(emptyText);
        }
        return this;
    }

    public LoadDataLayout setErrorText(String errorText) {
        this.errorText = errorText;
        if (errorView != null) {
            errorView.setText(errorText);
        }
        return this;
    }

    public LoadDataLayout setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void setStatus(int status, View content) {
        this.status = status;
        if (content != null) {
            content.setVisibility(status == SUCCESS ? VISIBLE : GONE);
        }
        show(loadingView(), status == LOADING);
        show(emptyView(), status == EMPTY);
        show(errorView(), status == ERROR || status == NO_NETWORK);
    }

    private static void show(View view, boolean visible) {
        view.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            view.bringToFront();
        }
    }

    private View loadingView() {
        if (loadingView == null) {
            if (BUILDER.loadingLayoutId != 0) {
                loadingView = LayoutInflater.from(getContext()).inflate(BUILDER.loadingLayoutId, this, false);
            } else {
                loadingView = newText("…");
            }
            addView(loadingView);
        }
        return loadingView;
    }

    private TextView emptyView() {
        if (emptyView == null) {
            emptyView = newText(emptyText != null ? emptyText : BUILDER.emptyText);
            addView(emptyView);
        }
        return emptyView;
    }

    private TextView errorView() {
        if (errorView == null) {
            errorView = newText(errorText != null ? errorText : BUILDER.errorText);
            addView(errorView);
        }
        return errorView;
    }

    private TextView newText(String text) {
        final TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (BUILDER.backgroundColor != 0) {
            view.setBackgroundResource(BUILDER.backgroundColor);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReload(v, status);
                }
            }
        });
        return view;
    }
}
