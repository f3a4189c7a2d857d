/*
 * Base for full-screen dialogs: it keeps the caller's context, a Dialog built with the FullDialog
 * style, and a content view that subclasses inflate and attach. A handler bound to this object
 * dismisses the dialog or shows and hides a loading dialog, depending on the message it receives.
 */
package com.talriza.kit.utils.ui.datetimepicker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.talriza.kit.ResourceIds;

public class BaseDialog {

    public Context context = null;
    public Dialog dialog = null;
    public View contentView = null;

    /**
     * Created only when loadingHandler receives message 2; message 3 hides it, so a 3 that arrives
     * before any 2 finds it still null.
     */
    Dialog loadingDialog = null;

    /**
     * 新建一个默认布局的对话框
     * @param context 上下文
     */
    public BaseDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, ResourceIds.StyleIds.FullDialog);
    }

    @SuppressLint("HandlerLeak")
    Handler loadingHandler = new BaseDialogHandler(this);

    /**
     * Reads the status_bar_height dimension id by reflection and converts it to pixels. Any
     * failure along the way is printed and 0 is returned, so callers then use the full screen
     * height.
     */
    public int getStatusBarHeight(Context context) {
        Class<?> dimenClass = null;
        Object dimens = null;
        java.lang.reflect.Field field = null;
        int resourceId = 0, statusBarHeight = 0;
        try {
            dimenClass = Class.forName("com.android.internal.R$dimen");
            dimens = dimenClass.newInstance();
            field = dimenClass.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(dimens).toString());
            statusBarHeight = this.context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }


    public void dismiss() {
        dialog.dismiss();
    }
}
