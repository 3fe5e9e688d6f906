/*
 * Wires a text field to scan, paste and toggle icons and a QR image view. One ClickHandler serves
 * all three icons. A kind-0 TextChangeListener passes typed text to onTextChanged, which in mode 2
 * reports twelve-word phrases to the ResultCallback. setMode switches between a read-only field
 * with scanning (mode 1) and an editable field without it. showQrCode fills the field and renders
 * the text as a QR bitmap.
 */
package app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.dispatch.ClickHandler;
import com.google.zxing.BarcodeFormat;
import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.common.BitMatrix;

public final class QrAddressInput {

    public final Context context;
    public final ImageView toggleIcon;
    public final ImageView qrImage;
    public final EditText inputField;
    public final ImageView pasteButton;
    public final ImageView scanButton;
    public final TextView titleView;
    public final AppController appController = AppController.getInstance();
    /**
     * May be null; the text watcher then skips the phrase check entirely.
     */
    public ResultCallback callback;
    /**
     * Starts at 1, the read-only scan mode; only mode 2 makes the watcher check phrases.
     */
    public int mode = 1;
    public boolean revealed = false;

    public QrAddressInput(Context context, View root, ResultCallback scanCallback) {
        this.callback = scanCallback;
        this.context = context;
        this.toggleIcon = root.findViewById(R.id.icon_toggle_address);
        this.qrImage = root.findViewById(R.id.qr_image);
        this.inputField = root.findViewById(R.id.input_field);
        this.pasteButton = root.findViewById(R.id.icon_paste);
        this.scanButton = root.findViewById(R.id.icon_scan);
        this.titleView = root.findViewById(R.id.title);
        ClickHandler clickHandler = new ClickHandler(2, this);
        scanButton.setOnClickListener(clickHandler);
        pasteButton.setOnClickListener(clickHandler);
        toggleIcon.setOnClickListener(clickHandler);
        inputField.addTextChangedListener(new TextChangeListener(0, this));
    }

    public void showQrCode(String address) {
        // Setting the text fires the text watcher, so in mode 2 the callback also sees this value.
        inputField.setText(address);
        try {
            BarcodeFormat format = BarcodeFormat.QR_CODE;
            // Zero width and height let ZXing size the matrix to the code itself, so each module
            // maps to one pixel.
            BitMatrix bitMatrix = new QRCodeWriter().encode(address, format, 0, 0);
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; ++y) {
                // Pixels are row-major at index y*w + x; with w 29, the pixel (3, 2) lands at 61.
                int offset = y * w;
                for (int x = 0; x < w; ++x) {
                    pixels[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            qrImage.setImageBitmap(bitmap);
        } catch (Exception ignored) {
            // Generation failed; no QR image shown.
            qrImage.setImageBitmap(null);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 1) {
            scanButton.setVisibility(View.VISIBLE);
            inputField.setEnabled(false);
            toggleIcon.setImageResource(R.drawable.ic_qr_code);
        } else {
            scanButton.setVisibility(View.GONE);
            inputField.setEnabled(true);
            toggleIcon.setImageResource(R.drawable.ic_qr_code_b);
        }
        // Any mode change re-masks the field and clears revealed, so the text starts hidden again.
        revealed = false;
        inputField.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
