// Stand-in for Android-PickerView 4.x WheelView (not served): a plain wheel that draws the current
// item in the middle with its neighbours above and below. Dragging moves one item per row height,
// a tap above or below the middle moves one item; the listener is told when a touch ends on a new
// item (setCurrentItem does not tell it).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A swipe stops on the item under the finger when it lifts, and a tap moves at most one item,
 * toward the side that was tapped. The library keeps a fast swipe scrolling with its fling speed.
 * A tap there scrolls all the way to the row that was tapped.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private final int touchSlop;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private boolean isOptions;
    private int currentItem;
    private float downY;
    private float offset;
    private int downItem;
    private boolean moved;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemHeight = paint.getTextSize() * 2.2f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /** Linked-options mode of the library; the plain wheel draws the same either way. */
    public void setIsOptions(boolean options) {
        isOptions = options;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        invalidate();
    }

    public int getCurrentItem() {
        return move(currentItem, 0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int move(int from, int by) {
        int n = getItemsCount();
        if (n == 0) return 0;
        int to = from + by;
        return cyclic ? ((to % n) + n) % n : Math.max(0, Math.min(n - 1, to));
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, paint);
        canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, paint);
        int n = getItemsCount();
        if (n == 0) return;
        int current = getCurrentItem();
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int i = current + k;
            if (cyclic) {
                if (Math.abs(k) >= n) continue;
                i = move(i, 0);
            } else if (i < 0 || i >= n) {
                continue;
            }
            float y = cy + k * itemHeight + offset;
            paint.setColor(k == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(textOf(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = getCurrentItem();
                moved = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - downY;
                if (Math.abs(dy) > touchSlop) moved = true;
                int steps = -Math.round(dy / itemHeight);
                currentItem = move(downItem, steps);
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, dy + steps * itemHeight));
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    float cy = getHeight() / 2f;
                    if (event.getY() < cy - itemHeight / 2) currentItem = move(downItem, -1);
                    else if (event.getY() > cy + itemHeight / 2) currentItem = move(downItem, 1);
                    performClick();
                }
                invalidate();
                if (getCurrentItem() != downItem && listener != null) listener.onItemSelected(getCurrentItem());
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
