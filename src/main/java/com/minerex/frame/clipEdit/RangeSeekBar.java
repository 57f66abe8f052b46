/*
 * Draws and drags a two-thumb range selector. On touch down the view picks a thumb.
 * trackTouchEvent then turns each move into a new fraction through getNormalizedFromTouch, and the
 * setters clamp that fraction before onDraw repaints. Fractions map to pixels through
 * normalizedToPixel and to absolute values through normalizedToValue. The listener receives the
 * selected values on down, on up or cancel, and on moves when notifyWhileDragging is set. The two
 * fractions are saved into and restored from a Bundle.
 */
package com.minerex.frame.clipEdit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.content.ContextCompat;

import com.minerex.frame.R;

import app.dispatch.FlagUtils;

/**
 * A two-thumb selector over absoluteMinValue..absoluteMaxValue. The selection is stored as
 * fractions from 0 to 1. minCutTime and maxCutTime bound the selected width and use the same
 * units as the absolute values.
 */
public class RangeSeekBar extends View {
	private static final String LOG_TAG = "RangeSeekBar";
	/**
	 * Always true from the constructor. When a drag would make the selection wider than
	 * maxCutTime, this pushes the other thumb along instead of stopping the dragged one.
	 */
	public final boolean clampEnabled;
	public double normalizedMinValue = 0d;
	public double normalizedMaxValue = 1d;
	public int thumbWidth;
	public Drawable thumbLeftPressed;
	public Drawable thumbLeft;
	public Drawable thumbRightPressed;
	public Drawable thumbRight;
	public Paint paint;
	public boolean isDragging;
	// 0: no thumb, 1: min (left) thumb, 2: max (right) thumb
	public int pressedThumb;
	public boolean notifyWhileDragging;
	public OnRangeSeekBarChangeListener listener;
	public double absoluteMinValue;
	public double absoluteMaxValue;
	public long minCutTime = 3000;

	public long maxCutTime = 10000;
	public float downMotionX;
	public int edgeColor;

	public RangeSeekBar(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);

		this.clampEnabled = true;

		notifyWhileDragging = false;

		setFocusable(true);
		setFocusableInTouchMode(true);

		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		thumbLeft = ContextCompat.getDrawable(getContext(), R.drawable.icon_handler_left);
		thumbLeftPressed = ContextCompat.getDrawable(getContext(), R.drawable.icon_handler_left_press);

		thumbRight = ContextCompat.getDrawable(getContext(), R.drawable.icon_handler_right);
		thumbRightPressed = ContextCompat.getDrawable(getContext(), R.drawable.icon_handler_right_press);

		// The width taken from the left drawable here is used for the hit tests and the drawing
		// bounds of both thumbs.
		thumbWidth = thumbLeft.getIntrinsicWidth();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);

		edgeColor = ContextCompat.getColor(getContext(), R.color.blue_enable_color);

		rangeColor = ContextCompat.getColor(getContext(), R.color.transparent);
		dimColor = ContextCompat.getColor(getContext(), R.color.white70);

	}

	public int dimColor;

	public void setMinCutTime(long time) {
		this.minCutTime = time;
	}

	public void setMaxCutTime(long time) {
		this.maxCutTime = time;
	}

	public long getSelectedMinValue() {
		// The cast truncates toward zero. For example, with a span of 0 to 20000 and a fraction of
		// 0.25, the result is 5000.
		return (long) normalizedToValue(normalizedMinValue);
	}

	public void setSelectedMinValue(long value) {
		// A zero-width span cannot be divided into, so the min end is pinned to 0.
		if (0d == (absoluteMaxValue - absoluteMinValue)) {
			setNormalizedMinValue(0d);
		} else {
			setNormalizedMinValue(valueToNormalized(value));
		}
	}

	public long getSelectedMaxValue() {
		return (long) normalizedToValue(normalizedMaxValue);
	}

	public void setSelectedMaxValue(long value) {
		// With a zero-width span, the max end is pinned to 1.
		if (0d == (absoluteMaxValue - absoluteMinValue)) {
			setNormalizedMaxValue(1d);
		} else {
			setNormalizedMaxValue(valueToNormalized(value));
		}
	}

	public void setNotifyWhileDragging(boolean flag) {
		notifyWhileDragging = flag;
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
		this.listener = listener;
	}

	public void setNormalizedMinValue(double value) {
		// Keeps the value in 0..1 and no higher than the max end. For example, 1.2 with a max of
		// 0.8 becomes 0.8.
		normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
		invalidate();
	}

	public void setNormalizedMaxValue(double value) {
		// Keeps the value in 0..1 and no lower than the min end.
		normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
		invalidate();
	}

	public void setNormalizedValues(double min, double max) {
		// Both ends are set together, so neither is clamped by the other's previous value.
		normalizedMinValue = Math.max(0d, Math.min(1d, min));
		normalizedMaxValue = Math.max(normalizedMinValue, Math.min(1d, max));
		invalidate();
	}

	public int rangeColor;

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The selection is drawn in rangeColor and both sides in dimColor. Thumbs sit outside the
		// range: the left one ends at leftThumbX and the right one starts at rightThumbX.
		float leftThumbX = normalizedToPixel(normalizedMinValue);
		float rightThumbX = normalizedToPixel(normalizedMaxValue);
		try {
			paint.setColor(rangeColor);
			canvas.drawRect(leftThumbX, 0, rightThumbX, getHeight(), paint);
			paint.setColor(dimColor);
			canvas.drawRect(0, 0, (int) leftThumbX, getHeight(), paint);
			canvas.drawRect((int) rightThumbX, 0, getWidth(), getHeight(), paint);
			paint.setColor(edgeColor);
			// 1dp edge lines along the top and bottom of the selected range
			canvas.drawRect(leftThumbX, 0, rightThumbX,
					(int) (getContext().getResources().getDisplayMetrics().density * 1 + 0.5f), paint);
			canvas.drawRect(leftThumbX, getHeight()
							- (int) (1 * getContext().getResources().getDisplayMetrics().density + 0.5f),
					rightThumbX, getHeight(), paint);
			drawThumb(leftThumbX, canvas, true);
			drawThumb(rightThumbX, canvas, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public interface OnRangeSeekBarChangeListener {
		void onRangeChanged(long minValue, long maxValue, int action, int pointerIndex);
	}

	public int touchSlop;
	public boolean touchDown;

	public void setTouchDown(boolean down) {
		touchDown = down;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// While touchDown is set, or when more than one pointer is down, the thumbs ignore touches
		// and the base View handles them.
		if (touchDown) {
			return super.onTouchEvent(event);
		}
		if (event.getPointerCount() > 1) {
			return super.onTouchEvent(event);
		}
		if (!isEnabled())
			return false;
		// If the whole span is no longer than minCutTime, no valid selection can change, so
		// dragging is refused.
		if ((absoluteMaxValue - absoluteMinValue) <= minCutTime) {
			return super.onTouchEvent(event);
		}
		float leftThumbX;
		float rightThumbX;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				downMotionX = event.getX();
				// The left thumb spans from its position minus thumbWidth to its position, and the
				// right thumb spans from its position to that position plus thumbWidth. The tests
				// check whether the touch falls inside each span.
				leftThumbX = normalizedToPixel(normalizedMinValue) - downMotionX;
				boolean leftThumbTouched =
						0.0f <= leftThumbX && leftThumbX <= thumbWidth;
				rightThumbX = downMotionX - normalizedToPixel(normalizedMaxValue);
				boolean rightThumbTouched =
						0.0f <= rightThumbX && rightThumbX <= thumbWidth;


				// Both hits can only occur where the thumbs meet. A touch in the right half then
				// takes the min thumb, which can move left, and a touch in the left half takes the
				// max thumb.
				if (leftThumbTouched && rightThumbTouched) {
					if (downMotionX / getWidth() > 0.5f) {
						pressedThumb = 1;
					} else {
						pressedThumb = 2;
					}
				} else if (leftThumbTouched) {
					pressedThumb = 1;
				} else if (rightThumbTouched) {
					pressedThumb = 2;
				} else {
					pressedThumb = 0;
				}
				if (pressedThumb == 0) {
					return super.onTouchEvent(event);
				}
				setPressed(true);
				isDragging = true;
				invalidate();
				// Stops a scrolling parent from stealing the gesture once a thumb is held.
				if (getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(true);
				if (listener != null) {
					// The pressed thumb (1 or 2) is passed as the pointerIndex argument.
					listener.onRangeChanged(getSelectedMinValue(), getSelectedMaxValue(),
							MotionEvent.ACTION_DOWN, pressedThumb);
				}

				break;
			case MotionEvent.ACTION_MOVE:
				if (pressedThumb != 0) {
					if (isDragging) {
						trackTouchEvent(event);
					} else {
						// Start dragging once the move exceeds the touch slop
						final float x = event.getX();
						if (Math.abs(x - downMotionX) > touchSlop) {
							Log.e(LOG_TAG, "没有拖住最大最小值");
							setPressed(true);
							isDragging = true;
							trackTouchEvent(event);
							invalidate();
							if (getParent() != null) {
								getParent().requestDisallowInterceptTouchEvent(true);
							}
						}
					}
					if (notifyWhileDragging && listener != null) {
						listener.onRangeChanged(getSelectedMinValue(), getSelectedMaxValue(),
								MotionEvent.ACTION_MOVE, pressedThumb);
					}
				}
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// A cancel is reported as ACTION_UP too. pressedThumb is cleared only after the
				// listener call, so the listener still learns which thumb was released.
				isDragging = false;
				setPressed(false);
				invalidate();
				if (listener != null) {
					listener.onRangeChanged(getSelectedMinValue(), getSelectedMaxValue(),
							MotionEvent.ACTION_UP, pressedThumb);
				}

				pressedThumb = 0;
				break;
		}
		// Consuming the event keeps the following moves and the up event coming to this view.
		return true;
	}

	public final void drawThumb(float screenCoord, Canvas canvas, boolean left) {
		Drawable buttonToDraw;
		if (left) {
			// isPressed() belongs to the whole view, so both thumbs switch to their pressed
			// drawables together.
			buttonToDraw = this.isPressed() ? thumbLeftPressed : thumbLeft;

			// left
			buttonToDraw.setBounds(
					(int) screenCoord - thumbWidth, 0,
					(int) screenCoord, getHeight());
		} else {
			buttonToDraw = this.isPressed() ? thumbRightPressed : thumbRight;
			// right
			buttonToDraw.setBounds((int) screenCoord, 0,
					(int) screenCoord + thumbWidth, getHeight());
		}

		buttonToDraw.draw(canvas);
	}

	private int getValueLength() {
		// The track length excludes both thumbs and the padding. For example, a width of 1000,
		// thumbWidth 40 and no padding give 920.
		return getWidth() - thumbWidth * 2 - getPaddingLeft() - getPaddingRight();
	}

	public final float normalizedToPixel(double normalized) {
		// For example, with that 920 px track, a fraction of 0.5 gives 0.5 × 920 + 40 = 500.
		return (float) (normalized * getValueLength() + (getPaddingLeft() + thumbWidth));
	}

	private double valueToNormalized(long value) {
		if (0.0 == absoluteMaxValue - absoluteMinValue) {
			return 0d;
		}
		return (value - absoluteMinValue) / (double) (absoluteMaxValue - absoluteMinValue);
	}

	private double normalizedToValue(double normalized) {
		return absoluteMinValue + normalized * (absoluteMaxValue - absoluteMinValue);
	}

	public final double getNormalizedFromTouch(int whichTouch, float x) {
		if (getValueLength() <= 0) {
			return 0;
		}

		// Converts the cut times into fractions of the span. For a span of 30000, minCut is 0.1
		// and maxCut is 1/3.
		double minCut = minCutTime * 1d / (absoluteMaxValue - absoluteMinValue);
		double maxCut = maxCutTime * 1d / (absoluteMaxValue - absoluteMinValue);
		if (whichTouch == 0) {
			// Moves within a quarter of thumbWidth leave both the fraction and downMotionX
			// unchanged, so small moves add up until they pass that threshold.
			if (Math.abs(x - downMotionX) <= thumbWidth * 0.25f) {
				return normalizedMinValue;
			}
			double upperLimit = normalizedMaxValue - minCut;
			double lowerLimit = normalizedMaxValue - maxCut;
			// Moves are applied as deltas from the last accepted x, which then becomes the new
			// reference.
			double tmpPos = normalizedMinValue + (x - downMotionX) / getValueLength();
			downMotionX = x;
			if (tmpPos > upperLimit) {
				tmpPos = upperLimit;
			} else if (tmpPos < lowerLimit) {
				// For example, with the max end at 0.8 and maxCut at 1/3, the lower limit is about
				// 0.467. Dragging the min thumb to 0.4 moves the max end to about 0.733, so the
				// width stays at maxCut.
				if (clampEnabled) {
					// 拖动左侧控件方式right
					setNormalizedMaxValue(Math.min(1d, Math.max(0d, tmpPos)) + maxCut);
				} else {
					tmpPos = lowerLimit;
				}
			}
			return Math.min(1d, Math.max(0d, tmpPos));
		} else {
			if (Math.abs(x - downMotionX) <= thumbWidth * 0.25f) {
				return normalizedMaxValue;
			}
			double lowerLimit = normalizedMinValue + minCut;
			double upperLimit = normalizedMinValue + maxCut;
			double tmpPos = normalizedMaxValue + (x - downMotionX) / getValueLength();
			downMotionX = x;
			if (tmpPos < lowerLimit) {
				tmpPos = lowerLimit;
			} else if (tmpPos > upperLimit) {
				// The mirror of the left case: passing the upper limit drags the min end along,
				// maxCut behind the new position.
				if (clampEnabled) {
					setNormalizedMinValue(Math.min(1d, Math.max(0d, tmpPos)) - maxCut);
				} else {
					tmpPos = upperLimit;
				}
			}
			return Math.min(1d, Math.max(0d, tmpPos));
		}
	}

	public final void trackTouchEvent(MotionEvent event) {
		final float x;
		try {
			x = event.getX();
			Log.d(LOG_TAG, "trackTouchEvent: " + event.getAction() + " x: " + x);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// A pressedThumb of 1 moves the min end through index 0, and a pressedThumb of 2 moves the
		// max end through index 1.
		if (FlagUtils.hasFlag(1, pressedThumb)) {
			setNormalizedMinValue(getNormalizedFromTouch(0, x));
		} else if (FlagUtils.hasFlag(2, pressedThumb)) {
			setNormalizedMaxValue(getNormalizedFromTouch(1, x));
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The defaults of 300 by 120 apply only when the parent leaves a dimension UNSPECIFIED.
		int width = 300;
		if (View.MeasureSpec.UNSPECIFIED != View.MeasureSpec.getMode(widthMeasureSpec)) {
			width = View.MeasureSpec.getSize(widthMeasureSpec);
		}

		int height = 120;
		if (View.MeasureSpec.UNSPECIFIED != View.MeasureSpec.getMode(heightMeasureSpec)) {
			height = View.MeasureSpec.getSize(heightMeasureSpec);
		}

		setMeasuredDimension(width, height);
	}

	@Override
	public final void onRestoreInstanceState(Parcelable parcel) {
		// Expects the Bundle made by onSaveInstanceState. The restored fractions are written
		// directly, with no clamping and no invalidate.
		Bundle bundle = (Bundle) parcel;
		super.onRestoreInstanceState(bundle.getParcelable("SUPER"));

		normalizedMinValue = bundle.getDouble("MIN");
		normalizedMaxValue = bundle.getDouble("MAX");
	}

	@Override
	public final Parcelable onSaveInstanceState() {
		Bundle bundle = new Bundle();
		// The parent's state is nested under "SUPER" so it can be handed back on restore.
		bundle.putParcelable("SUPER", super.onSaveInstanceState());
		bundle.putDouble("MIN", normalizedMinValue);
		bundle.putDouble("MAX", normalizedMaxValue);
		return bundle;
	}
}
