/*
 * Stand-in for the strobe wheel widget, which no registry serves: a plain View that turns as it
 * is dragged along and reports the whole tick it stands on, counted from its centre.
 */
package it.sephiroth.android.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class Wheel extends View {

	public interface OnScrollListener {
		void onScrollStarted(Wheel wheel, float x, int y);

		void onScroll(Wheel wheel, float x, int y);

		void onScrollFinished(Wheel wheel, float x, int y);
	}

	private static final int MAX_TICKS = 10;

	private final float tickSpacing;
	private final Paint paint = new Paint();
	private OnScrollListener listener;
	/** Ticks from the centre, kept from one drag to the next. */
	private float position;
	private float startPosition;
	private float downX;

	public Wheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		tickSpacing = 16 * getResources().getDisplayMetrics().density;
		paint.setStrokeWidth(2);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX() - downX;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				startPosition = position;
				if (listener != null)
					listener.onScrollStarted(this, 0, Math.round(position));
				return true;
			case MotionEvent.ACTION_MOVE:
				position = Math.max(-MAX_TICKS, Math.min(MAX_TICKS, startPosition + x / tickSpacing));
				invalidate();
				if (listener != null)
					listener.onScroll(this, x, Math.round(position));
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (listener != null)
					listener.onScrollFinished(this, x, Math.round(position));
				return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centre = getWidth() / 2f;
		paint.setColor(Color.GRAY);
		for (int i = -MAX_TICKS; i <= MAX_TICKS; i++) {
			float tx = centre + (i + position) * tickSpacing;
			canvas.drawLine(tx, getHeight() / 4f, tx, getHeight() * 3 / 4f, paint);
		}
		paint.setColor(Color.RED);
		canvas.drawLine(centre, 0, centre, getHeight(), paint);
	}
}
