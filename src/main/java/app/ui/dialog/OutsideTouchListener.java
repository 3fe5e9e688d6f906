/*
 * Touch listener that passes touches outside the content area to the wrapped Dialog. onTouch
 * rebuilds the content rectangle from the content view's position plus the offsets taken at
 * construction. Touches inside return false and proceed normally; a touch outside is copied,
 * adjusted and passed to dialog.onTouchEvent, whose result becomes the listener's return value.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * OutsideTouchListener ตรวจว่าการแตะอยู่นอกพื้นที่เนื้อหาของ dialog หรือไม่
 * แล้วส่งต่อ Touch ให้กับ [dialog]
 */
public final class OutsideTouchListener implements View.OnTouchListener {

    // dialog ที่ต้องการส่งต่ออีเวนท์แตะ (เมื่อคลิ๊กด้านนอก)
    public final Dialog dialog;

    // ระยะเลื่อนของพื้นที่เนื้อหาภายในหน้าต่าง
    public final int contentLeft;
    public final int contentTop;

    // ระยะ touch slop ของหน้าต่าง
    public final int touchSlop;
    public OutsideTouchListener(Dialog dialog, Rect decorViewRect) {
        this.dialog = dialog;
        // Offsets from the decor view rectangle, added to the content view's own left and top in
        // onTouch.
        this.contentLeft = decorViewRect.left;
        this.contentTop = decorViewRect.top;

        // Read once from the dialog's context at construction and used only on versions before P.
        this.touchSlop = ViewConfiguration.get(this.dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ขอข้อมูลของวิวเนื้อหา (ใช้เปรียบเทียบว่าเป็นการกดภายนอกหรือไม่)
        View decorView = view.findViewById(android.R.id.content);
        // With contentLeft 20, a content left of 0 and a width of 300, the span runs from 20 to
        // 320, so a touch at x 330 counts as outside.
        int decorLeft = decorView.getLeft() + this.contentLeft;
        int decorRight = decorLeft + decorView.getWidth();
        int decorTop = decorView.getTop() + this.contentTop;
        int decorBottom = decorTop + decorView.getHeight();

        RectF contentRect = new RectF(decorLeft, decorTop, decorRight, decorBottom);

        if (contentRect.contains(motionEvent.getX(), motionEvent.getY())) {
            // แตะภายใน dialog ปล่อยให้ทำงานตามปกติ
            return false;
        }

        // ตอนนี้เป็นการกดนอก dialog ต้องเตรียมส่ง event ต่อไป
        MotionEvent sendTouch = MotionEvent.obtain(motionEvent);
        // Only an up event is relabeled ACTION_OUTSIDE; other actions keep their own.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            sendTouch.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // เวอร์ชันเก่า: ส่งเป็น ACTION_DOWN ที่ตำแหน่งนอกหน้าต่างเกินระยะ touch slop
            sendTouch.setAction(MotionEvent.ACTION_DOWN);
            // A slop of 8 moves the copy to (-9, -9), one pixel past the slop on each axis; on
            // these versions the ACTION_DOWN set above also replaces any ACTION_OUTSIDE.
            sendTouch.setLocation(-touchSlop - 1, -touchSlop - 1);
        }

        // Runs before the dialog sees the event, for every outside touch whatever its action.
        view.performClick();

        boolean handled = dialog.onTouchEvent(sendTouch);
        // The copy from obtain is recycled after the dialog handles it; the original event is left
        // to its owner.
        sendTouch.recycle();
        return handled;
    }
}
