package update;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.velsanix.play.utils.CommonUtils;

/**
 * Tells of a new version and opens its download link. Type 2 is an optional update that can be
 * put off; type 3 is required, so the dialog cannot be closed without updating.
 */
public class AppUpdateDialog {

    public static final int TYPE_OPTIONAL = 2;
    public static final int TYPE_REQUIRED = 3;

    private final Activity activity;
    private final UpdateDialogInfo info;
    private final int type;

    public AppUpdateDialog(Activity activity, UpdateDialogInfo info, int type) {
        this.activity = activity;
        this.info = info;
        this.type = type;
    }

    public void show() {
        boolean required = type == TYPE_REQUIRED;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(info.getTitle())
                .setMessage("v" + info.getVersion() + "\n" + info.getMessage())
                .setCancelable(!required)
                .setPositiveButton(android.R.string.ok, null);
        if (!required) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        AlertDialog dialog = builder.show();
        // set after show so that a required update keeps the dialog open
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            CommonUtils.openUrl(activity, info.getUrl());
            if (!required) {
                dialog.dismiss();
            }
        });
    }
}
