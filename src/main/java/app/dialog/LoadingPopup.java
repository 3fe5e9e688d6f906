package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import co.draralix.metawallet.R;

/**
 * The confirmation popup an ApiRequest shows before it sends: title, message and an optional
 * detail line. Confirm hands over to the given listener, cancel only closes the popup.
 */
public final class LoadingPopup extends Dialog {
    public final TextView titleView;
    public final TextView messageView;
    public final TextView detailView;
    public final Button confirmButton;

    public LoadingPopup(Context context, View.OnClickListener confirmListener) {
        super(context, R.style.FullScreenDialog);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(8208);
        }
        setContentView(R.layout.dialog_loading_popup);
        this.titleView = findViewById(R.id.loading_popup_title);
        this.messageView = findViewById(R.id.loading_popup_message);
        this.detailView = findViewById(R.id.loading_popup_detail);
        // The detail line stays hidden until setDetail gives it a text.
        this.detailView.setVisibility(View.GONE);
        this.confirmButton = findViewById(R.id.loading_popup_confirm);
        this.confirmButton.setOnClickListener(confirmListener);
        findViewById(R.id.loading_popup_cancel).setOnClickListener(view -> dismiss());
    }

    public final void setDetail(String detail) {
        this.detailView.setText(detail);
        this.detailView.setVisibility(View.VISIBLE);
    }
}
