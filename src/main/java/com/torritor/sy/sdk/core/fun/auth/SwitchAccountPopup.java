/*
 * Dialog fragment asking the user to confirm an account switch, shown over a transparent window
 * background. The continue button just dismisses it, while the switch button runs the listener and
 * then dismisses it. LoginAuthImpl sets the listener before showing the dialog.
 */
package com.torritor.sy.sdk.core.fun.auth;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torritor.sy.sdk.core.R;

public class SwitchAccountPopup extends DialogFragment {
	/**
	 * Defaults to a no-op so the switch button works even when no listener was set.
	 */
	private View.OnClickListener switchBtnClickListener = v -> {
	};

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.sy_popup_switch, null);
		AlertDialog dialog =
				new AlertDialog.Builder(getActivity()).setView(view).create();
		view.findViewById(R.id.sy_start_switch_btn_continue).setOnClickListener(view1 -> dismiss());
		view.findViewById(R.id.sy_start_switch_btn_switch).setOnClickListener(view1 -> {
			// The listener runs before dismiss, so its logout work starts while the dialog is
			// still attached.
			switchBtnClickListener.onClick(view1);
			dismiss();
		});

		//透明背景
		dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		return dialog;
	}

	public SwitchAccountPopup setSwitchBtnClickListener(View.OnClickListener switchBtnClickListener) {
		this.switchBtnClickListener = switchBtnClickListener;
		return this;
	}
}
