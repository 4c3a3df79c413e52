/*
 * Shows a full-screen about panel whose text uses a custom font loaded from the app assets.
 * Tapping the panel background or the home button plays the button sound effect and hides the
 * panel. show and hide run fragment transactions with slide animations and keep the isActive flag
 * in step, so callers can ask whether the panel is up. setSound must be called before the first
 * tap, since the shared click listener uses the sound field directly.
 */
package com.telrelor.memorygame.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelor.tools.SoundEffect;
import com.zalriria.android.fun4kids.abcphonicslite.App;
import com.zalriria.android.fun4kids.abcphonicslite.R;

public class AboutFragment extends Fragment {
	private boolean isActive = false;
	private ImageButton home;
	private RelativeLayout root;
	private FragmentTransaction ft;
	private SoundEffect sound;
	private Handler handler;
	private Runnable homeRunnable;
	private TextView text;

	public void setSound(SoundEffect sound) {
		this.sound = sound;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about, container, false);

		Typeface tf = Typeface.createFromAsset(view.getContext().getAssets(),
				"font/Public Gothic Vintage.ttf");

		home = (ImageButton) view.findViewById(R.id.home);
		root = (RelativeLayout) view.findViewById(com.telrelor.games.R.id.root);
		text = (TextView) view.findViewById(R.id.textView1);

		text.setTypeface(tf);
		// Adds 1.2 pixels of extra spacing and doubles the line height, per
		// TextView.setLineSpacing(add, mult).
		text.setLineSpacing(1.2f, 2);

		handler = new Handler();

		// One listener serves both the background and the home button, so either tap plays the
		// sound and then hides the panel.
		OnClickListener hideListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				sound.playSound(App.BUTTON_EFFECT);
				hide();
			}
		};

		root.setOnClickListener(hideListener);
		home.setOnClickListener(hideListener);

		return view;
	}

	public void setHomeRunnable(Runnable homeRunnable) {
		this.homeRunnable = homeRunnable;
	}

	public void show() {
		// The flag changes before the commit, and a commit is applied asynchronously, so isActive
		// reports the requested state even while the animation is still running.
		isActive = true;
		ft = getFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_bottom_to_enter,
				R.anim.fragment_slide_top_to_bottom);
		ft.show(this);
		ft.commit();
	}

	public void hide() {
		isActive = false;
		ft = getFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit);
		ft.hide(this);
		ft.commit();
	}

	public boolean isActive() {
		return isActive;
	}
}
