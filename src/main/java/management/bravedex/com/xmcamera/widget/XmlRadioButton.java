/*
 * Radio button whose button graphic switches between two drawables taken from XML attributes: the
 * two-argument constructor loads them from the XmlRadioButton styleable, and each setChecked call
 * shows the selected or normal one.
 */
package management.bravedex.com.xmcamera.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatRadioButton;

import management.bravedex.com.xmcamera.R;

public class XmlRadioButton extends AppCompatRadioButton {
    String TAG = this.getClass().getSimpleName();
    private Drawable selectedBg;
    private Drawable normalBg;

    public XmlRadioButton(Context context) {
        super(context, null);
        Log.d(TAG, "XmlRadioButton: 1 ");
    }



    public XmlRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Log.d(TAG, "XmlRadioButton: 2 ");
        // Attributes absent from the XML yield null drawables, which leave the button without a
        // graphic.
        TypedArray rawAttributes = context.obtainStyledAttributes(attrs, R.styleable.XmlRadioButton);
        normalBg = rawAttributes.getDrawable(R.styleable.XmlRadioButton_normal_bg);
        selectedBg = rawAttributes.getDrawable(R.styleable.XmlRadioButton_selected_bg);
        Log.d("XmlRadioButton: ", "" + rawAttributes);
        // Recycled only after both drawables are read, since the TypedArray must not be used
        // afterwards.
        rawAttributes.recycle();
        // Starts with the drawable matching the inflated checked state.
        setButtonDrawable(isChecked() ? selectedBg : normalBg);

    }

    public XmlRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Log.d(TAG, "XmlRadioButton: 3 ");
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Reads the state back from the superclass instead of trusting the argument, so the
        // drawable matches the state actually held.
        if (isChecked()) {
            setButtonDrawable(selectedBg);
        } else {
            setButtonDrawable(normalBg);
        }
    }


}
