/*
 * Prepares dialogs to fill the screen and to close on a tap outside their content. setupDialog
 * resizes the window, sets cancelability, then wires click listeners on the root and container
 * views it finds by id.
 */
package io.idco.idcorpv2.tools;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import io.idco.idcorpv2.R;

public class IdDialogHelper {

    public static void changeWidthHeight(Dialog dlg, int width, int height){
        WindowManager.LayoutParams dialogParams = new WindowManager.LayoutParams();
        Window window = dlg.getWindow();
        if(window != null) {
            // Copying the current attributes first keeps every other window setting, so only width
            // and height change.
            dialogParams.copyFrom(window.getAttributes());
            dialogParams.width = width;
            dialogParams.height = height;
            window.setAttributes(dialogParams);
        }
    }

    /**
     * Call this after the content view is set, because the root and container are looked up with
     * findViewById; a missing view is simply skipped.
     */
    public static void setupDialog(final Dialog dlg, final boolean cancelable){
        changeWidthHeight(dlg, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dlg.setCancelable(cancelable);
        View rootView = dlg.findViewById(R.id.View_dialog_root);
        View containerView = dlg.findViewById(R.id.idcorp_View_dialog_container);
        if(rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(cancelable)
                        dlg.dismiss();
                }
            });
        }
        if(containerView != null) {
            // The empty listener makes the container consume its own taps, so tapping the content
            // never reaches the root and never dismisses the dialog.
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Do Nothing
                }
            });
        }
    }
}
