/*
 * Plays a looping bundled MP3 so the user can test the loudspeaker, the earpiece or headphones,
 * with seekbars for volume and left/right balance. The player is built in onResume and released in
 * onPause. initMediaPlayer rebuilds it whenever the route changes, through the toggle button or a
 * headset-plug broadcast. The route comes from two flags, mOutputToEarpiece and
 * mHeadphonesConnected; plugged-in headphones override the earpiece choice. The volume keys change
 * the stream volume directly and move the seekbar, and mKeyPressed stops the seekbar listener from
 * setting the volume a second time.
 */
package com.samsung.cares.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.samsung.cares.common.BaseActivity;
import com.samsung.cares.common.TextStyleFactory;

/**
 * Screen to test the sound of the device.
 */
public class SoundTest extends BaseActivity {

	private MediaPlayer mAudio = null;
	private ImageButton mPlayPause;
	private AudioManager mAudioManager = null;
	private boolean mKeyPressed = false;
	private SeekBar mSeekbarVolume;
	private SeekBar mSeekbarBalance;
	private boolean mOutputToEarpiece = false;
	private boolean mHeadphonesConnected = false;
	private ImageButton mSwitchOutput;

	/**
	 * Target seekbar position for a volume key press, seeded with the current music volume.
	 */
	private int progressValue;  

	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.sound_test);

		int nMax = 0;
		int nCurrentVolume = 0;

		mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		if (mAudioManager != null) {
			nMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			nCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		}

		mSeekbarVolume = (SeekBar)findViewById(R.id.seekbarVolume);
		// The listener is attached before max and progress are set, but it returns early while
		// mAudio is null, so these first values are not written back to the AudioManager.
		mSeekbarVolume.setOnSeekBarChangeListener(mListenerSeekBar);
		mSeekbarVolume.setMax(nMax);
		mSeekbarVolume.setProgress(nCurrentVolume);

		mSeekbarBalance = (SeekBar)findViewById(R.id.seekbarBalance);
		mSeekbarBalance.setOnSeekBarChangeListener(mListenerSeekBar);
		// Balance has three steps (0 left, 1 centre, 2 right) and starts centred.
		mSeekbarBalance.setMax(2);
		mSeekbarBalance.setProgress(1);

		progressValue = nCurrentVolume;

		mPlayPause = (ImageButton)findViewById(R.id.play_pause);
		mSwitchOutput = (ImageButton)findViewById(R.id.toggleSound);

		mPlayPause.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) { 
				// onResume normally creates the player; this covers a click while mAudio is still
				// null.
				if (mAudio == null) {
					initMediaPlayer();
				}

				// 0 means playback started (or there was no player) and 1 means it paused, so the
				// icon shows the next action.
				if (playPauseAudio() == 0) {
					mPlayPause.setImageResource(R.drawable.sound_pause); 
				} else {
					mPlayPause.setImageResource(R.drawable.sound_play);
				}
			}
		});

		mSwitchOutput.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// While headphones are plugged in, the toggle is ignored. applyOutputRoute still
				// rebuilds the player, which stops playback.
				if (!mHeadphonesConnected) {
					mOutputToEarpiece = !mOutputToEarpiece;
				}
				applyOutputRoute();
			}
		});

		TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE", (TextView)findViewById(R.id.topBannerTitle));
		TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", (TextView)findViewById(R.id.soundTestInstructions));
	}	

	/**
	 * Returns false only when there is no AudioManager. Exceptions from loading or preparing are
	 * printed and true is still returned.
	 */
	private boolean initMediaPlayer() {
		try {
			if (mAudioManager == null) {
				return false;
			}

			if (mAudio == null) {
				mAudio = new MediaPlayer();
			}

			// Returns a reused player to the idle state, so setDataSource can be called again
			// after a route change.
			mAudio.reset(); 

			AssetFileDescriptor afd = getAssets().openFd("sounds/OverTheHorizon.mp3");
			mAudio.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();

			// In-call mode, the voice-call stream and the speakerphone switched off send the sound
			// to the earpiece; otherwise the music stream goes to the speaker.
			if (mOutputToEarpiece && !mHeadphonesConnected) {
				mAudioManager.setSpeakerphoneOn(false);
				mAudioManager.setMode(AudioManager.MODE_IN_CALL);
				mAudio.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
				// Makes volume keys that reach the system adjust the same stream the player uses.
				setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
			} else {
				mAudioManager.setSpeakerphoneOn(true);
				mAudioManager.setMode(AudioManager.MODE_NORMAL);
				mAudio.setAudioStreamType(AudioManager.STREAM_MUSIC);
				setVolumeControlStream(AudioManager.STREAM_MUSIC);
			}

			mAudio.setLooping(true);

			mAudio.prepare();

			// A freshly prepared player is stopped, so the icon goes back to play.
			mPlayPause.setImageResource(R.drawable.sound_play);  
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	private int playPauseAudio() {
		int result = 0;

		if ( mAudio != null) {
			if (mAudio.isPlaying() == false) {
				mAudio.start();
			} else {
				mAudio.pause();
				result = 1;
			}
		}

		return result;
	}

	protected void onResume() {
		super.onResume();

		initMediaPlayer();

		// The headset-plug broadcast is sticky, so on registering, the receiver gets the current
		// state and rebuilds the route.
		registerReceiver(mHeadphonesConnectedReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
	}

	public void onPause() {
		super.onPause();

		if (mAudio != null) {
			// Releasing and nulling lets the next onResume or click build a fresh player.
			mAudio.release();
			mAudio = null;
		}

		// The earpiece route put the whole device in call mode; onResume sets the route again.
		if (mAudioManager != null) {
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
		}

		unregisterReceiver(mHeadphonesConnectedReceiver);
	}

	/**
	 * A key press moves progress by one, so progress 7 becomes 8 on volume up; setProgress keeps
	 * the value within 0..max. Back finishes the activity and still returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The stream of the route that initMediaPlayer chose
		int stream = (mOutputToEarpiece && !mHeadphonesConnected) ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC;
		if (mAudioManager != null) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				progressValue = mSeekbarVolume.getProgress() + 1;
				// adjustStreamVolume already changes the volume of the stream that plays, so this
				// flag makes the progress callback skip setStreamVolume. It is cleared once
				// setProgress returns, also when the progress did not change.
				mKeyPressed = true;
				mAudioManager.adjustStreamVolume(stream, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				mSeekbarVolume.setProgress(progressValue);
				mKeyPressed = false;
				return true;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				progressValue = mSeekbarVolume.getProgress() - 1; 
				mKeyPressed = true; 
				mAudioManager.adjustStreamVolume(stream, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				mSeekbarVolume.setProgress(progressValue);
				mKeyPressed = false;
				return true;
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			default:
				break; 
			}
		}

		return false;
	}

	private final SeekBar.OnSeekBarChangeListener mListenerSeekBar = new SeekBar.OnSeekBarChangeListener() {
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (mAudioManager == null || mAudio == null) {
				return;
			}

			switch (seekBar.getId()) {
			case R.id.seekbarVolume:
				if (mKeyPressed == false) {
					// This branch checks mOutputToEarpiece alone, while initMediaPlayer also
					// checks mHeadphonesConnected.
					if (mOutputToEarpiece)
					{
						mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
						mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 
								progress, 0); 
					}
					else
					{
						mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
						mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0); 
					}
				} else {
					mKeyPressed = false;
				}
				break; 
			case R.id.seekbarBalance:
			{
				// Progress 0 gives left 1.0 and right 0; 1 gives 0.5 on each side; 2 gives left 0
				// and right 1.0.
				float fLeftVolume = (2 - progress) / 2f;
				float fRightVolume = progress / 2f;
				mAudio.setVolume(fLeftVolume, fRightVolume);
			}
			break;
			}
		}
	};

	private BroadcastReceiver mHeadphonesConnectedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action != null && action.equals(Intent.ACTION_HEADSET_PLUG)) {
				// A nonzero "state" extra means a headset is plugged in.
				if (intent.getIntExtra("state", 0) != 0) {
					mHeadphonesConnected = true;
				} else {
					mHeadphonesConnected = false;
				}

				applyOutputRoute();
			}
		}
	};

	/**
	 * The icon shows headphones first, then the earpiece, then the speaker. The player is then
	 * rebuilt, so the new route takes effect and playback is left stopped.
	 */
	private void applyOutputRoute() {
		if (mHeadphonesConnected) {
			mSwitchOutput.setImageResource(R.drawable.headphone_icon); 
		} else {
			if (mOutputToEarpiece) {
				mSwitchOutput.setImageResource(R.drawable.earpiece_icon); 
			} else {
				mSwitchOutput.setImageResource(R.drawable.speaker_icon); 	
			}
		}
		mSwitchOutput.refreshDrawableState();

		initMediaPlayer();
	}
}
