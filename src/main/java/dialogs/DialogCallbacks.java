package dialogs;

import android.app.Dialog;
import com.downloader.OnStartOrResumeListener;

/**
 * Shows the progress dialog when the download starts. The int is R8's id of this callback among the
 * lambdas it merged into one class (3: show the dialog on start); nothing else reads it.
 */
public final class DialogCallbacks implements OnStartOrResumeListener {
    private final Dialog dialog;

    public DialogCallbacks(Dialog dialog, int id) {
        this.dialog = dialog;
    }

    @Override
    public void onStartOrResume() {
        dialog.show();
    }
}
