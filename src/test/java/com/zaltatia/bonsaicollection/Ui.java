package com.zaltatia.bonsaicollection;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** What a user's finger and patience do in the tests: tap a dialog's button, wait for the screen. */
final class Ui {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void tap(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /** Waits for an image that a loader shows from its own threads. */
    static void waitForImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            Thread.sleep(25);
            idle();
        }
    }
}
