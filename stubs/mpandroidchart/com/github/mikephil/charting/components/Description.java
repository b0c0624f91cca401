// Stand-in for com.github.mikephil.charting.components.Description of MPAndroidChart v3.0.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
