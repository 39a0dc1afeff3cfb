// Stand-in for MPAndroidChart 3.0.x (see charts.LineChart).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
