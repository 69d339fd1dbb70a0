/*
 * Shows modal dialogs built from the dialog_exit layout in the selectorDialog style, which neither
 * the back key nor a touch outside can close. showConfirmDialog hides the cancel button, so
 * confirm is the only way out; showActionDialog keeps both buttons and reports which one was
 * pressed. Each button dismisses the dialog before notifying the listener, so the listener may
 * open another dialog; a null listener just closes it.
 */
package com.evnerel.sj.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evnerel.sj.R;

public class Dialogs {


    /**
     * c must be able to host a window, such as an Activity; showing a dialog from the application
     * context fails with a bad window token error.
     */
    public static void showConfirmDialog(Context c, String text, final DialogListener listener) {
        final Dialog dialog = new Dialog(c, R.style.selectorDialog);
        dialog.setCancelable(false);//返回键无法取消
        dialog.setCanceledOnTouchOutside(false);//点击外部不取消
        View layout = LayoutInflater.from(c).inflate(R.layout.dialog_exit, null);
        TextView confirm = layout.findViewById(R.id.bt_confirm);
        TextView cancel = layout.findViewById(R.id.bt_suanle);
        // With only the confirm button visible, the user must acknowledge the message to close the
        // dialog.
        cancel.setVisibility(View.GONE);
        TextView title = layout.findViewById(R.id.tv_title);
        title.setText(text);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onConfirm();
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }
    public static void showActionDialog(Context c, String text, final DialogActionListener listener) {
        final Dialog dialog = new Dialog(c, R.style.selectorDialog);
        dialog.setCancelable(false);//返回键无法取消
        dialog.setCanceledOnTouchOutside(false);//点击外部不取消
        View layout = LayoutInflater.from(c).inflate(R.layout.dialog_exit, null);
        TextView confirm = layout.findViewById(R.id.bt_confirm);
        TextView cancel = layout.findViewById(R.id.bt_suanle);
        TextView title = layout.findViewById(R.id.tv_title);
        title.setText(text);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onConfirm();
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }
    /**
     * Callback for showConfirmDialog; onConfirm runs after the dialog is dismissed.
     */
    public interface DialogListener{
        public void onConfirm();
    }
    /**
     * Callback for showActionDialog; exactly one of the two methods runs for each dialog, after it
     * is dismissed.
     */
    public interface DialogActionListener{
        public void onConfirm();
        public void onCancel();
    }
}
