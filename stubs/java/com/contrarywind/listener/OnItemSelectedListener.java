// Stand-in for Android-PickerView 4.x wheel (not served): called when the user moves a wheel.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
