// Stand-in for Android-PickerView 4.x (not served): a plain time picker. show() puts a panel with
// a cancel/submit bar and one WheelView per shown field at the bottom of the decor view (or in a
// Dialog when isDialog or no decor view). Submit builds the date from the wheels (hidden fields
// keep setDate's value), keeps it inside setRangDate, and calls the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private final TimePickerBuilder b;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] firstValue = new int[6];
    private ViewGroup overlayParent;
    private View overlay;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        b = builder;
    }

    private Calendar start() {
        if (b.startDate != null) return b.startDate;
        Calendar c = Calendar.getInstance();
        c.set(1900, 0, 1, 0, 0, 0);
        return c;
    }

    private Calendar end() {
        if (b.endDate != null) return b.endDate;
        Calendar c = Calendar.getInstance();
        c.set(2100, 11, 31, 23, 59, 59);
        return c;
    }

    private Calendar clamp(Calendar c) {
        if (c.before(start())) c.setTimeInMillis(start().getTimeInMillis());
        if (c.after(end())) c.setTimeInMillis(end().getTimeInMillis());
        return c;
    }

    private Calendar initial() {
        Calendar c = Calendar.getInstance();
        if (b.date != null) c.setTimeInMillis(b.date.getTimeInMillis());
        return clamp(c);
    }

    public void show() {
        if (isShowing()) return;
        LinearLayout panel = new LinearLayout(b.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(b.context);
        TextView cancel = button(b.cancelText, b.cancelColor);
        TextView submit = button(b.submitText, b.submitColor);
        View gap = new View(b.context);
        bar.addView(cancel);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        panel.addView(bar);
        LinearLayout row = new LinearLayout(b.context);
        Calendar now = initial();
        int startYear = start().get(Calendar.YEAR);
        // The month, day, hour, minute and second wheels always keep these fixed ranges here, so
        // the day wheel runs 1 to 31 for every month. The library trims those wheels to the
        // month's length and to setRangDate's bounds; this stub instead caps the day and clamps
        // the whole date in selected().
        int[][] ranges = {{startYear, Math.max(startYear, end().get(Calendar.YEAR))}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int f = 0; f < 6; f++) {
            if (b.type == null || f >= b.type.length || !b.type[f]) continue;
            List<String> items = new ArrayList<>();
            for (int v = ranges[f][0]; v <= ranges[f][1]; v++) items.add(v + LABELS[f]);
            firstValue[f] = ranges[f][0];
            WheelView wheel = new WheelView(b.context);
            wheel.setCyclic(false);
            wheel.setAdapter(new ArrayWheelAdapter<>(items));
            int value = now.get(FIELDS[f]) + (f == 1 ? 1 : 0);
            wheel.setCurrentItem(value - firstValue[f]);
            wheels[f] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(row);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            dismiss();
            if (b.listener != null) b.listener.onTimeSelect(selected().getTime(), null);
        });

        ViewGroup parent = b.decorView;
        if (parent == null && b.context instanceof Activity) {
            parent = ((Activity) b.context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (b.isDialog || parent == null) {
            dialog = new Dialog(b.context);
            dialog.setContentView(panel);
            dialog.show();
        } else {
            FrameLayout dim = new FrameLayout(b.context);
            dim.setBackgroundColor(0x60000000);
            dim.setOnClickListener(v -> dismiss());
            dim.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            parent.addView(dim, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            overlayParent = parent;
            overlay = dim;
        }
    }

    private TextView button(String text, int color) {
        TextView t = new TextView(b.context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(16);
        int pad = (int) (12 * b.context.getResources().getDisplayMetrics().density);
        t.setPadding(pad * 2, pad, pad * 2, pad);
        return t;
    }

    private Calendar selected() {
        Calendar c = initial();
        c.set(Calendar.MILLISECOND, 0);
        int[] values = new int[6];
        for (int f = 0; f < 6; f++) {
            values[f] = wheels[f] == null ? c.get(FIELDS[f]) : firstValue[f] + wheels[f].getCurrentItem() - (f == 1 ? 1 : 0);
        }
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, values[0]);
        c.set(Calendar.MONTH, values[1]);
        c.set(Calendar.DAY_OF_MONTH, Math.min(values[2], c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        c.set(Calendar.HOUR_OF_DAY, values[3]);
        c.set(Calendar.MINUTE, values[4]);
        c.set(Calendar.SECOND, values[5]);
        return clamp(c);
    }

    public boolean isShowing() {
        return overlay != null || (dialog != null && dialog.isShowing());
    }

    public void dismiss() {
        if (overlay != null) overlayParent.removeView(overlay);
        overlay = null;
        if (dialog != null) dialog.dismiss();
        dialog = null;
    }
}
