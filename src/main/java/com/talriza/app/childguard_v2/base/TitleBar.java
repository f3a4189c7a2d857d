/*
 * Wraps the title-bar views of an activity's layout. The constructor finds each view by id through
 * ViewHelper and wires a default click handler on the three buttons. All three handlers pass
 * clicks to one ButtonListener set with setListener, which gets the clicked ImageButton so it can
 * tell them apart. With no listener set, the back button finishes the activity. The
 * set*ClickListener methods replace a button's default handler, so setListener no longer reaches
 * that button afterwards.
 */
package com.talriza.app.childguard_v2.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.ViewHelper;
import com.talriza.kit.utils.util.Out;

/**
 * 标题栏
 */
public class TitleBar extends ViewHelper {

	public ImageButton unfoldButton = null;
	public ImageButton rightButton = null;
	public ImageButton userButton = null;
	public ProgressBar progressBar;
	public TextView titleText;
	public ImageView vipImage;
	/** 轨迹回放时显示的筛选按钮 */
	public ImageView splitIcon;
	/** 左侧按钮(即 userButton) */
	public ImageButton leftButton = null;
	/**
	 * The three click handlers read this field at click time, so it can be set or changed after
	 * initViews.
	 */
	ButtonListener listener = null;
	View statusBar = null;

	public TitleBar(Activity t) {
		super(t);
		initViews();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void setStatusBarVisible(boolean visible) {
		// Below KitKat the status-bar view is always hidden, whatever visible says.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			statusBar.setVisibility(visible ? View.VISIBLE : View.GONE);
		} else {
			statusBar.setVisibility(View.GONE);
		}
	}

	public void initViews() {
		statusBar = findView(R.id.statusBar);
		userButton = findImageButton(R.id.imgbtn_user);
		rightButton = findImageButton(R.id.imbtn_main_right);
		unfoldButton = findImageButton(R.id.imbtn_unfold);
		vipImage = findImageView(R.id.img_huiyuan);
		progressBar = (ProgressBar) findById(R.id.progressBar);
		titleText = findTextView(R.id.tv_title);
		splitIcon = findImageView(R.id.img_split);
		// leftButton and userButton are the same view, so setLeftClickListener and
		// setUserClickListener replace each other's handler.
		leftButton = userButton;

		unfoldButton.setOnClickListener(new BackClickListener(this));
		rightButton.setOnClickListener(new RightClickListener(this));
		userButton.setOnClickListener(new UserClickListener(this));

	}

	public void setTitle(String title) {
		// A failure while setting the text is logged, together with whether titleText was found,
		// and is not rethrown.
		try {
			setText(titleText, title);
		} catch (Exception e) {
			Out.info("tv_title is null:" + (titleText == null));
			Out.info("tv_title's text is :" + title);
			e.printStackTrace();
		}
	}

	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	public void setUserClickListener(View.OnClickListener l) {
		userButton.setOnClickListener(l);
	}

	public void setRightClickListener(View.OnClickListener l) {
		rightButton.setOnClickListener(l);
	}

	public void setRightIcon(int resId) {
		rightButton.setImageResource(resId);
	}

	public void setSettingIcon(int resId) {
		setRightIcon(resId);
	}

	public void setSettingClickListener(View.OnClickListener l) {
		setRightClickListener(l);
	}

	public void setLeftClickListener(View.OnClickListener l) {
		leftButton.setOnClickListener(l);
	}

	public void setOnSplitClickListener(View.OnClickListener l) {
		splitIcon.setOnClickListener(l);
	}

	public void setListener(ButtonListener listener) {
		this.listener = listener;
	}

	public interface ButtonListener {
		void onClick(ImageButton ib);
	}

}
