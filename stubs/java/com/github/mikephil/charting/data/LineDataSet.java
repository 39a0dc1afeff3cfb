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
    public void setColor(int color) { this.color = color; }
    public int getColor() { return color; }
    /**
     * Line width, circles and fill are ignored here, and color starts at 0 rather than the
     * library's default color.
     */
    public void setLineWidth(float width) { }
    public void setDrawCircles(boolean enabled) { }
    public void setDrawFilled(boolean enabled) { }
    public void setMode(Mode mode) { this.mode = mode; }
    public Mode getMode() { return mode; }
}
