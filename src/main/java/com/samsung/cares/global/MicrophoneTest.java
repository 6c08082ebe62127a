/*
 * Runs a microphone check screen. One button records from the mic into a single MPEG-4 file with
 * AMR-NB audio on external storage, and the other plays that file back over the speaker on the
 * music stream. mRecording, mPlaying and mVoiceRecorded are the shared state: each start or stop
 * method updates them, then calls enableButtons, which decides from them which button can be used.
 * A seek bar mirrors the music-stream volume, and the volume keys move both the stream and the
 * bar.
 */
package com.samsung.cares.global;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.samsung.cares.common.BaseActivity;
import com.samsung.cares.common.Logger;
import com.samsung.cares.common.TextStyleFactory;

import java.io.File;
import java.io.IOException;

public class MicrophoneTest extends BaseActivity {

	private MediaRecorder mRecorder = null;
	private MediaPlayer mAudio = null;

	String mFilename;
	boolean mRecording;
	boolean mPlaying;
	/**
	 * True only after a take has been stopped without error; enableButtons uses it to gate the
	 * play button.
	 */
	boolean mVoiceRecorded;
	private ImageButton mPlayPause;
	private ImageButton mRecordStop;
	/**
	 * Set by onKeyDown around its own setProgress call so that the seek bar listener does not
	 * write the volume a second time.
	 */
	boolean mKeyPressed = false;

	private SeekBar mSeekbarVolume;
	int progressValue;
	private AudioManager mAudioManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.microphone_test);

		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		int nMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int nCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		mSeekbarVolume = (SeekBar) findViewById(R.id.seekbarVolume);
		// The listener is attached before setProgress below, so that call can already fire it; it
		// then writes the current volume back unchanged and sets the ringer mode to normal.
		mSeekbarVolume.setOnSeekBarChangeListener(mListenerSeekBar);
		mSeekbarVolume.setMax(nMax);
		mSeekbarVolume.setProgress(nCurrentVolume);
		progressValue = nCurrentVolume;

		mVoiceRecorded = false;
		mRecordStop = (ImageButton) findViewById(R.id.record_stop);
		mPlayPause = (ImageButton) findViewById(R.id.play_pause);

		mRecordStop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The single record button toggles on mRecording, and its icon is swapped by
				// startRecord and stopRecord.
				if (mRecording) {
					stopRecord();
				} else {
					startRecord();
				}
				enableButtons();
			}
		});

		mPlayPause.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mPlaying) {
					stopPlay();
				} else {
					startPlay();
				}
				enableButtons();
			}
		});

		TextStyleFactory.appyStyleToTextView("BANNER_BOLD_WHITE", (TextView) findViewById(R.id.topBannerTitle));
		TextStyleFactory.appyStyleToTextView("DESCRIPTION_TEXT_GREY", (TextView) findViewById(R.id.microphoneTestInstructions));

		enableButtons();
	}

	/**
	 * Reopens the fixed output file on each call, so a new take overwrites the previous one.
	 * Returns mRecording, which stays false when any setup step throws.
	 */
	private boolean startRecord() {

		try {
			mRecorder = new MediaRecorder();

			mFilename = createFilename();

			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(mFilename);

			mRecorder.prepare();
			mRecorder.start();

			mRecording = true;
			// Cleared here so that, if the following stop throws, play stays disabled for a file
			// that this take has already reopened.
			mVoiceRecorded = false;
			mRecordStop.setImageResource(R.drawable.sound_record_stop);

		} catch (Exception e) {
			Logger.log(e);
			// The half-built recorder is released so that the next press creates a fresh one.
			if (mRecorder != null) {
				mRecorder.release();
				mRecorder = null;
			}
		}

		enableButtons();

		return mRecording;
	}

	/**
	 * Also called from onPause when nothing is recording; the null recorder then throws inside the
	 * try, and the catch only logs it and clears mRecording.
	 */
	private void stopRecord() {

		try {
			mRecorder.stop();
			mRecorder.reset();
			mRecorder.release();

			mRecorder = null;

			mRecording = false;
			mVoiceRecorded = true;

		} catch (Exception e) {
			Logger.log(e);
			// A stop with no data throws: the take is dropped and the recorder freed
			if (mRecorder != null) {
				mRecorder.release();
				mRecorder = null;
			}
			mRecording = false;
		}

		enableButtons();

		mRecordStop.setImageResource(R.drawable.sound_record);
	}

	private boolean startPlay() {

		// Reset first so that the check after the try can tell whether this attempt started
		// playback.
		mPlaying = false;

		if (mFilename != null)
			try {
				mAudio = new MediaPlayer();
				mAudio.setDataSource(mFilename);

				// Playback is routed to the speakerphone in normal audio mode, and the hardware
				// volume keys are bound to the music stream that the seek bar shows.
				mAudioManager.setSpeakerphoneOn(true);
				mAudioManager.setMode(AudioManager.MODE_NORMAL);
				mAudio.setAudioStreamType(AudioManager.STREAM_MUSIC);
				setVolumeControlStream(AudioManager.STREAM_MUSIC);

				mAudio.setLooping(false);

				// When playback reaches the end, stopPlay restores the play icon and re-enables
				// recording without a button press.
				mAudio.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						stopPlay();
					}
				});

				mAudio.prepare();
				mAudio.start();

				mPlaying = true;
				mPlayPause.setImageResource(R.drawable.sound_pause);
			} catch (IOException e) {
				Logger.log(e);
			} catch (Exception e) {
				Logger.log(e);
			}
		// A player that failed to start is freed
		if (!mPlaying && mAudio != null) {
			mAudio.release();
			mAudio = null;
		}
		enableButtons();

		return mPlaying;
	}

	/**
	 * Also reached from onPause and from the completion listener; when mAudio is already null the
	 * exception is only logged, and the flag, buttons and icon are still reset.
	 */
	private void stopPlay() {

		mPlaying = false;

		try {
			mAudio.pause();
			mAudio.release();
			mAudio = null;

		} catch (Exception e) {
			Logger.log(e);

		}

		enableButtons();

		mPlayPause.setImageResource(R.drawable.sound_play);
	}

	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Both stops run on every pause, so leaving the screen ends any recording or playback and
		// frees the recorder and player.
		stopRecord();
		stopPlay();
	}

	/**
	 * Always returns the same path, under SmartCare/Record on external storage, creating the
	 * folders on first use.
	 */
	private String createFilename() {
		String saveFolder = "SmartCare/Record";
		String saveFileName = "record_test";

		File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), saveFolder);
		if (!mediaStorageDir.exists()) {
			mediaStorageDir.mkdirs();
		}
		return Environment.getExternalStorageDirectory().getPath() + "/" + saveFolder + "/" + saveFileName + ".mp4";
	}

	/**
	 * Record is allowed whenever nothing is playing. Play is allowed only when a finished take
	 * exists and no recording is running. Disabled buttons also get a dimming multiply colour
	 * filter.
	 */
	private void enableButtons() {

		boolean play = false;
		boolean record = false;

		PorterDuffColorFilter cmPlay = new PorterDuffColorFilter(0x80808080, PorterDuff.Mode.MULTIPLY);
		PorterDuffColorFilter cmRecord = new PorterDuffColorFilter(0x80808080, PorterDuff.Mode.MULTIPLY);

		if (mVoiceRecorded && !mRecording) {
			play = true;
			cmPlay = null;
		}
		if (!mPlaying) {
			record = true;
			cmRecord = null;
		}

		mRecordStop.setEnabled(record);
		mRecordStop.setColorFilter(cmRecord);

		mPlayPause.setEnabled(play);
		mPlayPause.setColorFilter(cmPlay);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean fChanged = true;

		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				// adjustStreamVolume already changes the volume. mKeyPressed tells the seek bar
				// listener to skip its own setStreamVolume for the update that follows, and is
				// cleared once setProgress returns. setProgress clamps to 0..max.
				progressValue = mSeekbarVolume.getProgress() + 1;

				mKeyPressed = true;
				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
				mSeekbarVolume.setProgress(progressValue);
				mKeyPressed = false;
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				// Example: with the bar at 0, progressValue is -1, and setProgress keeps the bar
				// at 0.
				progressValue = mSeekbarVolume.getProgress() - 1;

				mKeyPressed = true;
				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
				mSeekbarVolume.setProgress(progressValue);
				mKeyPressed = false;
				break;
			// Returns false after finish(), so the key is not marked as consumed here.
			case KeyEvent.KEYCODE_BACK:
				finish();
				fChanged = false;
				break;
			default:
				fChanged = false;
				break;
		}
		// True for the volume keys marks them as handled by this activity.
		return fChanged;
	}

	private final SeekBar.OnSeekBarChangeListener mListenerSeekBar = new SeekBar.OnSeekBarChangeListener() {
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			switch (seekBar.getId()) {
				case R.id.seekbarVolume:
					// Only seek bar moves that did not come from the volume keys set the stream
					// volume, with flags 0, so no system volume panel is shown.
					if (!mKeyPressed) {
						mAudioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
						mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
					} else {
						mKeyPressed = false;
					}
					break;
			}
		}

		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};
}
