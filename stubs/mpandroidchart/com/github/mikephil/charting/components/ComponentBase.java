// Stand-in for com.github.mikephil.charting.components.ComponentBase of MPAndroidChart v3.0,
// which cannot be had here. The stand-in chart draws plain bars only, so the look settings of
// its parts (description, legend, axes) change nothing.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }
}
