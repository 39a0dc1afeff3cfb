// Stand-in for MPAndroidChart 3.0.x (see charts.LineChart): b(boolean) = setEnabled.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;

    public void b(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
}
