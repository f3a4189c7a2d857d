/*
 * Wraps a title bar layout: the constructor looks up its views and wires both buttons. By default
 * the left button finishes the activity, and if a ButtonClickListener is set, the click goes to
 * that listener instead. The status bar spacer is shown only on KitKat and later when
 * AppConfig.debug is true. The progress bar serves as the loading indicator.
 */
package com.talriza.app.childguard_v2.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talriza.childguard.R;
import com.talriza.kit.utils.ui.ActivityViewHelper;
import com.talriza.kit.utils.util.Out;

public class TitleBar2 extends ActivityViewHelper {
    public TextView tv_title;
    public ImageButton imbtn_left;
    public ImageButton imbtn_right;
    /** 左右按钮的另一名称(监听器用它们区分按钮) */
    public ImageButton leftButton, rightButton;
    public TextView tvRight;
    public ProgressBar progressbar;
    public LinearLayout top;
    /**
     * Found in initViews; setStatusBarVisible uses it, so initViews must have run first.
     */
    View statusBar = null;

    /**
     * 按钮点击监听器接口，左右按钮共用一个监听器
     */
    public interface ButtonClickListener {
        public void onClick(ImageButton button);
    }

    /**
     * 标题栏的按钮点击监听器，默认是空的
     */
    ButtonClickListener buttonListener = null;

    /**
     * @param t
     *            调用者活动
     */
    public TitleBar2(Activity t) {
        super(t);
        // Every view field, including the button listeners, is set here, so all other methods
        // depend on the constructor having finished.
        initViews();

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarVisible(boolean visible) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Below KitKat the spacer is always hidden, whatever the argument.
            statusBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            statusBar.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        statusBar = findView(R.id.statusBar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Below KitKat this call is skipped, so the spacer keeps the visibility the layout
            // gives it.
            setStatusBarVisible(AppConfig.debug);
        }
        top = (LinearLayout) findView(R.id.top);
        tvRight = findTextView(R.id.tvRight);
        imbtn_left = findImageButton(R.id.imbtn_left);
        imbtn_right = findImageButton(R.id.imbtn_right);
        progressbar = ((ProgressBar) findWidget(R.id.progressBar));

        tv_title = findTextView(R.id.tv_title);
        // leftButton and rightButton are the same objects as imbtn_left and imbtn_right.
        leftButton = imbtn_left;
        rightButton = imbtn_right;

        // setLeftClickListener with a View.OnClickListener replaces this default handler entirely,
        // while setLeftClickListener with a ButtonClickListener keeps it and changes only the
        // listener it calls.
        imbtn_left.setOnClickListener(new LeftClickListener(this));
        imbtn_right.setOnClickListener(new TitleBar2RightClickListener(this));
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        try {
            // A failure, such as a missing tv_title, is logged with the title text and does not
            // propagate.
            setText(tv_title, title);
        } catch (Exception e) {

            Out.info("tv_title is null:" + (tv_title == null));
            Out.info("tv_title's text is :" + title);
            e.printStackTrace();
        }
    }

    /**
     * 显示进度条
     */
    public void showProgress() {
        progressbar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏进度条
     */
    public void hideProgress() {
        progressbar.setVisibility(View.GONE);
    }

    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    /**
     * @param listener
     *            指定左按钮的点击监听器
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        imbtn_left.setOnClickListener(listener);
    }

    public void setLeftClickListener(ButtonClickListener listener) {
        // Same as setButtonListener, so the listener is shared by both buttons.
        setButtonListener(listener);
    }

    /**
     * @param listener
     *            指定右按钮的点击监听器
     */
    public void setRightClickListener(View.OnClickListener listener) {
        imbtn_right.setOnClickListener(listener);
        // One listener is set on both the right image button and the right text, replacing the
        // defaults on each.
        tvRight.setOnClickListener(listener);
    }

    /**
     * @param drawableID
     *            右按钮图片的资源ID
     */
    public void setRightIcon(int drawableID) {
        imbtn_right.setImageResource(drawableID);
        // Setting an icon also makes the right button visible.
        showView(imbtn_right);
    }

    public void setRightImage(int drawableID) {
        setRightIcon(drawableID);
    }

    /**
     * 显示右按钮
     */
    public void showRightButton() {
        this.showButton(false);
    }
    public void setRightText(String text) {
        tvRight.setText(text);
        // Setting the text also makes the right text view visible; the right image button is left
        // as it was.
        showView(tvRight);
    }
    /**
     * 显示左按钮或者右按钮
     * 
     * @param left
     */
    public void showButton(boolean left) {
        if (left) {
            showView(imbtn_left);
        } else {
            showView(imbtn_right);
        }
    }

    /**
     * 隐藏右按钮
     */
    public void hideRightButton() {
        this.hideButton(false);
    }

    public void hideButton(boolean left) {
        if (left) {
            hideView(imbtn_left);
        } else {
            hideView(imbtn_right);
        }
    }

    /**
     * @param listener
     *            指定左或右按钮的点击监听器
     */
    public void setButtonListener(ButtonClickListener listener) {
        // Passing null makes the left button finish the activity again.
        this.buttonListener = listener;
    }

}
