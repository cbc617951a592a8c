/*
 * Wraps one AlertDialog.Builder, created from the given context, so callers can set a title with
 * one, two or three buttons and then show it. Every setDialog method writes onto the same builder.
 * Calling a second one therefore keeps buttons left by the first unless it replaces the same slot.
 * Each call to show builds and displays a new dialog from the builder's current settings.
 */
package com.zaltatia.bonsaicollection.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class Dialog {

    AlertDialog.Builder alert;
    Context activity_context;

    public Dialog(Context activity_context) {
        this.activity_context = activity_context;
        alert = new AlertDialog.Builder(this.activity_context);
    }

    public void setDialogTripleOption(String title, String textyes, String textNeutral, String textno, DialogInterface.OnClickListener onclickyes, DialogInterface.OnClickListener onclickNeutral, DialogInterface.OnClickListener onclickno) {

        alert.setTitle(title);
        alert.setPositiveButton(textyes, onclickyes);
        alert.setNeutralButton(textNeutral, onclickNeutral);
        alert.setNegativeButton(textno, onclickno);
    }

    public void setDialogDoubleOption(String title, String textyes, String textno, DialogInterface.OnClickListener onclickyes, DialogInterface.OnClickListener onclickno) {

        alert.setTitle(title);
        alert.setPositiveButton(textyes, onclickyes);
        alert.setNegativeButton(textno, onclickno);
    }

    public void setDialogNeutralOption(String title, String neutraltext, DialogInterface.OnClickListener onclickyes) {

        alert.setTitle(title);
        alert.setNeutralButton(neutraltext, onclickyes);
    }

    /**
     * Passes an empty listener, so the single button does nothing beyond the dismissal AlertDialog
     * performs after any button click.
     */
    public void setDialogNeutralOption(String title, String neutraltext) {

        alert.setTitle(title);
        alert.setNeutralButton(neutraltext, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    public void show() {
        alert.show();
    }
}
