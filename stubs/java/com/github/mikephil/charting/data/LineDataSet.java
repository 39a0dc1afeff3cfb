// Stand-in for MPAndroidChart 3.0.x (see charts.LineChart): the entries of one line and its style.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private final List<Entry> values;
    private final String label;
    private Mode mode = Mode.LINEAR;
    private int color;

    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<Entry> getValues() { return values; }
    public String getLabel() { return label; }
    /** Line colour. */
    public void c(int color) { this.color = color; }
    public int getColor() { return color; }
    /** Line width. */
    public void b(float width) { }
    /** Whether circles are drawn. */
    public void b(boolean enabled) { }
    /** Whether the area under the line is filled. */
    public void c(boolean enabled) { }
    public void setMode(Mode mode) { this.mode = mode; }
    public Mode getMode() { return mode; }
}
