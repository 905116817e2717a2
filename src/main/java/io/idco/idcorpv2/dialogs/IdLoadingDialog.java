/*
 * Wraps one Dialog that shows a fixed line of text, given as a string or as a string resource.
 * Both constructors build the dialog at once through create(). show() and hide() then reuse that
 * same instance, and hide() dismisses it.
 */
package io.idco.idcorpv2.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import io.idco.idcorpv2.R;
import io.idco.idcorpv2.tools.IdDialogHelper;
import io.idco.idcorpv2.views.IdMyTextView;

public class IdLoadingDialog {
    private final Context context;
    private final String title;
    private Dialog dlg;
    private IdMyTextView tv;
    private boolean cancelable = false;

    public IdLoadingDialog(Context c, String s) {
        context = c;
        title = s;
        create();
    }

    public IdLoadingDialog(Context c, int res) {
        context = c;
        title = context.getString(res);
        create();
    }

    private void create() {
        dlg = new Dialog(context, R.style.idcorp_DialogTheme);
        dlg.setContentView(R.layout.idcorp_dialog_loading);

        // Not cancelable until setCancelable says so: back and outside taps leave it open.
        IdDialogHelper.setupDialog(dlg, cancelable);

        // The text view is looked up in the layout that was just set, so setContentView has to
        // come before this lookup.
        tv = dlg.findViewById(R.id.idcorp_MyTextView_dialog_loading_description);
        tv.setText(title);

        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                }
            });
    }

    /**
     * create() has already applied the old value, so the helper is run again on the existing
     * dialog for the new one to take effect.
     */
    public void setCancelable(boolean isCancelable) {
        this.cancelable = isCancelable;
        IdDialogHelper.setupDialog(dlg, isCancelable);
    }

    public void show() {
        this.dlg.show();
    }

    public void hide() {
        this.dlg.dismiss();
    }
}
