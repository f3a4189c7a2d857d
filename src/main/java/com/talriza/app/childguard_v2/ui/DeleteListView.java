/*
 * A list in which a leftward swipe on a row shows a delete button in a popup beside that row.
 * dispatchTouchEvent records the touched row and detects the swipe. onTouchEvent then cancels the
 * list's own handling and places the popup, and DeleteClickListener reports the row through
 * OnDeleteListener. selectedPosition, deletePopup and deleteListener are package-visible so that
 * listener can read them.
 */
package com.talriza.app.childguard_v2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talriza.childguard.R;

public class DeleteListView extends ListView {
	private LayoutInflater inflater;
	private View selectedView;
	PopupWindow deletePopup;
	private Button deleteButton;
	private boolean swiping;
	private int touchSlop;
	private int downX;
	private int downY;
	private int moveX;
	private int moveY;
	private int popupWidth;
	private int popupHeight;
	int selectedPosition;

	public DeleteListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflater = LayoutInflater.from(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		View popupView = inflater.inflate(R.layout.delete_btn, null);
		deleteButton = (Button) popupView.findViewById(R.id.id_item_btn);
		deletePopup = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// Measuring with unspecified specs gives the popup's natural size before it is ever shown;
		// popupHeight is used to centre the popup vertically on the row.
		deletePopup.getContentView().measure(0, 0);
		popupHeight = deletePopup.getContentView().getMeasuredHeight();
		popupWidth = deletePopup.getContentView().getMeasuredWidth();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			// A touch while the popup is open only closes it. Returning false on the down event
			// means the list gets no further events of that gesture, so the row is not clicked.
			if (deletePopup.isShowing()) {
				dismissPopup();
				return false;
			}
			// Off any row, pointToPosition gives an invalid position and getChildAt returns null,
			// so no popup can appear for this gesture.
			selectedPosition = pointToPosition(downX, downY);
			selectedView = getChildAt(selectedPosition
					- getFirstVisiblePosition());
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = x;
			moveY = y;
			int dx = moveX - downX;
			int dy = moveY - downY;
			// A swipe means moving left by more than the touch slop while staying within the slop
			// vertically. Once set, swiping stays true until an up event reaches onTouchEvent.
			if (moveX < downX && Math.abs(dx) > touchSlop
					&& Math.abs(dy) < touchSlop) {
				swiping = true;
				break;
			} else {
				break;
			}
		default:
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = true;
		int action = ev.getAction();
		if (swiping) {
			// The list's own gesture is cancelled, so the row is neither left pressed nor long-pressed.
			ev.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(ev);
			ev.setAction(action);
			switch (action) {
			case MotionEvent.ACTION_MOVE:

				int[] selectedViewLocation = new int[2];
				if (this.selectedView != null) {
					this.selectedView.getLocationOnScreen(selectedViewLocation);

					deletePopup
							.setAnimationStyle(R.style.popwindow_delete_btn_anim_style);
					deletePopup.update();
					// The popup's left edge goes at the row's right edge on screen, and its top is
					// centred on the row. A row at y 300 with height 100 and a popup 40 high gives
					// 300 + 50 - 20 = 330.
					deletePopup
							.showAtLocation(
									this.selectedView,
									Gravity.LEFT | Gravity.TOP,
									selectedViewLocation[0]
											+ this.selectedView.getWidth(),
									selectedViewLocation[1]
											+ this.selectedView.getHeight() / 2
											- popupHeight / 2);
					// The listener is rebound on each move, so it reads the position stored at the
					// current gesture's down event.
					deleteButton.setOnClickListener(new DeleteClickListener(
							this));
				}
				break;
			case MotionEvent.ACTION_UP:
				swiping = false;
				break;
			}
		} else {
			handled = super.onTouchEvent(ev);
		}
		return handled;
	}

	private void dismissPopup() {
		if (deletePopup != null) {
			if (deletePopup.isShowing()) {
				deletePopup.dismiss();
			}
		}
	}

	public void setDelButtonClickListener(OnDeleteListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	OnDeleteListener deleteListener;

	public static interface OnDeleteListener {
		public void onDelete(int position);

	}
}
