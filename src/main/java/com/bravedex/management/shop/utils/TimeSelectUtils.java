/*
 * Shows date and time pickers from the pickerview library over an activity, a dialog or a given
 * container. It writes the chosen moment into a TextView or ItemViewGroup and reports it to an
 * optional OnSelectCall. There is one shared instance: each show call replaces the timePickerView
 * field, and the hour-minute variant reuses a single fragment lifecycle callback across calls.
 * Most variants hide the soft keyboard, turn the start/end millis into a range with optimizeTime
 * (0 meaning open), and give up with a toast if the range is empty. They then build the picker
 * with a column mask and show it, and on confirm setText fills the view before the callback runs.
 */
package com.bravedex.management.shop.utils;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bravedex.management.common.utils.CommonUtils;
import com.bravedex.management.common.widget.ItemViewGroup;
import com.bravedex.management.shop.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeSelectUtils {

    /**
     * Patterns for SimpleDateFormat in getDateToString; each show variant pairs one of them with a
     * matching column mask.
     */
    private static final String TYPE_Y = "yyyy";
    private static final String TYPE_YMD = "yyyy-MM-dd";
    private static final String TYPE_YM = "yyyy-MM";
    private static final String TYPE_HM = "HH:mm";
    private static final String TYPE_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * Eagerly created singleton; the private constructor keeps callers on getInstance.
     */
    private static final TimeSelectUtils OUR_INSTANCE = new TimeSelectUtils();
    /**
     * Holds only the most recently built picker; each show call that builds one replaces it.
     */
    private TimePickerView timePickerView;
    /**
     * Created on the first showHM call and then re-registered on later calls.
     */
    private FragmentManager.FragmentLifecycleCallbacks hmLifecycleCallbacks;

    private TimeSelectUtils() {
    }

    public static TimeSelectUtils getInstance() {
        return OUR_INSTANCE;
    }

    public void showYMD_HM(AppCompatActivity activity, final View view) {
        showYMD_HM(activity, view, (OnSelectCall) null);
    }

    public void showYMD_HM(AppCompatActivity activity, final View view, OnSelectCall selectCall) {
        // Zero for both bounds lets optimizeTime open the range from 30 years ago to 100 years
        // ahead.
        showYMD_HM(activity, view, 0, 0, selectCall);
    }


    public void showYMD_HM(AppCompatActivity activity, final View view, long startTime, long endTime) {
        showYMD_HM(activity, view, startTime, endTime, null);
    }


    /**
     * Private worker behind the public year-month-day-hour-minute overloads. The range is used as
     * computed, without snapping to day boundaries.
     */
    private void showYMD_HM(AppCompatActivity activity, final View view, long startTime, long endTime, OnSelectCall selectCall) {
        KeyboardUtils.hideSoftInput(activity);

        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        optimizeTime(startTime, endTime, startCalendar, endCalendar);
        // Reached only when both bounds were given and start is after end, for example start 2000
        // ms and end 1000 ms. The picker is then not built and timePickerView keeps its previous
        // value.
        if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
            ToastUtils.showShort("没有可选时间");
            return;
        }
        // The listener runs on confirm: the view text is set first, then selectCall receives the
        // same millis. The mask enables year, month, day, hour and minute and hides seconds. The
        // initial selection is now, and the picker attaches to the activity's content view.
        timePickerView = new TimePickerBuilder(activity, (date, v) -> {
            setText(date.getTime(), TYPE_YMD_HM, view);
            if (selectCall != null) {
                selectCall.call(date.getTime());
            }
        }).setCancelColor(R.color.bg_bule3)
                .setSubmitColor(R.color.bg_bule3)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(CommonUtils.INSTANCE.getString(R.string.cancel))
                .setSubmitText(CommonUtils.INSTANCE.getString(R.string.define))
                .setDate(Calendar.getInstance())
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .setRangDate(startCalendar, endCalendar)
                .build();
        timePickerView.show();
    }


    /**
     * 显示日期 年
     */
    public void showY(AppCompatActivity activity, final View view, long startTime, long endTime, OnSelectCall selectCall) {
        // Only the year column is shown, and the view gets just the yyyy text, yet selectCall
        // still receives the full picked moment in millis.
        KeyboardUtils.hideSoftInput(activity);

        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        optimizeTime(startTime, endTime, startCalendar, endCalendar);
        if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
            ToastUtils.showShort("没有可选时间");
            return;
        }
        timePickerView = new TimePickerBuilder(activity, (date, v) -> {
            setText(date.getTime(), TYPE_Y, view);
            if (selectCall != null) {
                selectCall.call(date.getTime());
            }
        }).setCancelColor(R.color.bg_bule3)
                .setSubmitColor(R.color.bg_bule3)
                .setType(new boolean[]{true, false, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDate(Calendar.getInstance())
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .setRangDate(startCalendar, endCalendar)
                .build();
        timePickerView.show();
    }


    /**
     * 显示时间 年 月 日 时 分 支持固定在上方
     */
    public void showYMD_HMTop(AppCompatActivity activity, ViewGroup viewGroup, final View textView, long startTime, long endTime, OnSelectCall selectCall) {
        // Same flow as showYMD_HM, except that the picker is attached to the caller's viewGroup
        // instead of the activity content.
        KeyboardUtils.hideSoftInput(activity);
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        optimizeTime(startTime, endTime, startCalendar, endCalendar);
        if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
            ToastUtils.showShort("没有可选时间");
            return;
        }
        timePickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setText(date.getTime(), TYPE_YMD_HM, textView);
                if (selectCall != null) {
                    selectCall.call(date.getTime());
                }
            }
        }).setCancelColor(R.color.bg_bule3)
                .setSubmitColor(R.color.bg_bule3)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(CommonUtils.INSTANCE.getString(R.string.cancel))
                .setSubmitText(CommonUtils.INSTANCE.getString(R.string.define))
                .setDate(Calendar.getInstance())
                .setDecorView(viewGroup)
                .setRangDate(startCalendar, endCalendar)
                .build();
        timePickerView.show();
    }

    public void showYMD(AppCompatActivity activity, final View view) {
        showYMD(activity, view, (OnSelectCall) null);
    }

    public void showYMDDialogTop(AppCompatActivity activity, Window window, final View view) {
        // Passes the given window through, so the picker attaches to that window's content, such
        // as a dialog's; both bounds 0 give the open range.
        showYMD(activity, window, view, 0, 0, null);

    }

    public void showYMD(AppCompatActivity activity, final View view, OnSelectCall selectCall) {
        showYMD(activity, view, 0, 0, selectCall);
    }

    public void showYMD(AppCompatActivity activity, final View view, long startTime, long endTime) {
        showYMD(activity, view, startTime, endTime, null);
    }

    public void showYMD(AppCompatActivity activity, final View view, long startTime, long endTime, OnSelectCall selectCall) {
        KeyboardUtils.hideSoftInput(activity);

        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        optimizeTime(startTime, endTime, startCalendar, endCalendar);
        // Snaps the start to 00:00:00 of its day and the end to 23:59:59 of its day. Passing the
        // same timestamp for both bounds therefore still leaves that whole day selectable instead
        // of tripping the empty-range check.
        startCalendar.setTimeInMillis(getStartTime(startCalendar.getTimeInMillis()).getTimeInMillis());

        endCalendar.setTimeInMillis(getEndTime(endCalendar.getTimeInMillis()).getTimeInMillis());
        if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
            ToastUtils.showShort("没有可选时间");
            return;
        }
        // The initial selection is today at 00:00:01 from getYmdCurrentTime, and only the year,
        // month and day columns are enabled.
        timePickerView = new TimePickerBuilder(activity, (date, v) -> {
            setText(date.getTime(), TYPE_YMD, view);
            if (selectCall != null) {
                selectCall.call(date.getTime());
            }
        }).setCancelColor(R.color.bg_bule3)
                .setSubmitColor(R.color.bg_bule3)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDate(getYmdCurrentTime())
                .setRangDate(startCalendar, endCalendar)
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        // Logs the current, start and end millis to standard output before showing.
        System.out.println("Calendar.getInstance()" + Calendar.getInstance().getTimeInMillis() + "start" + startCalendar.getTimeInMillis() + "end" + endCalendar.getTimeInMillis());
        timePickerView.show();
    }

    /**
     * @param window 为dialog时传入dialog的window，为空时使用activity的window
     */
    public void showYMD(AppCompatActivity activity, Window window, final View view, long startTime, long endTime, OnSelectCall selectCall) {
        KeyboardUtils.hideSoftInput(activity);

        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        optimizeTime(startTime, endTime, startCalendar, endCalendar);
        startCalendar.setTimeInMillis(getStartTime(startCalendar.getTimeInMillis()).getTimeInMillis());

        endCalendar.setTimeInMillis(getEndTime(endCalendar.getTimeInMillis()).getTimeInMillis());
        if (startCalendar.getTimeInMillis() > endCalendar.getTimeInMillis()) {
            ToastUtils.showShort("没有可选时间");
            return;
        }
        TimePickerBuilder build = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                setText(date.getTime(), TYPE_YMD, view);
                if (selectCall != null) {
                    selectCall.call(date.getTime());
                }
            }
        }).setCancelColor(R.color.bg_bule3)
                .setSubmitColor(R.color.bg_bule3)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(CommonUtils.INSTANCE.getString(R.string.cancel))
                .setSubmitText(CommonUtils.INSTANCE.getString(R.string.define))
                .setDate(getYmdCurrentTime())
                .setRangDate(startCalendar, endCalendar);
        // A null window means the activity's content view is used, as in the other variants.
        if (window != null) {
            try {
                build.setDecorView((ViewGroup) window.getDecorView().findViewById(android.R.id.content));
            } catch (Exception e) {
                //取不到window的content时 强制用dialog样式
                build.isDialog(true);
                e.printStackTrace();
            }
        } else {
            build.setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content));
        }

        // The picker is built only after the container or the dialog flag has been chosen, since
        // the builder's settings are read at build time.
        timePickerView = build.build();
        timePickerView.show();
    }


    public void showYM(AppCompatActivity activity, final View view) {
        // There is no setRangDate call, so the library's default range applies. Without a
        // callback, the choice reaches the caller only as yyyy-MM text in view.
        KeyboardUtils.hideSoftInput(activity);
        timePickerView = new TimePickerBuilder(activity, (date, v) -> setText(date.getTime(), TYPE_YM, view)).setCancelColor(R.color.bg_bule3)
                .setSubmitColor(R.color.bg_bule3)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText(CommonUtils.INSTANCE.getString(R.string.cancel))
                .setSubmitText(CommonUtils.INSTANCE.getString(R.string.define))
                .setDate(Calendar.getInstance())
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        timePickerView.show();
    }

    /**
     * 年月 选择
     */
    public void showYM(AppCompatActivity activity, final View view, OnSelectCall selectCall) {
        KeyboardUtils.hideSoftInput(activity);
        timePickerView = new TimePickerBuilder(activity, (date, v) -> {
            setText(date.getTime(), TYPE_YM, view);
            if (selectCall != null) {
                selectCall.call(date.getTime());
            }
        }).setCancelColor(R.color.bg_bule3)
                .setSubmitColor(R.color.bg_bule3)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDate(Calendar.getInstance())
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        timePickerView.show();
    }

    public void showHM(AppCompatActivity activity, final View view) {
        // Unlike the other variants, this neither hides the soft keyboard nor sets a range, and
        // only the hour and minute columns are enabled.
        timePickerView = new TimePickerBuilder(activity, (date, v) -> setText(date.getTime(), TYPE_HM, view)).setCancelColor(R.color.bg_bule3)
                .setSubmitColor(R.color.bg_bule3)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText(CommonUtils.INSTANCE.getString(R.string.cancel))
                .setSubmitText(CommonUtils.INSTANCE.getString(R.string.define))
                .setDate(Calendar.getInstance())
                .setDecorView((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        timePickerView.show();

        // The callback object is created lazily and kept in the field, so later calls can
        // unregister the same instance.
        if (hmLifecycleCallbacks == null) {
        hmLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
            }

            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                super.onFragmentViewDestroyed(fm, f);
                ToastUtils.showShort(R.string.closed);
            }
        };
        }
        // Unregistering before registering keeps a single registration, so repeated showHM calls
        // do not stack duplicate toasts. The true flag also covers nested child fragments. Once
        // registered, every fragment view destroyed in this activity shows the closed toast, not
        // only ones tied to the picker.
        activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(hmLifecycleCallbacks);
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(hmLifecycleCallbacks, true);
    }


    /**
     * Only TextView and ItemViewGroup receive text; a null view or a view of any other type is
     * left untouched.
     */
    private void setText(long time, String format, View view) {
        if (view == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(getDateToString(time, format));
        }
        if (view instanceof ItemViewGroup) {
            ((ItemViewGroup) view).setRightText(getDateToString(time, format));
        }
    }


    /**
     * Zero in either bound means "not given". Both zero gives now minus 30 years to now plus 100
     * years. Start only gives start to start plus 30 years, and end only gives end minus 100 years
     * to end. When both are given they are used as they are and may be reversed. The parameters
     * are boxed Longs, so the first test uses equals while the != 0 comparisons unbox.
     */
    private void optimizeTime(Long startTime, Long endTime, Calendar startCalendar, Calendar endCalendar) {
        if (startTime != 0) {
            startCalendar.setTimeInMillis(startTime);
        }
        if (endTime != 0) {
            endCalendar.setTimeInMillis(endTime);
        }


        if (startTime.equals(endTime) && startTime == 0) {
            startCalendar.add(Calendar.YEAR, -30);
            endCalendar.add(Calendar.YEAR, 100);
        } else if (startTime != 0 && endTime == 0) {
            //结束时间=开始
            endCalendar.setTimeInMillis(startTime);
            endCalendar.add(Calendar.YEAR, 30);
        } else if (startTime == 0 && endTime != 0) {
            //开始时间=结束
            startCalendar.setTimeInMillis(endTime);

            startCalendar.add(Calendar.YEAR, -100);
        }
    }

    private String getDateToString(long time, String format) {
        // Uses a new SimpleDateFormat on each call, with the device's default locale and time
        // zone.
        SimpleDateFormat sf = new SimpleDateFormat(format);
        Date d = new Date(time);
        return sf.format(d);
    }


    /**
     * Today at 00:00:01, one second after the day start that getStartTime produces, so today lies
     * inside a range that begins today.
     */
    private Calendar getYmdCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        return calendar;
    }

    /**
     * Moves milliStarm to 23:59:59 of the same day in the default time zone.
     */
    private static Calendar getEndTime(long milliStarm) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(milliStarm);
        current.set(Calendar.HOUR_OF_DAY, 23);
        current.set(Calendar.MINUTE, 59);
        current.set(Calendar.SECOND, 59);
        return current;
    }

    /**
     * Moves milliStarm to 00:00:00 of the same day in the default time zone.
     */
    private static Calendar getStartTime(long milliStarm) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(milliStarm);

        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        return current;
    }

    /**
     * Receives the confirmed moment as epoch millis, after the target view's text has been set.
     */
    public interface OnSelectCall {
        void call(long time);
    }
}
