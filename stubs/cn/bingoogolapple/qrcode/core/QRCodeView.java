package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Plain stand-in for BGAQRCode's scanner view (cn.bingoogolapple:bga-qrcode-core, which no
 * registry serves). The camera scan is not rebuilt: the view shows nothing and reports nothing;
 * only the callbacks that a scanning screen implements are declared.
 */
public abstract class QRCodeView extends RelativeLayout {

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
