/*
 * Turns touch gestures into WheelView scrolling. onDown stops a running scroll only while the
 * wheel reports isTouching. onScroll moves the wheel directly with the finger. onFling starts the
 * shared scroller and posts message 0, so WheelScrollHandler animates the fling step by step.
 */
package com.talriza.kit.utils.ui.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 滚动手势监听器
 */
class WheelGestureListener extends
        GestureDetector.SimpleOnGestureListener {
    final WheelView wheelView;

    WheelGestureListener(WheelView wheelview) {
        wheelView = wheelview;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (wheelView.isTouching) {
            wheelView.scroller.forceFinished(true);
            wheelView.stopScrolling();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1,
                            MotionEvent e2, float distanceX, float distanceY) {
        wheelView.clearMessages();
        // GestureDetector reports distanceY as previous minus current, so it is negated to make
        // the wheel follow the finger.
        WheelView.scrollBy(wheelView, (int) -distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1,
                           MotionEvent e2, float velocityX, float velocityY) {
        // The fling starts from the absolute pixel position: item 3 with height 40 and offset 10
        // gives 130. The handler later diffs against this value.
        wheelView.lastScrollY = wheelView.currentItem * wheelView.getItemHeight()
                + wheelView.itemOffset;
        // Cyclic wheels get an effectively unbounded range. Otherwise the fling is clamped to
        // 0..itemCount*itemHeight.
        int maxY = wheelView.isCyclic ? Integer.MAX_VALUE : wheelView.adapter
                .getItemsCount() * wheelView.getItemHeight();
        int minY = wheelView.isCyclic ? -maxY : 0;
        // Velocity is negated to match the scroll direction and halved to shorten flings.
        wheelView.scroller.fling(0, wheelView.lastScrollY, 0, (int) -velocityY / 2,
                0, 0, minY, maxY);
        // Message 0 makes the handler end with finishItemScroll rather than finishScroll.
        wheelView.setNextMessage(0);
        return true;
    }
}
