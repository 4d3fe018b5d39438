package com.lib.with.vtil;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mcu.game.wifi.home.free.R;

/**
 * Stand-in for the maker's library com.lib (not served by any registry): ViewBinder wraps a view
 * found by id under a parent as a BoundView. A bound group's optional parts are its descendants
 * with the fixed ids R.id.text (title), label, subText, icon, subIcon, edit and button; a bound
 * TextView is its own text part and a bound ImageView its own icon part. The bind* names differ
 * only in the kind of group the caller wraps.
 */
public class ViewBinder
{
	public static BoundView bind(Context context, View parent, int groupId)
	{
		View view = parent.findViewById(groupId);
		if (view == null)
		{
			throw new IllegalArgumentException("No view " + context.getResources().getResourceName(groupId) + " in " + parent);
		}
		return new BoundView(context, view);
	} //bind()

	public static BoundView find(Context context, View parent, int groupId)
	{
		return bind(context, parent, groupId);
	}

	public static BoundView bindGroup(Context context, View parent, int groupId)
	{
		return bind(context, parent, groupId);
	}

	public static BoundView bindView(Context context, View parent, int groupId)
	{
		return bind(context, parent, groupId);
	}

	public static BoundView bindLayout(Context context, View parent, int groupId)
	{
		return bind(context, parent, groupId);
	}

	public static BoundView bindMain(Context context, View parent, int groupId)
	{
		return bind(context, parent, groupId);
	}

	public static BoundView bindRoot(Context context, View parent, int groupId)
	{
		return bind(context, parent, groupId);
	}

	public static BoundView bindFrame(Context context, View parent, int groupId)
	{
		return bind(context, parent, groupId);
	}

	public static BoundView bindBackground(Context context, View parent, int groupId)
	{
		return bind(context, parent, groupId);
	}

	public static BoundView bindChart(Context context, View parent, int groupId)
	{
		return bind(context, parent, groupId);
	}

	/**
	 * The child textId is the text part.
	 */
	public static BoundView bindText(Context context, View parent, int groupId, int textId)
	{
		BoundView bound = bind(context, parent, groupId);
		bound.text = (TextView) bound.view.findViewById(textId);
		return bound;
	} //bindText()

	/**
	 * The child buttonId is the button part; a TextView button also serves as the text part when
	 * the group has no other.
	 */
	public static BoundView bindButton(Context context, View parent, int groupId, int buttonId)
	{
		BoundView bound = bind(context, parent, groupId);
		bound.button = bound.view.findViewById(buttonId);
		if (bound.text == null && bound.button instanceof TextView)
		{
			bound.text = (TextView) bound.button;
		}
		return bound;
	} //bindButton()

	/**
	 * The child imageId is the icon part.
	 */
	public static BoundView bindIcon(Context context, View parent, int groupId, int imageId)
	{
		BoundView bound = bind(context, parent, groupId);
		bound.icon = (ImageView) bound.view.findViewById(imageId);
		return bound;
	} //bindIcon()

	/**
	 * Whole implementation; every fluent setter returns the BoundView. Setters of an absent part
	 * do nothing, getters of an absent part return null.
	 */
	public static class Holder
	{
		final Context context;
		final View view;
		TextView text, label, subText;
		ImageView icon, subIcon;
		EditText edit;
		View button;
		private boolean enabled = true;

		Holder(Context context, View view)
		{
			this.context = context;
			this.view = view;
			text = view instanceof TextView ? (TextView) view : (TextView) view.findViewById(R.id.text);
			label = (TextView) view.findViewById(R.id.label);
			subText = (TextView) view.findViewById(R.id.subText);
			icon = view instanceof ImageView ? (ImageView) view : (ImageView) view.findViewById(R.id.icon);
			subIcon = (ImageView) view.findViewById(R.id.subIcon);
			edit = view instanceof EditText ? (EditText) view : (EditText) view.findViewById(R.id.edit);
			button = view.findViewById(R.id.button);
		}

		private BoundView self()
		{
			return (BoundView) this;
		}

		public View getView()
		{
			return view;
		}

		// ---- listeners: on the group, and on a button part so that it does not swallow the tap
		public BoundView setOnClick(final BoundView.ClickListener listener)
		{
			View.OnClickListener click = new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					listener.onClick();
				}
			};
			view.setOnClickListener(click);
			if (button != null)
			{
				button.setOnClickListener(click);
			}
			return self();
		} //setOnClick()

		public BoundView onClick(BoundView.ClickListener listener)
		{
			return setOnClick(listener);
		}

		public BoundView setClickListener(BoundView.ClickListener listener)
		{
			return setOnClick(listener);
		}

		public BoundView setOnLongClick(final BoundView.LongClickListener listener)
		{
			View.OnLongClickListener click = new View.OnLongClickListener()
			{
				@Override
				public boolean onLongClick(View v)
				{
					return listener.onLongClick();
				}
			};
			view.setOnLongClickListener(click);
			if (button != null)
			{
				button.setOnLongClickListener(click);
			}
			return self();
		} //setOnLongClick()

		public BoundView onLongClick(BoundView.LongClickListener listener)
		{
			return setOnLongClick(listener);
		}

		// ---- text
		public BoundView setText(String value)
		{
			if (text != null)
			{
				text.setText(value);
				revealIfInvisible(text);
			}
			return self();
		} //setText()

		/** A part hidden with INVISIBLE until its content is set shows once it is set; GONE stays. */
		private static void revealIfInvisible(View part)
		{
			if (part.getVisibility() == View.INVISIBLE) part.setVisibility(View.VISIBLE);
		}

		/**
		 * Shows the number itself, not a string resource.
		 */
		public BoundView setText(long number)
		{
			return setText(String.valueOf(number));
		}

		public BoundView setLabel(String value)
		{
			if (label != null)
			{
				label.setText(value);
			}
			return self();
		} //setLabel()

		public BoundView setLabel(long number)
		{
			return setLabel(String.valueOf(number));
		}

		public BoundView setSubText(String value)
		{
			if (subText != null)
			{
				subText.setText(value);
				revealIfInvisible(subText);
			}
			return self();
		} //setSubText()

		public BoundView setGoldCount(int gold)
		{
			return setText(gold);
		}

		/**
		 * Colour, size, lines, gravity and typeface of the title apply to the text and the label.
		 */
		public BoundView setTextColor(int color)
		{
			for (TextView t : new TextView[] { text, label })
			{
				if (t != null)
				{
					t.setTextColor(color);
				}
			}
			return self();
		} //setTextColor()

		/**
		 * Size in sp.
		 */
		public BoundView setTextSize(float sp)
		{
			for (TextView t : new TextView[] { text, label })
			{
				if (t != null)
				{
					t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
				}
			}
			return self();
		} //setTextSize()

		public BoundView setSubTextSize(float sp)
		{
			if (subText != null)
			{
				subText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
			}
			return self();
		} //setSubTextSize()

		/**
		 * The hint is drawn in the EditText's text size.
		 */
		public BoundView setHintTextSize(float sp)
		{
			if (edit != null)
			{
				edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
			}
			return self();
		} //setHintTextSize()

		public BoundView setHintColor(int color)
		{
			if (edit != null)
			{
				edit.setHintTextColor(color);
			}
			return self();
		} //setHintColor()

		public BoundView setMaxLines(int lines)
		{
			for (TextView t : new TextView[] { text, label })
			{
				if (t != null)
				{
					t.setMaxLines(lines);
				}
			}
			return self();
		} //setMaxLines()

		public BoundView setSubMaxLines(int lines)
		{
			if (subText != null)
			{
				subText.setMaxLines(lines);
			}
			return self();
		} //setSubMaxLines()

		public BoundView setTextGravity(int gravity)
		{
			for (TextView t : new TextView[] { text, label })
			{
				if (t != null)
				{
					t.setGravity(gravity);
				}
			}
			return self();
		} //setTextGravity()

		public BoundView setSubTextGravity(int gravity)
		{
			if (subText != null)
			{
				subText.setGravity(gravity);
			}
			return self();
		} //setSubTextGravity()

		public BoundView setTitleTypeface(Typeface typeface)
		{
			for (TextView t : new TextView[] { text, label })
			{
				if (t != null)
				{
					t.setTypeface(typeface);
				}
			}
			return self();
		} //setTitleTypeface()

		public BoundView setSubTypeface(Typeface typeface)
		{
			if (subText != null)
			{
				subText.setTypeface(typeface);
			}
			return self();
		} //setSubTypeface()

		/**
		 * Style presets: the value is a Typeface style (NORMAL, BOLD, ITALIC, BOLD_ITALIC bits).
		 */
		public BoundView setTextStyle(int style)
		{
			if (text != null)
			{
				text.setTypeface(text.getTypeface(), style);
			}
			return self();
		} //setTextStyle()

		public BoundView setLabelStyle(int style)
		{
			if (label != null)
			{
				label.setTypeface(label.getTypeface(), style);
			}
			return self();
		} //setLabelStyle()

		public BoundView setStyle(int style)
		{
			return setTextStyle(style).setLabelStyle(style);
		}

		public BoundView setFontType(int style)
		{
			return setStyle(style);
		}

		// ---- images and backgrounds (drawable resource ids)
		public BoundView setImage(int drawableRes)
		{
			if (icon != null)
			{
				icon.setImageResource(drawableRes);
			}
			return self();
		} //setImage()

		public BoundView setImageRes(int drawableRes)
		{
			return setImage(drawableRes);
		}

		public BoundView setIcon(int drawableRes)
		{
			return setImage(drawableRes);
		}

		public BoundView setSubImage(int drawableRes)
		{
			if (subIcon != null)
			{
				subIcon.setImageResource(drawableRes);
			}
			return self();
		} //setSubImage()

		public BoundView setBackground(int drawableRes)
		{
			view.setBackgroundResource(drawableRes);
			return self();
		}

		/**
		 * State list: pressed shows the second drawable.
		 */
		public BoundView setBackgrounds(int normalRes, int pressedRes)
		{
			StateListDrawable states = new StateListDrawable();
			states.addState(new int[] { android.R.attr.state_pressed }, context.getDrawable(pressedRes));
			states.addState(new int[0], context.getDrawable(normalRes));
			view.setBackground(states);
			return self();
		} //setBackgrounds()

		public BoundView setBackgroundColor(int color)
		{
			view.setBackgroundColor(color);
			return self();
		}

		/**
		 * A bar filled with barColor and outlined in color, strokePx wide.
		 */
		public BoundView setChart(int color, int barColor, int strokePx)
		{
			GradientDrawable bar = new GradientDrawable();
			bar.setColor(barColor);
			bar.setStroke(strokePx, color);
			view.setBackground(bar);
			return self();
		} //setChart()

		// ---- visibility, state and size
		public BoundView setVisibility(int visibility)
		{
			view.setVisibility(visibility);
			return self();
		}

		public BoundView show()
		{
			return setVisibility(View.VISIBLE);
		}

		public BoundView setVisible()
		{
			return show();
		}

		public BoundView hide()
		{
			return setVisibility(View.GONE);
		}

		public BoundView setTitleVisibility(int visibility)
		{
			if (text != null)
			{
				text.setVisibility(visibility);
			}
			return self();
		} //setTitleVisibility()

		public BoundView setSubVisibility(int visibility)
		{
			if (subText != null)
			{
				subText.setVisibility(visibility);
			}
			return self();
		} //setSubVisibility()

		/** A stored state that callers read back; the view stays tappable, as a "+" badge must. */
		public BoundView setEnabled(boolean enabled)
		{
			this.enabled = enabled;
			return self();
		}

		public boolean isEnabled()
		{
			return enabled;
		}

		public BoundView setHeight(int px)
		{
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.height = px;
			view.setLayoutParams(params);
			return self();
		} //setHeight()

		/**
		 * Padding on all sides, in dp.
		 */
		public BoundView setPadding(int dp)
		{
			int px = ScreenUtil.get(context).dpToPx(dp);
			view.setPadding(px, px, px, px);
			return self();
		} //setPadding()

		public BoundView setPaddingRes(int dimenRes)
		{
			int px = context.getResources().getDimensionPixelSize(dimenRes);
			view.setPadding(px, px, px, px);
			return self();
		} //setPaddingRes()

		/**
		 * Raises the view by tier * 2 dp.
		 */
		public BoundView setTier(int tier)
		{
			view.setElevation(tier * 2 * context.getResources().getDisplayMetrics().density);
			return self();
		} //setTier()

		// ---- style presets and effects
		public BoundView asButton()
		{
			view.setClickable(true);
			return self();
		}

		public BoundView applyButtonStyle()
		{
			return asButton();
		}

		public BoundView applyCloseStyle()
		{
			return asButton();
		}

		public BoundView asCloseButton()
		{
			return asButton();
		}

		public BoundView asIcon()
		{
			return asButton();
		}

		public BoundView asHome()
		{
			return asButton();
		}

		public BoundView asTextButton()
		{
			return asButton();
		}

		/**
		 * Not clickable until a click listener is set.
		 */
		public BoundView asLabel()
		{
			view.setClickable(false);
			return self();
		}

		public BoundView asGroup()
		{
			return asLabel();
		}

		/**
		 * Dims the view while it is pressed; the touch still reaches the click handling.
		 */
		public BoundView withPressEffect()
		{
			view.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					int action = event.getActionMasked();
					if (action == MotionEvent.ACTION_DOWN)
					{
						v.setAlpha(0.6f);
					}
					else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
					{
						v.setAlpha(1f);
					}
					return false;
				}
			});
			return self();
		} //withPressEffect()

		public BoundView withClickEffect()
		{
			return withPressEffect();
		}

		/**
		 * A short pulse: grows by a fifth and back.
		 */
		public BoundView playEffect()
		{
			view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction(new Runnable()
			{
				@Override
				public void run()
				{
					view.animate().scaleX(1f).scaleY(1f).setDuration(150);
				}
			});
			return self();
		} //playEffect()

		// ---- parts (null when absent)
		public TextView getTitleView()
		{
			return text;
		}

		public TextView getTextView()
		{
			return text;
		}

		public TextView getSubView()
		{
			return subText;
		}

		public TextView getSubTextView()
		{
			return subText;
		}

		public ImageView getIconView()
		{
			return icon;
		}

		public ImageView getImageView()
		{
			return icon;
		}

		public EditText getEditText()
		{
			return edit;
		}

		public View getButton()
		{
			return button;
		}
	} //Holder

	public static class BoundView extends Holder
	{
		public interface ClickListener
		{
			void onClick();
		}

		/**
		 * Returns true when the long click is consumed.
		 */
		public interface LongClickListener
		{
			boolean onLongClick();
		}

		BoundView(Context context, View view)
		{
			super(context, view);
		}
	} //BoundView
}
