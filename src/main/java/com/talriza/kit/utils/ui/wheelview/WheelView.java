/*
 * Custom View that draws an adapter's items as a vertical column, with the current item in a
 * highlighted middle band, and turns touch drags into item changes. Touch events go to a
 * GestureDetector built with a WheelGestureListener. Pixel scrolling enters through the static
 * scrollBy, and doScroll shifts currentItem each time itemOffset crosses a whole item height. When
 * a gesture ends, finishItemScroll starts the Scroller toward the nearest item and queues
 * MESSAGE_JUSTIFY on the scroll handler, and finishScroll clears the offset and the touching flag.
 * Listeners are notified only from setCurrentItem, so programmatic and drag changes report the
 * same way.
 */
package com.talriza.kit.utils.ui.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件：条目竖直排列，中间一行为当前项，可拖动、惯性滚动并自动对齐到条目
 */
public class WheelView extends View {
    /** 对齐滚动时长（毫秒） */
    private static final int SCROLLING_DURATION = 400;
    /** 滚动的最小位移 */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    /** 当前项和标签的文字颜色 */
    private static final int VALUE_TEXT_COLOR = 0xF0000000;
    /** 其他条目的文字颜色 */
    private static final int ITEMS_TEXT_COLOR = 0xFF777777;
    /** 当前项背景和分隔线颜色 */
    private static final int CENTER_COLOR = 0x20808080;
    private static final int CENTER_LINE_COLOR = 0xFFBBBBBB;
    /** 上下渐隐颜色 */
    private static final int[] SHADOWS_COLORS = new int[] { 0xE0FFFFFF, 0x00FFFFFF };
    /** 默认可见条目数 */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /** 默认文字大小（sp） */
    private static final int DEF_TEXT_SIZE = 16;
    /** 标签与当前项之间的间距（像素） */
    private static final int LABEL_OFFSET = 8;
    /** 左右留白（像素） */
    private static final int PADDING = 10;

    /** 消息：惯性滚动，结束后对齐到条目 */
    private static final int MESSAGE_SCROLL = 0;
    /** 消息：对齐滚动，结束后完成滚动 */
    private static final int MESSAGE_JUSTIFY = 1;

    /** 文字大小（像素），0 为默认大小 */
    public int textSize = 0;

    WheelAdapter adapter = null;
    int currentItem = 0;
    /** 当前滚动偏移（像素），正值表示条目向下移动 */
    int itemOffset = 0;
    /**
     * Set to 0 in finishItemScroll just before a new Scroller run starts from y 0.
     */
    int lastScrollY;
    boolean isCyclic = false;
    /** 正在拖动或惯性滚动 */
    boolean isTouching = false;
    /**
     * Runs the justify animation from y 0 over the remaining offset; it is started in
     * finishItemScroll.
     */
    Scroller scroller;
    /**
     * Handles the MESSAGE_SCROLL and MESSAGE_JUSTIFY codes; setNextMessage clears both kinds
     * before queueing one.
     */
    Handler scrollHandler;

    private GestureDetector gestureDetector;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private String label;

    private TextPaint itemsPaint;
    private TextPaint valuePaint;
    private TextPaint labelPaint;
    private Paint centerPaint;
    private Paint linePaint;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    /**
     * A listener added twice is called twice per change, and this class has no method to remove
     * one.
     */
    private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();

    public WheelView(Context context) {
        super(context);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context);
    }

    private void initData(Context context) {
        // Long-press detection is off, so a finger held still and then dragged keeps producing
        // scroll events instead of being taken as a long press.
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        scrollHandler = new WheelScrollHandler(this);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * 设置数据；新数据条目较少时当前项退到最后一项
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // With current item 20 and a new adapter of 12 items, the current item becomes 11; an
        // empty adapter gives 0. Unlike setCurrentItem, this clamp notifies no listener.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(adapter.getItemsCount() - 1, 0);
        }
        // Any partial drag offset belonged to the old data, so it is dropped. requestLayout is
        // needed because the widest item, and so the measured width, may have changed.
        itemOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项；越界时循环滚轮取模，非循环滚轮不变
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // With count 12, index -1 becomes 11 and index 13 becomes 1. The loop lifts negative
            // values into range first, because Java's % keeps the sign of the dividend.
            while (index < 0) {
                index += count;
            }
            index %= count;
        }
        // Setting the same item does nothing: no listener is called and an in-progress offset is
        // kept.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // The offset is reset here, so doScroll saves its own value before calling this and
            // restores it afterwards.
            itemOffset = 0;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    int getItemHeight() {
        // Each row is twice the text size, so 16sp text at scaledDensity 2 gives 32-pixel text and
        // 64-pixel rows.
        return getTextSize() * 2;
    }

    private int getTextSize() {
        if (textSize > 0) {
            return textSize;
        }
        // Scaled by scaledDensity, so the user's font scale applies. The result is at least 1
        // pixel, which keeps the item height above 0 for the division in doScroll.
        return Math.max((int) (DEF_TEXT_SIZE * getResources().getDisplayMetrics().scaledDensity), 1);
    }

    /**
     * 条目文字；非循环滚轮越界时为 null
     */
    private String getTextItem(int index) {
        // Callers check for a non-null, non-empty adapter first, since count is used as a divisor
        // and as the step of the wrap loop.
        int count = adapter.getItemsCount();
        if ((index < 0 || index >= count) && !isCyclic) {
            return null;
        }
        while (index < 0) {
            index += count;
        }
        return adapter.getItem(index % count);
    }

    private void preparePaints() {
        // Created lazily on the first measure or draw and reused afterwards; the null check on
        // itemsPaint stands for all seven objects.
        if (itemsPaint == null) {
            itemsPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            itemsPaint.setColor(ITEMS_TEXT_COLOR);
            itemsPaint.setTextAlign(Paint.Align.CENTER);
            valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            valuePaint.setColor(VALUE_TEXT_COLOR);
            valuePaint.setTextAlign(Paint.Align.CENTER);
            labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            labelPaint.setColor(VALUE_TEXT_COLOR);
            labelPaint.setTextAlign(Paint.Align.LEFT);
            centerPaint = new Paint();
            centerPaint.setColor(CENTER_COLOR);
            linePaint = new Paint();
            linePaint.setColor(CENTER_LINE_COLOR);
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOWS_COLORS);
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOWS_COLORS);
        }
        // textSize may be changed after construction, so it is applied on every pass
        int size = getTextSize();
        itemsPaint.setTextSize(size);
        valuePaint.setTextSize(size);
        // Label text is four fifths of the item size with integer division: 32 pixels gives 25.
        labelPaint.setTextSize(size * 4 / 5);
    }

    private float getLabelWidth() {
        // Width kept to the right of the value for the label: LABEL_OFFSET plus the measured
        // label, or 0 when there is no label.
        return label == null || label.length() == 0 ? 0 : LABEL_OFFSET + labelPaint.measureText(label);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        preparePaints();
        // Width is measured with the bold value paint, so even the current item fits. With a
        // widest item of 40.3 pixels and a label width of 8 + 20, ceil(68.3) is 69, plus 2 ×
        // PADDING gives 89 before the view's own padding.
        float maxText = 0;
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemsCount(); i++) {
                String text = adapter.getItem(i);
                if (text != null) {
                    maxText = Math.max(maxText, valuePaint.measureText(text));
                }
            }
        }
        int desiredWidth = (int) Math.ceil(maxText + getLabelWidth()) + PADDING * 2
                + getPaddingLeft() + getPaddingRight();
        // Height fits visibleItems rows, so 5 × 64 gives 320 pixels; resolveSize then applies the
        // parent's measure spec.
        int desiredHeight = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(desiredHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        preparePaints();
        int width = getWidth();
        int height = getHeight();
        int itemHeight = getItemHeight();
        int centerY = height / 2;

        // The band is one item height centred on the view and is drawn before the text, so the
        // text sits on top of it.
        canvas.drawRect(0, centerY - itemHeight / 2, width, centerY + itemHeight / 2, centerPaint);
        canvas.drawLine(0, centerY - itemHeight / 2, width, centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, width, centerY + itemHeight / 2, linePaint);

        if (adapter != null && adapter.getItemsCount() > 0) {
            // Items and label are centred together as one block
            float textX = (width - getLabelWidth()) / 2f;
            // One extra row is drawn on each side, i from -3 to 3 for 5 visible rows, so rows
            // sliding in during a drag are already painted.
            int addItems = visibleItems / 2 + 1;
            for (int i = -addItems; i <= addItems; i++) {
                String text = getTextItem(currentItem + i);
                if (text != null) {
                    TextPaint paint = i == 0 ? valuePaint : itemsPaint;
                    // The row's centre is centerY + i × itemHeight + itemOffset. Subtracting
                    // (descent + ascent) / 2 places the baseline so the glyphs are centred on that
                    // point; ascent is negative, so this moves the baseline down.
                    float y = centerY + i * itemHeight + itemOffset - (paint.descent() + paint.ascent()) / 2;
                    canvas.drawText(text, textX, y, paint);
                }
            }
            if (label != null && label.length() > 0) {
                String value = getTextItem(currentItem);
                float valueWidth = value == null ? 0 : valuePaint.measureText(value);
                // The label ignores itemOffset, so it stays fixed in the band while the items
                // move.
                canvas.drawText(label, textX + valueWidth / 2 + LABEL_OFFSET,
                        centerY - (labelPaint.descent() + labelPaint.ascent()) / 2, labelPaint);
            }
        }

        // Each shadow covers the rows outside the middle, 2 rows for 5 visible. They are drawn
        // last, so they fade the text beneath them.
        int shadowHeight = itemHeight * (visibleItems / 2);
        topShadow.setBounds(0, 0, width, shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, height - shadowHeight, width, height);
        bottomShadow.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, even without an adapter, so this view's touches never fall
        // through to the parent.
        if (adapter == null) {
            return true;
        }
        // Once the finger moves, the parent is asked not to intercept, so a scrolling container
        // around the wheel cannot take over the vertical drag.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            isTouching = true;
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // When the detector reports an ACTION_UP as unhandled, the wheel is snapped to an item
        // here instead.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            finishItemScroll();
        }
        return true;
    }

    /**
     * 按像素滚动，越过整条目时改变当前项
     */
    static void scrollBy(WheelView wheel, int delta) {
        wheel.doScroll(delta);
    }

    private void doScroll(int delta) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Traced with item height 64, current item 5 and delta 150: the offset becomes 150, count
        // is 2 and pos is 3, and after the restore below the offset is 150 - 128 = 22. Integer
        // division truncates toward zero, so an offset of -100 gives count -1, pos 6 and a
        // remainder of -36. On a non-cyclic wheel at item 1 a delta of 150 clamps pos to 0 with
        // count 1, leaving 86 pixels for finishItemScroll to pull back.
        int itemsCount = adapter.getItemsCount();
        int itemHeight = getItemHeight();
        itemOffset += delta;
        int count = itemOffset / itemHeight;
        int pos = currentItem - count;
        if (isCyclic) {
            while (pos < 0) {
                pos += itemsCount;
            }
            pos %= itemsCount;
        } else if (pos < 0) {
            // Stops at the first or last item; the rest stays as offset and is pulled back by justify
            count = currentItem;
            pos = 0;
        } else if (pos >= itemsCount) {
            count = currentItem - itemsCount + 1;
            pos = itemsCount - 1;
        }
        // Saved because setCurrentItem resets itemOffset to 0.
        int offset = itemOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        itemOffset = offset - count * itemHeight;
        // A positive leftover larger than the view height is reduced into [height, 2 × height):
        // with height 320, an offset of 700 becomes 60 + 320 = 380.
        if (getHeight() > 0 && itemOffset > getHeight()) {
            itemOffset = itemOffset % getHeight() + getHeight();
        }
    }

    void setNextMessage(int message) {
        clearMessages();
        scrollHandler.sendEmptyMessage(message);
    }

    /**
     * Drops pending scroll and justify steps; it runs before a new step is queued and when a
     * finger takes over.
     */
    void clearMessages() {
        scrollHandler.removeMessages(MESSAGE_SCROLL);
        scrollHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    /**
     * 停止惯性滚动，由手指接管
     */
    void stopScrolling() {
        clearMessages();
    }

    /**
     * 惯性滚动结束：偏移超过半个条目时滚到相邻条目，否则滚回当前项
     */
    void finishItemScroll() {
        if (adapter == null) {
            return;
        }
        lastScrollY = 0;
        int offset = itemOffset;
        int itemHeight = getItemHeight();
        // canMove checks that an item exists in the direction the offset points: a positive offset
        // needs an earlier item and a negative one a later item. Cyclic wheels skip this check.
        boolean canMove = offset > 0 ? currentItem > 0 : currentItem < adapter.getItemsCount() - 1;
        // With item height 64, an offset of 40 is over half (32), so it becomes 40 - 65 = -25 and
        // the Scroller runs over -25 pixels. An offset of 20 stays 20.
        if ((isCyclic || canMove) && Math.abs(offset) > itemHeight / 2) {
            if (offset < 0) {
                offset += itemHeight + MIN_DELTA_FOR_SCROLLING;
            } else {
                offset -= itemHeight + MIN_DELTA_FOR_SCROLLING;
            }
        }
        // An offset of at most 1 pixel counts as aligned and finishes at once without animation.
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            setNextMessage(MESSAGE_JUSTIFY);
        } else {
            finishScroll();
        }
    }

    /**
     * 对齐结束，清除偏移
     */
    void finishScroll() {
        // Clears the drag flag and the leftover offset, so the current item draws exactly centred.
        isTouching = false;
        itemOffset = 0;
        invalidate();
    }
}
