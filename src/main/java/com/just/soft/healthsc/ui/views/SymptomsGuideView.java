/*
 * Draws a body picture stretched over the view and turns taps on it into body parts. showFigure
 * derives sex, side and the part table from the picture's name, loads the mipmap of that name and
 * clears the choice. onDraw paints the picture and then tints every area of the chosen part.
 * onTouchEvent, on finger up, converts the tap into fractions of width and height, takes the first
 * part whose area contains it, redraws and reports it. The part table starts as FRONT, so taps
 * work before showFigure is ever called.
 */
package com.just.soft.healthsc.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.just.soft.healthsc.interfaces.OnClickUpBack;

/**
 * The guidance figure: a man's or woman's body from the front or the back, or a head close-up,
 * drawn from the picture named in showFigure. A tap on a body part highlights it and reports its
 * name and id (the server's body-part ids) to the OnClickUpBack; "头" on a body asks for the head.
 */
public class SymptomsGuideView extends View {
    /** 1 man, 2 woman, 3 child. */
    public int sex = 1;
    /** 1 front, 2 back, 3 head close-up. */
    public int side = 1;

    // Each part: name, body-part id, then one or two areas as fractions {left, top, right, bottom}.
    private static final Object[][] FRONT = {
            {"头", "0", new float[]{.38f, 0f, .62f, .14f}},
            {"颈部", "5", new float[]{.42f, .14f, .58f, .19f}},
            {"胸部", "6", new float[]{.32f, .19f, .68f, .36f}},
            {"腹部", "7", new float[]{.32f, .36f, .68f, .48f}},
            {"生殖", "13", new float[]{.32f, .48f, .68f, .56f}},
            {"上肢", "11", new float[]{.15f, .19f, .32f, .55f}, new float[]{.68f, .19f, .85f, .55f}},
            {"下肢", "12", new float[]{.32f, .56f, .68f, 1f}}};
    /**
     * Same areas as FRONT, with back-side parts and ids where FRONT has chest, belly and genitals.
     */
    private static final Object[][] BACK = {
            {"头", "0", new float[]{.38f, 0f, .62f, .14f}},
            {"颈部", "5", new float[]{.42f, .14f, .58f, .19f}},
            {"背部", "8", new float[]{.32f, .19f, .68f, .36f}},
            {"腰部", "9", new float[]{.32f, .36f, .68f, .48f}},
            {"臀部", "10", new float[]{.32f, .48f, .68f, .56f}},
            {"上肢", "11", new float[]{.15f, .19f, .32f, .55f}, new float[]{.68f, .19f, .85f, .55f}},
            {"下肢", "12", new float[]{.32f, .56f, .68f, 1f}}};
    /**
     * These areas are fractions of the head close-up, not of the whole body; 耳部 has one area per
     * side.
     */
    private static final Object[][] HEAD = {
            {"头部", "0", new float[]{.2f, 0f, .8f, .25f}},
            {"眼部", "1", new float[]{.25f, .25f, .75f, .4f}},
            {"耳部", "2", new float[]{.05f, .3f, .25f, .55f}, new float[]{.75f, .3f, .95f, .55f}},
            {"鼻部", "3", new float[]{.4f, .4f, .6f, .55f}},
            {"口腔", "4", new float[]{.3f, .55f, .7f, .7f}},
            {"颈部", "5", new float[]{.3f, .75f, .7f, 1f}}};

    /**
     * Translucent amber fill, alpha 96 of 255, drawn over the picture so the body stays visible
     * under the chosen part.
     */
    private final Paint highlight = new Paint();
    private Drawable figure;
    /**
     * Current part table: set by showFigure, read by onDraw and onTouchEvent.
     */
    private Object[][] parts = FRONT;
    /**
     * Index into parts of the tapped part, or -1 for none; onDraw tints nothing while it is
     * negative.
     */
    private int somepartChoosed = -1;
    private OnClickUpBack onClickUpBack;

    public SymptomsGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        highlight.setColor(Color.argb(96, 255, 193, 7));
    }

    /** Shows the picture of that name, e.g. "woman_back_bg", and its body parts. */
    public void showFigure(String bg) {
        // Name prefixes pick the sex, so "woman_back_bg" gives 2, a "children" prefix gives 3 and
        // anything else 1. Side tests "head" before "back", so a name holding both counts as the
        // close-up.
        sex = bg.startsWith("woman") ? 2 : bg.startsWith("children") ? 3 : 1;
        side = bg.contains("head") ? 3 : bg.contains("back") ? 2 : 1;
        parts = side == 3 ? HEAD : side == 2 ? BACK : FRONT;
        // Only a woman's front view reports a different genital id. The outer array is cloned
        // before index 4, the 生殖 entry, is replaced, so FRONT keeps id 13 for every other front
        // view; the area array itself is reused.
        if (sex == 2 && side == 1) {
            parts = FRONT.clone();
            parts[4] = new Object[]{"生殖", "14", FRONT[4][2]};
        }
        // getIdentifier answers 0 when no mipmap has that name; figure is then null and onDraw
        // draws only the highlight.
        int id = getResources().getIdentifier(bg, "mipmap", getContext().getPackageName());
        figure = id == 0 ? null : getResources().getDrawable(id);
        // An old index would point into a different table, so the choice is cleared whenever the
        // figure changes.
        somepartChoosed = -1;
        invalidate();
    }

    public int getSomepartChoosed() {
        return somepartChoosed;
    }

    public void setSomepartChoosed(int somepartChoosed) {
        // No redraw is requested here, so a new index shows only at the next invalidate.
        this.somepartChoosed = somepartChoosed;
    }

    public void setOnClickUpBack(OnClickUpBack onClickUpBack) {
        this.onClickUpBack = onClickUpBack;
    }

    /**
     * After this, taps still select and tint parts, but they are reported to no one and no picture
     * is drawn.
     */
    public void destroy() {
        onClickUpBack = null;
        figure = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (figure != null) {
            // The picture is stretched to the view's full size, which is why every area is a
            // fraction of width and height.
            figure.setBounds(0, 0, getWidth(), getHeight());
            figure.draw(canvas);
        }
        if (somepartChoosed >= 0) {
            // Entries from index 2 on are areas, so a part with two areas, such as 上肢, gets both
            // tinted.
            for (int i = 2; i < parts[somepartChoosed].length; i++) {
                float[] a = (float[]) parts[somepartChoosed][i];
                canvas.drawRect(a[0] * getWidth(), a[1] * getHeight(), a[2] * getWidth(), a[3] * getHeight(), highlight);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for down and move keeps the gesture coming to this view, so the up event
        // arrives; only the up event selects a part.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        // Example: a tap at (540, 300) on a 1080×1920 view gives x .5 and y .156, which in FRONT
        // misses 头 (y below .14) and falls in 颈部 (.42–.58 by .14–.19), so index 1 is chosen.
        float x = event.getX() / getWidth();
        float y = event.getY() / getHeight();
        // Parts are tried in table order and the first area that contains the point wins. Right
        // and bottom edges are excluded, so a shared edge such as y .19 belongs to the chest
        // alone. A tap outside every area keeps the old choice.
        for (int p = 0; p < parts.length; p++) {
            for (int i = 2; i < parts[p].length; i++) {
                float[] a = (float[]) parts[p][i];
                if (x >= a[0] && x < a[2] && y >= a[1] && y < a[3]) {
                    somepartChoosed = p;
                    invalidate();
                    if (onClickUpBack != null) {
                        // p is an index into the current table, so the same number means a
                        // different part in HEAD than in FRONT or BACK.
                        onClickUpBack.onClickUp((String) parts[p][0], (String) parts[p][1], sex, p);
                    }
                    return true;
                }
            }
        }
        return true;
    }
}
