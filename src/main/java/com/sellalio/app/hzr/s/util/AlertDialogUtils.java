/*
 * Small wrappers around AlertDialog.Builder that show a titled message, an OK/Cancel confirm or a
 * single-choice list, reporting the user's action through the Executor and CallBack interfaces.
 */
package com.sellalio.app.hzr.s.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogUtils {

    public interface Executor {
        void execute();
    }

    public interface CallBack {
        /**
         * Varargs callback; the single-choice dialog passes the index autoboxed, so obj[0] is an
         * Integer.
         */
        void execute(Object... obj);
    }

    /**
     * A message with an OK button only.
     */
    public static void showConfirmDiaLog(Context context, String msg) {
        // A null listener still lets the button close the dialog, doing nothing else.
        new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", null).show();
    }

    /**
     * OK/Cancel; executor runs on OK.
     */
    public static void showConfirmDiaLog(Context context, String msg, final Executor executor) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * A list to pick one item from; callBack gets the chosen index as obj[0].
     */
    public static void showSingleChoiceDiaLog(Context context, String[] items, final CallBack callBack) {
        // Passing -1 as the checked item leaves no entry preselected.
        new AlertDialog.Builder(context).setSingleChoiceItems(items, -1,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item clicks in a single-choice list do not close the dialog by
                        // themselves, so it is dismissed before the chosen index is reported.
                        dialog.dismiss();
                        callBack.execute(which);
                    }
                }).show();
    }
}
