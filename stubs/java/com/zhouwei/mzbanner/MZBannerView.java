// Stand-in for MZBannerView 2.x (served only on JitPack): the members the app calls. It shows one
// page at a time and turns to the next every delay while started.
package com.zhouwei.mzbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class MZBannerView<T> extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int delayedTime = 3000;
    private int currentItem;
    private boolean running;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (running && getChildCount() > 0) {
                showPage((currentItem + 1) % getChildCount());
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(Context context) { super(context); }
    public MZBannerView(Context context, AttributeSet attrs) { super(context, attrs); }
    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @SuppressWarnings("unchecked")
    public void setPages(List<T> pages, MZHolderCreator creator) {
        removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View page = holder.createView(getContext());
            addView(page);
            holder.onBind(getContext(), i, pages.get(i));
        }
        showPage(0);
    }

    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Starts turning the pages. */
    public void start() {
        pause();
        running = true;
        handler.postDelayed(turn, delayedTime);
    }

    /** Stops turning the pages. */
    public void pause() {
        running = false;
        handler.removeCallbacks(turn);
    }

    /**
     * Pages change only on the timer here, by swapping visibility, with no swiping or indicator,
     * unlike MZBannerView, whose ViewPager the user can also swipe.
     */
    private void showPage(int index) {
        currentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
    }
}
