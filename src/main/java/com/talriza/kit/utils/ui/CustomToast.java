/*
 * Shows toast messages, and every public entry point ends in a plain Toast.makeText call with
 * LENGTH_LONG that displays the given text. showMessage and showMessageTimed fill in default
 * layout, icon and text view ids and pass on to showCustomMessage. showCustomMessage adds a
 * default raw resource id and passes on to showCustomMessageFull, where the toast is built and
 * shown.
 */
package com.talriza.kit.utils.ui;

import android.content.Context;
import android.widget.Toast;

import com.talriza.kit.ResourceIds;

public class CustomToast extends Toast {

    @Override
    public void show() {
        super.show();
    }

    /**
     * Creates and shows a long toast in one step with the message as given; the context must be
     * one that can display toasts.
     */
    public static void showText(Context mContext, CharSequence message) {
        Toast toast = Toast.makeText(mContext, message,
                Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showMessage(Context mContext, CharSequence mMessage,
                                   boolean mCancelable, int duration) {
        showCustomMessage(mContext, mMessage, ResourceIds.LayoutIds.baseui_mtoast,
                ResourceIds.ViewIds.av_left, ResourceIds.ViewIds.tv_msg,
                duration, mCancelable, Toast.LENGTH_LONG);
    }

    /**
     * Unlike showMessage, the caller chooses both the value passed on as resource (t) and the
     * duration forwarded down the chain.
     */
    public static void showMessageTimed(Context mContext, CharSequence mMessage,
                                        boolean mCancelable, int t, int duration) {
        showCustomMessage(mContext, mMessage, ResourceIds.LayoutIds.baseui_mtoast,
                ResourceIds.ViewIds.av_left, ResourceIds.ViewIds.tv_msg,
                t, mCancelable, duration);
    }

    public static void showCustomMessage(Context mContext, CharSequence mMessage,
                                         int layoutId, int ivId, int tvId, int resource, boolean mCancelable,
                                         int duration) {
        showCustomMessageFull(mContext, mMessage, layoutId, ivId, tvId,
                resource, mCancelable, ResourceIds.RawIds.mstrc_music_worn, duration);
    }

    public static void showCustomMessageFull(Context mContext, CharSequence mMessage,
                                             int layoutId, int ivId, int tvId, int resource, boolean mCancelable,
                                             int raw, int duration) {
        Toast mToast = Toast.makeText(mContext, mMessage,
                Toast.LENGTH_LONG);
        mToast.show();
    }

    protected CustomToast() {
        super(null);
    }

}
