/*
 * Builds a settings screen from values held in KvStore. It shows the stored update time, paints
 * the Wi-Fi-only and analytics switches from their saved flags, and attaches a click listener to
 * each row. Each listener is built with this activity and a number, and the same listener class is
 * reused with different numbers for different rows. The activity keeps its flags and two dialog
 * references in public fields. showUpdateDialog refits an update dialog already held in
 * updateDialog, and onDestroy dismisses whichever dialogs are still held.
 */
package com.minerex.frame.activity.more;

import android.view.View;

import com.minerex.frame.R;
import com.minerex.frame.databinding.ActivityGeneralSettingsBinding;

import app.base.BaseActivity;
import app.dialog.AboutDialog;
import app.dialog.UpdateDialog;
import common.Logger;
import app.settings.listener.AnalyticsClickListener;
import app.settings.listener.PermissionSettingsClickListener;
import app.settings.listener.UpdateDialogClickListener;
import app.settings.listener.WifiAboutClickListener;
import app.util.KvStore;

public final class GeneralSettingsActivity extends BaseActivity<ActivityGeneralSettingsBinding> {
	public boolean wifiOnlyEnabled;
	public boolean analyticsEnabled;
	public UpdateDialog updateDialog;
	public AboutDialog aboutDialog;

	@Override
	public final void initViews() {
		Logger.log(tag, "initView");
		// A missing key yields an empty string, so the label then shows only the leading space.
		String infoVersion = KvStore.getInstance().getString("update_version_time", "");
		getBinding().tvUpdateTime.setText(" " + infoVersion);

		// The back button and the check-update row share one listener class, told apart by the
		// second argument (0 and 1).
		getBinding().ivBack.setOnClickListener(new UpdateDialogClickListener(this, 0));
		getBinding().llNetworkSwitch.setOnClickListener(new WifiAboutClickListener(this, 0));
		getBinding().llAnalyticsSwitch.setOnClickListener(new AnalyticsClickListener(this, 0));
		getBinding().llNotifications.setOnClickListener(new PermissionSettingsClickListener(this, 0));
		getBinding().rvCheckUpdate.setOnClickListener(new UpdateDialogClickListener(this, 1));
		getBinding().rvInfo.setOnClickListener(new WifiAboutClickListener(this, 1));
		getBinding().rvPrivacy.setOnClickListener(new AnalyticsClickListener(this, 1));

		// Wi-Fi-only defaults to off when nothing has been saved, and the flag is kept in a field.
		wifiOnlyEnabled = KvStore.getInstance().getBoolean("wifi_only_status", false);
		if (wifiOnlyEnabled) {
			getBinding().llNetworkSwitch.setBackgroundResource(R.drawable.icon_switch_on_selector);
			getBinding().tvWifiDownload.setText(R.string.wifi_download_on);
		} else {
			getBinding().llNetworkSwitch.setBackgroundResource(R.drawable.icon_switch_off_selector);
			getBinding().tvWifiDownload.setText(R.string.wifi_download_off);
		}

		// Analytics defaults to on, unlike the Wi-Fi flag, so a fresh install shows this switch
		// enabled.
		analyticsEnabled = KvStore.getInstance().getBoolean("analytics_status", true);
		if (analyticsEnabled) {
			getBinding().llAnalyticsSwitch.setBackgroundResource(R.drawable.icon_switch_on_selector);
			getBinding().tvAnalyticsText.setText(R.string.analytics_text_on);
		} else {
			getBinding().llAnalyticsSwitch.setBackgroundResource(R.drawable.icon_switch_off_selector);
			getBinding().tvAnalyticsText.setText(R.string.analytics_text_off);
		}
	}

	/**
	 * Does nothing unless updateDialog is already set. Otherwise it swaps in the new-version title
	 * and text, shows the progress view, calls setActionsVisible(false, true), and points the
	 * action button at UpdateDialogClickListener with selector 2.
	 */
	public static final void showUpdateDialog(GeneralSettingsActivity activity) {
		if (activity.updateDialog != null) {
			activity.updateDialog.titleView.setText(activity.getResources().getString(R.string.update_new_version_title));
			if (activity.updateDialog != null) {
				activity.updateDialog.messageView.setText(activity.getResources().getString(R.string.update_new_version_content));
			}
			if (activity.updateDialog != null) {
				activity.updateDialog.progressView.setVisibility(View.VISIBLE);
			}
			if (activity.updateDialog != null) {
				activity.updateDialog.setActionsVisible(false, true);
			}
			if (activity.updateDialog != null) {
				activity.updateDialog.actionButton.setOnClickListener(new UpdateDialogClickListener(activity, 2));
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (updateDialog != null) {
			if (updateDialog != null) {
				updateDialog.dismiss();
			}
		}
		if (aboutDialog != null) {
			if (aboutDialog != null) {
				aboutDialog.dismiss();
			}
		}
	}
}
