/*
 * A drum pad button for the preset editor activity. Touching a pad that has a sample, and a
 * background other than custom_pad, asks the editor to stop and then play it, and shows the
 * pressed background until the touch is released or cancelled. A pad with no sample, or one still
 * on the custom_pad background, opens the editor's sample dialog instead. A long press always
 * opens that dialog.
 */
package com.dravenex.drumpadsguru.CustomPreset;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.dravenex.drumpadsguru.CustomPresetEditorActivity;
import com.dravenex.drumpadsguru.R;

public class CustomPad extends Button implements View.OnLongClickListener {

	public String samplePath = "";
	/**
	 * Background resource ids stay zero until setDrawables is called.
	 */
	int normalDrawable;
	int pressedDrawable;
	public int soundId;
	public int padIndex;
	public int streamId;
	CustomPresetEditorActivity presetEditor;

	public CustomPad(Context context, AttributeSet attrs) {
		super(context, attrs);

		attachActivity(context);
	}

	public CustomPad(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		attachActivity(context);
	}

	public CustomPad(Context context, int padIndex) {
		super(context);

		this.padIndex = padIndex;

		attachActivity(context);
	}

	private void attachActivity(Context context) {
		// The context must be a CustomPresetEditorActivity; any other context makes this cast
		// throw ClassCastException.
		presetEditor = (CustomPresetEditorActivity) context;

		setOnLongClickListener(this);
	}

	public void showNormal() {
		setBackgroundResource(normalDrawable);
	}

	public void setDrawables(int normal, int pressed) {
		normalDrawable = normal;
		pressedDrawable = pressed;
	}

	public void showPressed() {
		setBackgroundResource(pressedDrawable);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	@Override
	public boolean onLongClick(View v) {
		presetEditor.showSampleDialog(padIndex);
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		System.currentTimeMillis();

		// Masking drops the pointer-index bits so only the action kind is compared.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (samplePath.equals("")) {
				presetEditor.showSampleDialog(padIndex);
			} else if (normalDrawable == R.drawable.custom_pad) {
				presetEditor.showSampleDialog(padIndex);
			} else {
				presetEditor.stopPad(this);
				presetEditor.playPad(this);
				showPressed();
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A pad without a sample never switched to the pressed background on down, so its
			// background is left as is.
			if (!samplePath.equals("")) {
				showNormal();
			}
			break;
		}

		// The event always reaches Button as well, so its own click and long-click detection still
		// run, and that is what calls onLongClick.
		return super.onTouchEvent(event);
	}

	public void setPadSamplePath(String samplePath) {
		this.samplePath = samplePath;
	}

}
