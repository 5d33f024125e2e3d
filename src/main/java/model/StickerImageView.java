package model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A sticker laid over the photo in a FrameLayout. While its control items (a border and a resize
 * handle in the bottom right corner) are shown, dragging the handle resizes it; dragging anywhere
 * else moves it, and a tap without movement is a click.
 */
public class StickerImageView extends ImageView {

    private static final int CONTROL_COLOR = Color.rgb(0, 150, 255);
    /**
     * Field initialisers run after the ImageView constructor, so resources are ready here. The
     * sizes below build on this value.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final float handleSize = 24 * density;
    /**
     * Smallest side in pixels, for example 96 at density 2.
     */
    private final int minSize = (int) (48 * density);
    private final int touchSlop;
    private final Paint borderPaint = new Paint();
    private final Paint handlePaint = new Paint();
    private boolean controlItemsHidden;
    private boolean resizing;
    private boolean moved;
    private float downX, downY, lastX, lastY;

    public StickerImageView(Context context) {
        super(context);
        int size = (int) (200 * density);
        // resizeBy depends on this centred gravity to keep the top left corner still.
        setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        setScaleType(ScaleType.FIT_CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(CONTROL_COLOR);
        handlePaint.setColor(CONTROL_COLOR);
    }

    public void setControlItemsHidden(boolean hidden) {
        controlItemsHidden = hidden;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!controlItemsHidden) {
            // A stroke straddles the rectangle's edge, so insetting by half keeps the whole border
            // inside the view.
            float inset = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
            canvas.drawRect(getWidth() - handleSize, getHeight() - handleSize, getWidth(), getHeight(), handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates, since the view itself moves under the finger while it is dragged.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Local coordinates here, since the handle sits at the view's own corner. The
                // handle only counts while the controls are drawn.
                resizing = !controlItemsHidden && event.getX() >= getWidth() - handleSize && event.getY() >= getHeight() - handleSize;
                moved = false;
                downX = lastX = x;
                downY = lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Until the finger leaves the slop circle, nothing moves. After that, even small
                // steps apply.
                if (!moved && Math.hypot(x - downX, y - downY) < touchSlop) {
                    return true;
                }
                moved = true;
                if (resizing) {
                    // A diagonal drag of (40, 30) grows the side by 40.
                    resizeBy(Math.round(Math.max(x - lastX, y - lastY)));
                } else {
                    setTranslationX(getTranslationX() + x - lastX);
                    setTranslationY(getTranslationY() + y - lastY);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                // A move or a resize is never reported as a click.
                if (!moved) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Grows the square by delta pixels, keeping its top left corner where it is (the sticker is
     * centred in its parent, so half the growth is shifted back).
     */
    private void resizeBy(int delta) {
        ViewGroup.LayoutParams params = getLayoutParams();
        int size = Math.max(minSize, params.width + delta);
        // Width 400 and delta 40 give size 440 and shift 20, undoing the 20 the centred view grows
        // to the left. When the clamp applies, the shift uses the real change.
        float shift = (size - params.width) / 2f;
        params.width = size;
        params.height = size;
        setTranslationX(getTranslationX() + shift);
        setTranslationY(getTranslationY() + shift);
        setLayoutParams(params);
    }
}
