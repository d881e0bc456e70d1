// Stand-in for Facebook's login button: sign-in can't be had here, so a tap answers onCancel,
// or onSuccess when a current access token is set (which only a test's own call does).
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

public class LoginButton extends Button {
	private FacebookCallback<LoginResult> callback;

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AccessToken.getCurrentAccessToken() != null) {
					callback.onSuccess(new LoginResult());
				} else {
					callback.onCancel();
				}
			}
		});
	}

	public void setReadPermissions(String... permissions) {
		// no one is asked for permissions here
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callback = callback;
	}
}
