/*
 * Underlines the contact-us text and attaches click listeners to the back button and the
 * contact-us text, each built with this activity and a number that selects its action.
 */
package com.minerex.frame.activity.more;

import android.util.Log;
import android.graphics.Paint;

import com.minerex.frame.databinding.ActivityFeedbackBinding;

import app.base.BaseActivity;
import app.frame.task.ActionClickListener;
import app.frame.task.MultiClickListener;
import common.Logger;

public final class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

	@Override
	public final void initViews() {
		Logger.println(Log.DEBUG, "initView", tag);
		getBinding().tvContactUs.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

		getBinding().ivBack.setOnClickListener(new MultiClickListener(this, 8));
		getBinding().tvContactUs.setOnClickListener(new ActionClickListener(this, 10));
	}
}
