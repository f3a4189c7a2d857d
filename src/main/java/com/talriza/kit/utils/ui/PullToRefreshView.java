/*
 * Adds pull gestures to a list. onFinishInflate picks the list child, lets it fill the space, and
 * adds hidden state lines above and below it. A move past the touch slop, while the list is at its
 * top (down) or bottom (up) and that side has a listener, is intercepted. onTouchEvent then grows
 * the state line by half the finger's travel, and release starts the refresh or load if that half
 * has reached the threshold. While one runs, touches pass through until its complete method is
 * called.
 */
package com.talriza.kit.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的容器: a vertical LinearLayout around a list (its AdapterView child).
 * A drag down while the list is at its top calls OnHeaderRefreshListener, a drag up while it is
 * at its bottom calls OnFooterRefreshListener; a text line above/below the list shows the state
 * until onHeaderRefreshComplete/onFooterRefreshComplete is called.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * 下拉刷新回调
	 */
	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	/**
	 * 上拉加载更多回调
	 */
	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	private static final int PULL_NONE = 0;
	private static final int PULL_DOWN = 1;
	private static final int PULL_UP = 2;

	private OnHeaderRefreshListener headerListener = null;
	private OnFooterRefreshListener footerListener = null;

	/** state line above the list */
	private TextView headerView = null;
	/** state line below the list */
	private TextView footerView = null;
	/** the list (first AdapterView child, else the first child) */
	private View target = null;

	private int touchSlop;
	/** pull distance (after halving the finger's travel) that starts a refresh */
	private int threshold;
	private float downY = 0;
	private int pullState = PULL_NONE;
	/** header refresh running */
	private boolean refreshing = false;
	/** footer load running */
	private boolean loading = false;

	public PullToRefreshView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		// 50 dp in pixels. On a density-2 screen the threshold is 100 px, so the finger must
		// travel 200 px.
		threshold = (int) (50 * getResources().getDisplayMetrics().density);
		headerView = createStateView();
		footerView = createStateView();
	}

	private TextView createStateView() {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		int padding = (int) (8 * getResources().getDisplayMetrics().density);
		view.setPadding(0, padding, 0, padding);
		view.setVisibility(View.GONE);
		return view;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				target = getChildAt(i);
				break;
			}
		}
		if (target == null && getChildCount() > 0) {
			target = getChildAt(0);
		}
		if (target != null) {
			// the list takes the height that header and footer leave
			LayoutParams params = (LayoutParams) target.getLayoutParams();
			// Height 0 with weight 1 makes the list fill whatever space the header and footer
			// leave. The cast requires the child to have LinearLayout params.
			params.height = 0;
			params.weight = 1;
			target.setLayoutParams(params);
		}
		// The state lines are added after the scan, so only inflated children are searched. Index
		// 0 places the header above the list.
		addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		footerListener = listener;
	}

	/**
	 * 下拉刷新完成
	 */
	public void onHeaderRefreshComplete() {
		// Clearing the flag re-enables touch handling; until the listener calls this, no further
		// pull is recognised.
		refreshing = false;
		headerView.setVisibility(View.GONE);
	}

	/**
	 * 上拉加载完成
	 */
	public void onFooterRefreshComplete() {
		loading = false;
		footerView.setVisibility(View.GONE);
	}

	/**
	 * Same as onHeaderRefreshComplete.
	 */
	public void stopRefresh() {
		onHeaderRefreshComplete();
	}

	/**
	 * Same as onFooterRefreshComplete.
	 */
	public void stopLoadMore() {
		onFooterRefreshComplete();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// During a refresh or load the list receives every touch, so it scrolls normally and no
		// second pull can start.
		if (refreshing || loading) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			pullState = PULL_NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			pullState = detectPull(event.getRawY() - downY);
			// Returning true takes the rest of the gesture from the list and sends later events to
			// onTouchEvent.
			return pullState != PULL_NONE;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshing || loading) {
			return false;
		}
		float distance = event.getRawY() - downY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			pullState = PULL_NONE;
			return true;
		case MotionEvent.ACTION_MOVE:
			// If interception has not fixed a direction yet, the first qualifying move does. After
			// that the direction is kept until release.
			if (pullState == PULL_NONE) {
				pullState = detectPull(distance);
			}
			if (pullState == PULL_DOWN) {
				showPull(headerView, distance / 2, "下拉刷新", "松开刷新");
			} else if (pullState == PULL_UP) {
				// distance is negative when pulling up, so it is negated to give a positive
				// height.
				showPull(footerView, -distance / 2, "上拉加载更多", "松开加载更多");
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Up and cancel both end the gesture, so a cancelled pull past the threshold still
			// triggers.
			release(distance / 2);
			return true;
		default:
			return true;
		}
	}

	/**
	 * Which pull a finger travel of distance (positive = down) starts, given where the list is.
	 */
	private int detectPull(float distance) {
		// Example: with a touch slop of, say, 16 px, a 20 px drag down at the list's top with a
		// header listener gives PULL_DOWN, while a 10 px drag gives PULL_NONE.
		if (distance > touchSlop && headerListener != null && isTargetAtTop()) {
			return PULL_DOWN;
		}
		if (distance < -touchSlop && footerListener != null && isTargetAtBottom()) {
			return PULL_UP;
		}
		return PULL_NONE;
	}

	private void showPull(TextView stateView, float pulled, String pullText, String releaseText) {
		// A finger moved back past its start clamps the height to 0. The text switches once the
		// height reaches the threshold.
		int height = (int) Math.max(pulled, 0);
		stateView.setText(height >= threshold ? releaseText : pullText);
		stateView.getLayoutParams().height = height;
		stateView.setVisibility(View.VISIBLE);
		stateView.requestLayout();
	}

	private void release(float pulled) {
		// Only the direction chosen for this gesture is checked. A pull that stops short hides
		// both state lines.
		if (pullState == PULL_DOWN && pulled >= threshold) {
			refreshing = true;
			showState(headerView, "正在刷新...");
			headerListener.onHeaderRefresh(this);
		} else if (pullState == PULL_UP && -pulled >= threshold) {
			loading = true;
			showState(footerView, "正在加载...");
			footerListener.onFooterRefresh(this);
		} else {
			headerView.setVisibility(View.GONE);
			footerView.setVisibility(View.GONE);
		}
		pullState = PULL_NONE;
	}

	private void showState(TextView stateView, String text) {
		stateView.setText(text);
		// WRAP_CONTENT replaces the dragged height, so the running line shows at its natural size.
		stateView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		stateView.setVisibility(View.VISIBLE);
		stateView.requestLayout();
	}

	private boolean isTargetAtTop() {
		if (target instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) target;
			// An empty list counts as being at both its top and its bottom, so either pull can
			// start.
			if (list.getChildCount() == 0) {
				return true;
			}
			// The list is at its top only when the first item is visible and is not scrolled under
			// the top padding.
			return list.getFirstVisiblePosition() == 0
					&& list.getChildAt(0).getTop() >= list.getPaddingTop();
		}
		return target == null || !target.canScrollVertically(-1);
	}

	private boolean isTargetAtBottom() {
		if (target instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) target;
			int count = list.getChildCount();
			if (count == 0) {
				return true;
			}
			return list.getLastVisiblePosition() == list.getCount() - 1
					&& list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
		}
		return target == null || !target.canScrollVertically(1);
	}
}
