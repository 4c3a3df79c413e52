/*
 * Runs a settings panel with on/off buttons and sliders for sound effects and background music,
 * and keeps both volumes in static fields shared across the app. onCreateView reads the saved
 * preferences and sets the controls to match them. It then wires listeners: toggles and slider
 * moves push a volume to SoundEffect or App.music, and effect changes are written back to
 * SharedPreferences. Slider positions map to volume on a logarithmic curve. setAbout must be
 * called before the info button is tapped, and show refreshes the music controls from App.music
 * each time the panel appears.
 */
package com.telrelor.memorygame.fragments;

import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.telrelor.tools.SoundEffect;
import com.zalriria.android.fun4kids.abcphonicslite.App;
import com.zalriria.android.fun4kids.abcphonicslite.R;

public class SettingsFragment extends Fragment {
	// ////////////////////////////////////////////////////////////////////////
	//Private members.
	// ////////////////////////////////////////////////////////////////////////
	private final static int MAX_VOLUME = 100; // Maximum volume percentage.
	private ImageButton fxButton;
	private ImageButton musicButton;
	private ImageButton infoButton;
	private SeekBar musicBar;
	private SeekBar fxBar;
	/**
	 * Drawable ids for the on and off button images, filled in by the constructor and swapped on
	 * each toggle.
	 */
	private int fxOn;
	private int fxOff;
	private int musicOn;
	private int musicOff;
	private AboutFragment about;
	/**
	 * These flags decide what the next button tap does and stay in step with the button image and
	 * the slider visibility.
	 */
	private boolean isFxActive;
	private boolean isMusicActive;
	private Runnable infoRunnable;
	private Runnable rootRunnable;
	private RelativeLayout root;
	private Handler handler;
	private TextView musicLabel;
	private TextView fxLabel;
	private Typeface tf;
	private Context context;
	private FragmentTransaction ft;
	
	// ////////////////////////////////////////////////////////////////////////
	//Public members.
	// ////////////////////////////////////////////////////////////////////////
	public static float fxVolume; // Holds the volume for FX.
	public static float musicVolume; // Holds the volume for music.
	
	// ////////////////////////////////////////////////////////////////////////
	//Constructor.
	// ////////////////////////////////////////////////////////////////////////
	public SettingsFragment(){
		// Both sounds start out on; initSoundSettings may switch them off after reading the saved
		// state.
		this.fxOn = R.drawable.menu_fxon_button_animation;
		this.fxOff = R.drawable.menu_fxoff_button_animation;
		this.musicOn = R.drawable.menu_musicon_button_animation;
		this.musicOff = R.drawable.menu_musicoff_button_animation;
		this.isFxActive = true;
		this.isMusicActive = true;
	}
	
	// ////////////////////////////////////////////////////////////////////////
	//Public methods.
	// ////////////////////////////////////////////////////////////////////////
	
	/**
	 * @param about Sets the reference to about fragment.
	 */
	public void setAbout(AboutFragment about){
		this.about = about;
	}
	
	// ////////////////////////////////////////////////////////////////////////
	//Fragment methods.
	// ////////////////////////////////////////////////////////////////////////
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container,
				false);

		//Get main context.
		this.context = view.getContext();
		
		//Initializing GUI controls.
		fxBar = (SeekBar) view.findViewById(R.id.fxBar);
		musicBar = (SeekBar) view.findViewById(R.id.musicBar);
		root = (RelativeLayout) view.findViewById(com.telrelor.games.R.id.root);
		tf = Typeface.createFromAsset(view.getContext().getAssets(),
				"font/Public Gothic Vintage.ttf");
		fxButton = (ImageButton) view.findViewById(R.id.fxButton);
		musicButton = (ImageButton) view.findViewById(R.id.musicButton);
		infoButton = (ImageButton) view.findViewById(R.id.infoButton);

		//Setting buttons default states.
		musicButton.setImageResource(musicOn);
		// These are only defaults; initSoundSettings, called just below, may switch either button
		// to its off image.
		fxButton.setImageResource(fxOn);

		handler = new Handler();

		//Read saved sound settings.
		initSoundSettings(getActivity());

		//Hides the fragment.
		OnClickListener hideListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				hide();
			}
		};
		root.setOnClickListener(hideListener);

		//Displays the about fragment.
		OnClickListener infoListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				hide();
				about.show();
			}
		};
		infoButton.setOnClickListener(infoListener);

		//Toggles the sound effects on and off.
		OnClickListener fxListener = new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (isFxActive) {
					isFxActive = false;
					fxButton.setImageResource(fxOff);
					fxBar.setVisibility(View.INVISIBLE);
					SoundEffect.setVolume(0);

					// Saving volume 0 keeps the slider position, so turning the effects back on
					// after a restart gives the volume they had.
					saveSoundSettings(context, 0, 0, fxBar.getProgress());
				} else {
					isFxActive = true;
					fxButton.setImageResource(fxOn);
					fxBar.setVisibility(View.VISIBLE);
					// The volume is 1 - ln(100 - p) / ln(100). For example, p = 0 gives 0, p = 50
					// gives about 0.15, and p = 95 gives about 0.65, so most of the loudness
					// change sits at the top of the slider.
					float volume = (float) (1 - (Math.log(MAX_VOLUME
							- fxBar.getProgress()) / Math.log(MAX_VOLUME)));
					SoundEffect.setVolume(volume);

					// Type 0 stores both the volume and the slider position under the effects
					// keys.
					saveSoundSettings(context, 0, volume,
							fxBar.getProgress());
				}
			}
		};
		fxButton.setOnClickListener(fxListener);

		//Toggles the background music on and off.
		OnClickListener musicListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isMusicActive) {
					isMusicActive = false;
					musicButton.setImageResource(musicOff);
					musicBar.setVisibility(View.INVISIBLE);

					if (App.music != null){
						App.music.setVolume(0);
						// The slider position is kept in App.music so it can be restored when the
						// music is turned back on.
						App.music.setPercantage(musicBar.getProgress());
					}
						

					// Only the music volume is saved; the percentage argument is ignored for any
					// type other than 0.
					saveSoundSettings(context, 1, 0, 0);

				} else {
					isMusicActive = true;
					musicButton.setImageResource(musicOn);
					musicBar.setVisibility(View.VISIBLE);
					float volume = (float) (1 - (Math.log(MAX_VOLUME
							- musicBar.getProgress()) / Math.log(MAX_VOLUME)));

					if (App.music != null){
						App.music.setPercantage(musicBar.getProgress());
						App.music.setVolume(volume);
					}

					saveSoundSettings(context, 1, volume, 0);
				}
			}
		};
		musicButton.setOnClickListener(musicListener);

		//Change the volume of the Sound effects.
		fxBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// This runs for programmatic setProgress calls as well as for user drags, because
				// fromUser is not checked. The setProgress call in readSoundSettings therefore
				// also saves the effects volume.
				float volume = (float) (1 - (Math.log(MAX_VOLUME - progress) / Math
						.log(MAX_VOLUME)));
				SoundEffect.setVolume(volume);

				saveSoundSettings(context, 0, volume, progress);
			}
		});

		//Change volume of the Background music.
		musicBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Unlike the effects slider, nothing is saved here; the music volume reaches the
				// preferences only through the toggle button.
				float volume = (float) (1 - (Math.log(MAX_VOLUME - progress) / Math
						.log(MAX_VOLUME)));

				if (App.music != null){
					App.music.setVolume(volume);
					App.music.setPercantage(progress);
				}
			}
		});

		return view;
	}
	// ////////////////////////////////////////////////////////////////////////
	//Public methods.
	// ////////////////////////////////////////////////////////////////////////
	
	/**
	 * Makes sure  the GUI elements are displaying respective to the sound settings.
	 */
	public void setGuiControls() {

		//Set the Music GUI.
		if (App.music != null) {
			// An exact zero volume counts as muted; any other value restores the slider from the
			// percentage App.music holds.
			if (App.music.getVolume() == 0.0f) {
				this.isMusicActive = false;
				this.musicButton.setImageResource(musicOff);
				this.musicBar.setVisibility(View.INVISIBLE);
				App.music.setVolume(0);
			} else {
				this.isMusicActive = true;
				this.musicButton.setImageResource(musicOn);
				this.musicBar.setVisibility(View.VISIBLE);
				this.musicBar.setProgress(App.music.getPercantage());
			
			}
		}
	}
	
	// ////////////////////////////////////////////////////////////////////////
	//Private methods.
	// ////////////////////////////////////////////////////////////////////////
	
	/**
	 * Reads the saved sound settings and updates the sound controls accordingly.
	 */
	private void initSoundSettings(Context con) {
		// This must run after fxBar has been looked up, because reading the settings also sets the
		// slider's progress.
		readSoundSettings(con);

		// Only an exact zero, as saved by the off toggle, turns the effects off at startup.
		if (fxVolume == 0) {
			this.isFxActive = false;
			fxButton.setImageResource(fxOff);
			fxBar.setVisibility(View.INVISIBLE);
			SoundEffect.setVolume(0);
			// Restoring the slider saved its volume, so the muted state is saved again.
			saveSoundSettings(con, 0, 0, fxBar.getProgress());
		} else {
			this.isFxActive = true;
			fxButton.setImageResource(fxOn);
			fxBar.setVisibility(View.VISIBLE);
			SoundEffect.setVolume(fxVolume);
		}

		// When App.music is null, the music controls keep the on state set in the constructor.
		if (App.music != null) {
			if (musicVolume == 0) {
				this.isMusicActive = false;
				musicButton.setImageResource(musicOff);
				musicBar.setVisibility(View.INVISIBLE);
				App.music.setVolume(0);
			} else {
				this.isMusicActive = true;
				musicButton.setImageResource(musicOn);
				musicBar.setVisibility(View.VISIBLE);
			}
		}
	}

	protected void setRootRunnable(Runnable rootRunnable) {
		this.rootRunnable = rootRunnable;
	}

	public void setInfoRunnable(Runnable infoRunnable) {
		this.infoRunnable = infoRunnable;
	}

	//Writes the sound settings to the SharedPreferences (type 0 is FX, anything else is music).
	public void saveSoundSettings(Context con, int type, float volume,
			int percentage) {
		SharedPreferences prefs = con.getSharedPreferences(
				"PRE_SCH_MEMORY_GAME", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();

		// Type 0 selects the effects keys; any other value writes only the music key.
		if (type == 0) {
			prefsEditor.putFloat("fx", volume);
			prefsEditor.putInt("fxPercentage", percentage);
		} else {
			prefsEditor.putFloat("music", volume);
		}

		// commit writes the values synchronously before returning.
		prefsEditor.commit();
	}

	//Reads the sound settings from the SharedPreferences.
	public void readSoundSettings(Context con) {
		SharedPreferences prefs = con.getSharedPreferences(
				"PRE_SCH_MEMORY_GAME", Context.MODE_PRIVATE);

		// With nothing saved, the slider defaults to 95 and the fx volume to the one it gives, so
		// sound effects start enabled.
		fxVolume = prefs.getFloat("fx", (float) (1 - Math.log(MAX_VOLUME - 95) / Math.log(MAX_VOLUME)));
		// The saved slider position defaults to 95 when nothing is stored, which matches the
		// default volume above.
		fxBar.setProgress(prefs.getInt("fxPercentage", 95));

		if (App.music != null) {
			// The value is taken from App.music's current volume, not from the preferences;
			// initSoundSettings only checks whether it is zero.
			musicVolume = (float) (App.music.getVolume() * Math.log(MAX_VOLUME));
		}
	}

	/**
	 * Display the fragment and update the menu's background music controls.
	 */
	public void show() {
		ft = getFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_bottom_to_enter,
				R.anim.fragment_slide_top_to_bottom);
		ft.show(this);

		// The controls are updated before the commit so the panel shows the current music state as
		// it slides in.
		this.setGuiControls();
		ft.commit();
	}

	/**
	 * Hides the fragment.
	 */
	public void hide() {
		// Hiding reuses the show animations and does not change the sound settings.
		ft = getFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.fragment_slide_bottom_to_enter,
				R.anim.fragment_slide_top_to_bottom);
		ft.hide(this);
		ft.commit();
	}
}
