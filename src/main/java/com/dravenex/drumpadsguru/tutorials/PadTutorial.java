/*
 * A square drum pad button that plays its sample through a listener on touch and swaps between a
 * normal and a pressed background. The activity sets its sound id, colors, choke group and mode
 * flags. Preview mode makes it ignore touches, learn mode also reports each tap a little later,
 * and tutorial-running mode leaves the pressed look to the lesson rather than the finger.
 */
package com.dravenex.drumpadsguru.tutorials;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.dravenex.drumpadsguru.R;

public class PadTutorial extends Button {

	PadListener listener;

	String samplePath;
	int soundId;
	/**
	 * Id of the stream last started for this pad, so the next hit can stop it.
	 */
	int streamId;

	int normalBackground;
	int pressedBackground;

	boolean tutorialRunning;
	boolean previewMode;
	boolean learnMode;

	/**
	 * Choke group shared with other pads; -1 means none, and the activity stops other pads'
	 * streams only when it is not -1.
	 */
	Integer group = -1;

	public PadTutorial(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	/**
	 * Shows the pressed background for 200 ms, then the normal one; used for metronome beats.
	 */
	public void flash()
	{
		showPressed();
		postDelayed(new Runnable() {
			@Override
			public void run() {
				showNormal();
			}
		}, 200);
	}

	public void showNormal()
	{
		this.setBackgroundResource(normalBackground);
	}

	public void showPressed()
	{
		this.setBackgroundResource(pressedBackground);
	}

	public int getPadStreamID()
	{
		return streamId;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);

		// Height follows width, so the pad is always square.
		setMeasuredDimension(width, width);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		final int action = event.getAction();

		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				if (this.isEnabled() && !previewMode) {
					// The sound plays at once on touch down, not on release.
					listener.onPadSound(streamId, this);
					// The tap is reported 150 ms after the sound, on the UI thread through
					// postDelayed.
					if (learnMode) postDelayed(new Runnable() {
						@Override
						public void run() {
							listener.onPadTapped(PadTutorial.this);
						}
					}, 150);
					// While a lesson runs the pressed look marks pads still to hit, so a touch
					// does not set it.
					if (!tutorialRunning) showPressed();
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				if (this.isEnabled() && !previewMode) showNormal();
				break;
			}
		}

		return super.onTouchEvent(event);
	}

	public void setPadListener(PadListener listener)
	{
		this.listener = listener;
	}

	public void setLearnMode(boolean learnMode)
	{
		this.learnMode = learnMode;
	}


	/**
	 * An empty color marks a disabled pad; an unknown color keeps whatever drawables were set
	 * before.
	 */
	public void setPadDrawables(String padColor)
	{
		switch (padColor) {
			case "orange":
				normalBackground = R.drawable.orange_normal;
				pressedBackground = R.drawable.orange_pressed;
				break;
			case "pink":
				normalBackground = R.drawable.pink_normal;
				pressedBackground = R.drawable.pink_pressed;
				break;
			case "blue":
				normalBackground = R.drawable.blue_normal;
				pressedBackground = R.drawable.blue_pressed;
				break;
			case "green":
				normalBackground = R.drawable.green_normal;
				pressedBackground = R.drawable.green_pressed;
				break;
			case "":
				normalBackground = R.drawable.custom_pad;
				pressedBackground = R.drawable.custom_pad;
				break;
			default:
				break;
		}

		this.setBackgroundResource(normalBackground);
	}

	public void setPadStreamID(int streamId)
	{
		this.streamId = streamId;
	}

	public void setPreviewMode(boolean previewMode)
	{
		this.previewMode = previewMode;
	}

	public void setTutorialRunning(boolean tutorialRunning)
	{
		this.tutorialRunning = tutorialRunning;
	}


	public interface PadListener {
		public void onPadSound(int streamId, PadTutorial pad);
		public void onPadTapped(PadTutorial padTutorial);
	}

}
