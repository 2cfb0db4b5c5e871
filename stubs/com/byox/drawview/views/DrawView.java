package com.byox.drawview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.byox.drawview.enums.DrawingCapture;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DrawView's drawing pad (not served by any registry here): records each stroke the
 * user draws with a finger, draws the strokes, counts them since the last restart, clears, tells
 * its listener when a stroke starts and ends, and captures the drawing as a Bitmap.
 */
public class DrawView extends View {

    /** Told about the pad's drawing; text entry is not offered, so onRequestText is never called. */
    public interface OnDrawViewListener {
        void onStartDrawing();

        void onEndDrawing();

        void onClearDrawing();

        void onRequestText();
    }

    private final List<Path> mStrokes = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mCurrent;
    private float mLastX;
    private float mLastY;
    private OnDrawViewListener mListener;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnDrawViewListener(OnDrawViewListener listener) {
        mListener = listener;
    }

    /** Number of finished strokes since the view was made or last restarted. */
    public int getDrawTimes() {
        return mStrokes.size();
    }

    /** Clears every stroke. */
    public void restartDrawing() {
        mStrokes.clear();
        mCurrent = null;
        invalidate();
        if (mListener != null) {
            mListener.onClearDrawing();
        }
    }

    /** Draws the strokes on a white ground of the view's size; BITMAP gives a Bitmap. */
    public Object createCapture(DrawingCapture capture) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        drawStrokes(canvas);
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mCurrent = new Path();
                mCurrent.moveTo(x, y);
                // A tap without moving still leaves a dot.
                mCurrent.lineTo(x + 0.1f, y);
                mLastX = x;
                mLastY = y;
                if (mListener != null) {
                    mListener.onStartDrawing();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    mCurrent.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    mLastX = x;
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mCurrent != null) {
                    mCurrent.lineTo(x, y);
                    mStrokes.add(mCurrent);
                    mCurrent = null;
                    if (mListener != null) {
                        mListener.onEndDrawing();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mCurrent = null;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    private void drawStrokes(Canvas canvas) {
        for (Path stroke : mStrokes) {
            canvas.drawPath(stroke, mPaint);
        }
        if (mCurrent != null) {
            canvas.drawPath(mCurrent, mPaint);
        }
    }
}
