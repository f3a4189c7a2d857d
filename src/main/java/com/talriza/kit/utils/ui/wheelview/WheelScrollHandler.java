/*
 * Advances the wheel's scroller animation one step per message. Each step scrolls the wheel by the
 * change since lastScrollY and reposts the same message until the scroller finishes. Then message
 * 0 ends with finishItemScroll and any other value with finishScroll.
 */
package com.talriza.kit.utils.ui.wheelview;

import android.os.Handler;
import android.os.Message;

/**
 * 列表滚动处理类
 */
class WheelScrollHandler extends Handler {
    final WheelView wheelView;

    WheelScrollHandler(WheelView wheelview) {
        wheelView = wheelview;
    }

    @Override
    public void handleMessage(Message message) {
        wheelView.scroller.computeScrollOffset();
        int currY = wheelView.scroller.getCurrY();
        int delta = wheelView.lastScrollY - currY;
        // lastScrollY must be updated every step so the next delta is incremental rather than
        // cumulative.
        wheelView.lastScrollY = currY;
        if (delta != 0) {
            WheelView.scrollBy(wheelView, delta);
        }
        // Snapping within one pixel of the final position forces the scroller to finish, which
        // stops the repost loop.
        if (Math.abs(currY - wheelView.scroller.getFinalY()) < 1) {
            currY = wheelView.scroller.getFinalY();
            wheelView.scroller.forceFinished(true);
        }
        if (!wheelView.scroller.isFinished()) {
            wheelView.scrollHandler.sendEmptyMessage(message.what);
        } else if (message.what == 0) {
            wheelView.finishItemScroll();
        } else {
            wheelView.finishScroll();
        }
    }
}
