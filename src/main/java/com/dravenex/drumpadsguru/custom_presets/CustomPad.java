/*
 * A square pad button in the preset editor that plays or assigns a sample when touched. The
 * constructor casts its context to CustomPresetEditorActivity, and touches and long presses are
 * forwarded to that activity. On touch-down the pad either opens the sample dialog or restarts its
 * sound and shows the pressed background. Touch-up and cancel restore the normal background.
 */
package com.dravenex.drumpadsguru.custom_presets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dravenex.drumpadsguru.R;

public class CustomPad extends Button implements View.OnLongClickListener {
    CustomPresetEditorActivity editor;
    int normalBackgroundRes;
    int pressedBackgroundRes;
    /**
     * Set by the editor: soundId by loadPadSound, streamId by playPadSound, index as this pad's
     * slot in the editor's parallel arrays.
     */
    public int streamId;
    public int soundId;
    public int index;
    public String samplePath = "";

    public CustomPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Throws ClassCastException if the view is inflated under any other context.
        this.editor = (CustomPresetEditorActivity) context;
        this.setOnLongClickListener(this);
    }

    public void showNormalBackground() {
        this.setBackgroundResource(normalBackgroundRes);
    }

    public void showPressedBackground() {
        this.setBackgroundResource(pressedBackgroundRes);
    }

    public void setBackgrounds(int normal, int pressed) {
        this.normalBackgroundRes = normal;
        this.pressedBackgroundRes = pressed;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onLongClick(View v) {
        editor.showSampleDialog(this.index);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Height is forced to the measured width, making the pad square whatever height the layout
        // asks for.
        setMeasuredDimension(w, w);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;

        switch (actionCode) {
            case MotionEvent.ACTION_DOWN:
                // A pad still showing the custom_pad drawable opens the sample picker instead of
                // playing, even when a path is set.
                if (samplePath.equals("") || normalBackgroundRes == R.drawable.custom_pad) {
                    this.editor.showSampleDialog(index);
                } else {
                    // Stopping the previous stream first makes repeated taps restart the sample
                    // instead of layering it.
                    this.editor.stopPadSound(this);
                    this.editor.playPadSound(this);
                    showPressedBackground();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!samplePath.equals("")) {
                    showNormalBackground();
                }
                break;

        }
        // Delegating keeps Button's own press and long-press detection running, which onLongClick
        // relies on.
        return super.onTouchEvent(event);
    }

    public void setPadSamplePath(String path) {
        this.samplePath = path;
    }

}
