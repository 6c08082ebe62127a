/*
 * Runs a satisfaction survey screen. The user picks a yes/no helpfulness answer and one of five
 * score buttons, may type a request of up to 255 KSC5601 bytes, then presses submit. onClick
 * stores each choice in fields and swaps button backgrounds to show it. Submit goes through
 * MessageFnc, which fills in defaults, reads the text and site code, then starts SurveyTask to
 * POST everything as a form. A "Success" reply stores today's date and opens a thank-you dialog
 * whose button ends the app process; any other reply only shows a toast.
 */
package com.samsung.cares.global;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.samsung.cares.common.CaresPreferences;
import com.samsung.cares.common.CaresStatus;
import com.samsung.cares.common.CaresTrackingHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

@SuppressWarnings("deprecation")
public class SurveyActivity extends SherlockActivity implements View.OnClickListener  {

	/**
	 * Endpoint handed to SurveyTask as its single URL argument.
	 */
	final String Url = CaresStatus.SURVEY_URL;
	
	/**
	 * These stay null until a button is pressed. Before sending, checkData replaces a null or
	 * empty score with "1" and helpful with "Y".
	 */
	String score_Ans, helpful_Ans, request_Ans;
	/**
	 * siteCd is read from preferences on each submit; DeviceId is computed once by DeviceId()
	 * during onCreate.
	 */
	String siteCd, DeviceId;
	
	Button YesBtn, NoBtn;
	Button OnepointBtn, TwoPointBtn, ThreePointBtn, FourPointBtn, FivePointBtn; 
	Button SubmitBtn;
	EditText RequestText;
	TextView TextLen; 
	
	/**
	 * Loaded from assets in onCreate; samsungRg styles the message text of every dialog built by
	 * showAlertDialog.
	 */
	public Typeface samsungBold, samsungRg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		samsungBold = Typeface.createFromAsset(getAssets(), "font/SamsungOne-600_v1.0.ttf");
		samsungRg =  Typeface.createFromAsset(getAssets(), "font/samsungone400_v1.0.ttf");
		
		// Set View
		setContentView(R.layout.survey);

		CaresTrackingHelper.configureAppMeasurement(this);
		
		// SetPageView must run after setContentView, because it looks up views by id in the
		// inflated survey layout.
		SetPageView();
		DeviceId();
	}
	
	public void SetPageView(){
		
		YesBtn = (Button) findViewById(R.id.survey_y);
		NoBtn = (Button) findViewById(R.id.survey_n);
		
		// Only "br" and "de" get country-specific yes/no artwork here; other countries keep the
		// background the layout defines.
		if(CaresStatus.COUNTRY_CODE.equals("br")){
			YesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_point_y_br_on2));
			NoBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_point_n_br_on2));
		}else if(CaresStatus.COUNTRY_CODE.equals("de")){
			YesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_point_y_de_on));
			NoBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_point_n_de_on));
		}
		
		NoBtn.setOnClickListener(this);
		YesBtn.setOnClickListener(this);
		
		OnepointBtn = (Button) findViewById(R.id.one);
		TwoPointBtn = (Button) findViewById(R.id.two);
		ThreePointBtn = (Button) findViewById(R.id.three);
		FourPointBtn = (Button) findViewById(R.id.four);
		FivePointBtn = (Button) findViewById(R.id.five);

		OnepointBtn.setOnClickListener(this);
		TwoPointBtn.setOnClickListener(this);
		ThreePointBtn.setOnClickListener(this);
		FourPointBtn.setOnClickListener(this);
		FivePointBtn.setOnClickListener(this);
		
		SubmitBtn = (Button) findViewById(R.id.submit);
		SubmitBtn.setOnClickListener(this);
		
		RequestText = (EditText) findViewById(R.id.edit_request);
		TextLen = (TextView) findViewById(R.id.countText);
		
		TextLen.setFocusable(true);
		TextLen.setFocusableInTouchMode(true);
		
		// Each tap on the request box clears its focus and forces plain-text input.
		RequestText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				RequestText.clearFocus();
				
				// 입력 타입을 일반 텍스트로 강제 설정
				RequestText.setInputType(InputType.TYPE_CLASS_TEXT); 
			}
		});
		
		
		TextWatcher watch = new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) 
			{
			
				try {
					// The counter shows the length in KSC5601 bytes, not characters: "abc" counts
					// 3, while each Hangul syllable counts 2 in that encoding.
					int strCount =  s.toString().getBytes("KSC5601").length;
					TextLen.setText(Integer.toString(strCount));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
				try {
					byte[] bytetext = s.toString().getBytes("KSC5601");
					// The cap uses the same byte measure as the counter. The delete re-fires
					// onTextChanged, so the counter follows each trim.
					if(bytetext.length >255){
						// This removes the last character. The edit fires this
						// watcher again, so trimming repeats until the text fits.
						s.delete(s.length() - 1, s.length());
					}
				} catch (UnsupportedEncodingException e) {
					
				}
			} 

		}; 

		RequestText.addTextChangedListener(watch);
	}
	
	
	@Override
	public void onClick(View v) {
		
		// Every button on the screen shares this one handler, and the view id picks the branch.
		switch (v.getId()) {
		case R.id.survey_y: 
			
			// The chosen button gets its "off" artwork and the other gets "on", so "off" marks the
			// current selection.
			if(CaresStatus.COUNTRY_CODE.equals("br")){
				YesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_point_y_br_off2));
				NoBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_point_n_br_on2));
			}else if(CaresStatus.COUNTRY_CODE.equals("de")){
				YesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_point_y_de_off));
				NoBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_point_n_de_on));
			}else{
				YesBtn.setBackgroundResource(R.drawable.ico_point_y_off1);
				NoBtn.setBackgroundResource(R.drawable.ico_point_n_on1);
			}
			
			helpful_Ans = "Y";
			break;
		case R.id.survey_n:
			if(CaresStatus.COUNTRY_CODE.equals("br")){
				YesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_point_y_br_on2));
				NoBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_point_n_br_off2));
			}else if(CaresStatus.COUNTRY_CODE.equals("de")){
				YesBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_point_y_de_on));
				NoBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.ico_point_n_de_off));
			}else{
				YesBtn.setBackgroundResource(R.drawable.ico_point_y_on1);
				NoBtn.setBackgroundResource(R.drawable.ico_point_n_off1);
			}

			helpful_Ans = "N";
			break;
			
		// Score ids map in reverse: five stores "1", four "2", three "3", two "4", one "5". Only
		// the pressed button gets its off image, which marks it as selected.
		case R.id.five:
			OnepointBtn.setBackgroundResource(R.drawable.ico_point_1_on1);
			TwoPointBtn.setBackgroundResource(R.drawable.ico_point_2_on1);
			ThreePointBtn.setBackgroundResource(R.drawable.ico_point_3_on1);
			FourPointBtn.setBackgroundResource(R.drawable.ico_point_4_on1);
			FivePointBtn.setBackgroundResource(R.drawable.ico_point_5_off1);
			score_Ans = "1";
			break;
		case R.id.four:
			OnepointBtn.setBackgroundResource(R.drawable.ico_point_1_on1);
			TwoPointBtn.setBackgroundResource(R.drawable.ico_point_2_on1);
			ThreePointBtn.setBackgroundResource(R.drawable.ico_point_3_on1);
			FourPointBtn.setBackgroundResource(R.drawable.ico_point_4_off1);
			FivePointBtn.setBackgroundResource(R.drawable.ico_point_5_on1);
			score_Ans = "2";
			break;
		case R.id.three:
			OnepointBtn.setBackgroundResource(R.drawable.ico_point_1_on1);
			TwoPointBtn.setBackgroundResource(R.drawable.ico_point_2_on1);
			ThreePointBtn.setBackgroundResource(R.drawable.ico_point_3_off1);
			FourPointBtn.setBackgroundResource(R.drawable.ico_point_4_on1);
			FivePointBtn.setBackgroundResource(R.drawable.ico_point_5_on1);
			score_Ans = "3";
			break;
		case R.id.two:
			OnepointBtn.setBackgroundResource(R.drawable.ico_point_1_on1);
			TwoPointBtn.setBackgroundResource(R.drawable.ico_point_2_off1);
			ThreePointBtn.setBackgroundResource(R.drawable.ico_point_3_on1);
			FourPointBtn.setBackgroundResource(R.drawable.ico_point_4_on1);
			FivePointBtn.setBackgroundResource(R.drawable.ico_point_5_on1);
			score_Ans = "4";
			break;
		case R.id.one:
			OnepointBtn.setBackgroundResource(R.drawable.ico_point_1_off1);
			TwoPointBtn.setBackgroundResource(R.drawable.ico_point_2_on1);
			ThreePointBtn.setBackgroundResource(R.drawable.ico_point_3_on1);
			FourPointBtn.setBackgroundResource(R.drawable.ico_point_4_on1);
			FivePointBtn.setBackgroundResource(R.drawable.ico_point_5_on1);
			score_Ans = "5";
			break;
		case R.id.submit:
			
			// 설문 결과를 전송한다.
			MessageFnc();
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back opens the exit confirmation, and the key event is still passed on to the superclass
		// afterwards.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) 
		{
			showAlertDialog(getString(R.string.dialog_exit));
		}
		return super.onKeyDown(keyCode, event);
	}
	
	// 설문조사 기능 메소드
	public void MessageFnc(){
		
		// checkData runs first, so the task never posts a null score or helpful answer when the
		// user skipped those buttons.
		checkData();
		
		request_Ans = RequestText.getText().toString();
	
		// All posted fields are read here on the UI thread before the task starts; doInBackground
		// reads the same fields, so they must be set before execute.
		siteCd = CaresPreferences.getSiteCode(this);
		
		SurveyTask Task = new SurveyTask();
		Task.execute(Url);
	}
	
	
	/** 설문결과값 체크 */
	private void checkData() {
		
		//설문 점수, 도움이 되었는 지 안되었는 지를 체크함
		if(score_Ans == null || score_Ans.equals("")){
			score_Ans = "1";
		}
		
		if(helpful_Ans == null || helpful_Ans.equals("")){
			helpful_Ans = "Y";
		}
	}
	
	// MainActivity 로 다시 돌아가는 기능
	protected void viewMain() {
		// FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity in the task and finishes the
		// activities above it, rather than stacking a new copy.
		Intent intent = new Intent(this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Posts the survey as a UTF-8 form off the UI thread and returns the reply body as text, or
	 * null if the request or the read failed. onPostExecute then turns that text into the outcome
	 * on the UI thread.
	 */
	public class SurveyTask extends AsyncTask<String, Void, String> { 
		/**
		 * Stays null unless the whole response body was read.
		 */
		String result;
		protected String doInBackground(String... urls) 
		{ 
			
			InputStream is = null;

			HttpClient httpClient = new DefaultHttpClient();
			HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);

			HttpPost httpPost = new HttpPost(urls[0]);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
			nameValuePairs.add(new BasicNameValuePair("cdsite", siteCd));
			nameValuePairs.add(new BasicNameValuePair("score", score_Ans));
			nameValuePairs.add(new BasicNameValuePair("helpful", helpful_Ans));
			nameValuePairs.add(new BasicNameValuePair("request", request_Ans));
			// descript is always sent empty.
			nameValuePairs.add(new BasicNameValuePair("descript", ""));
			nameValuePairs.add(new BasicNameValuePair("device_id", DeviceId));		

			try {
				
				// The form is encoded as UTF-8 whatever the KSC5601 byte limit used in the editor.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
				
				HttpParams httpParameters = httpClient.getParams();
				int connectTimeOut = 3000; // ms단위
				int socketTimeOut = 3000;
				// These 3000 ms values replace the 10000 ms connection timeout set above, since
				// both write the same client parameters before execute runs.
				HttpConnectionParams.setConnectionTimeout(httpParameters, connectTimeOut);
				HttpConnectionParams.setSoTimeout(httpParameters, socketTimeOut);

				// Request to the Server
				HttpResponse response = httpClient.execute(httpPost);
				HttpEntity entity = response.getEntity();
				is = entity.getContent();

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// convert response to string
			if (is != null) {
				try {

					// Each line gets "\n" appended, so the result ends with a newline that
					// onPostExecute trims before comparing.
					BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

					StringBuilder sb = new StringBuilder();
					String line = null;
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
					is.close();

					result = sb.toString();
				} catch (Exception e) {
					Log.e("log_tag", "Error converting result " + e.toString());
				}
			}
			// Closes the connection, also after a failed read
			httpClient.getConnectionManager().shutdown();
			return result;

		}
		
		protected void onPostExecute(String result) 
		{ 
			
			// A null result from a failed request becomes empty and falls through to the
			// not-completed toast. trim drops the newline added while reading, so a body
			// "Success\n" matches.
			String resultStr = result == null ? "" : result.trim();
		
			Log.e("log_tag", "result " + resultStr);

			if (resultStr.equals("Success")) {
				Calendar c = Calendar.getInstance();
				// Calendar.MONTH is zero-based, hence the +1. Single digits are zero-padded: month
				// index 2 becomes "3", then "03".
				String Month = String.valueOf((c.get(Calendar.MONTH) + 1));
				String Date  = String.valueOf(c.get(Calendar.DATE));
				// yyyyMMdd 형식
				if (Month.length() == 1) {
					Month = "0" + Month;
				}
				if (Date.length() == 1) {
					Date = "0" + Date;
				}
				String toDay = String.valueOf(c.get(Calendar.YEAR)) + Month + Date;
				
				// The saved yyyyMMdd string records the day of the last successful submission.
				CaresPreferences.setSurveyDate(SurveyActivity.this, toDay);
		
				/* 설문결과전송 Tracking Code */
				CaresTrackingHelper.trackEvents("sendRequest", CaresStatus.SITE_CODE + ":survey:contents_satisfaction_send ", "event6");
				
				// Passing exactly the survey_thank string selects the thank-you branch of
				// showAlertDialog.
				SurveyActivity.this.showAlertDialog(SurveyActivity.this.getString(R.string.survey_thank));
			
			} else if (resultStr.equals("Duplicate"))
				Toast.makeText(SurveyActivity.this, getResources().getString(R.string.survey_duplicate), Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(SurveyActivity.this, getResources().getString(R.string.survey_not_complated), Toast.LENGTH_SHORT).show();
		} 
	} 
	
	/**
	 * Builds a UUID from ANDROID_ID, the telephony device id and the SIM serial, and logs it.
	 */
	public void DeviceId(){

		/*  기기 정보로부터 UUID를 생성한다. */
		
		final TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

			final String tmDevice, tmSerial, androidId;
			// Prefixing "" turns a null value into the text "null", so hashCode below is never
			// called on null.
			tmDevice = "" + tm.getDeviceId();
			tmSerial = "" + tm.getSimSerialNumber();
			androidId = "" + Settings.Secure.getString(getContentResolver(),
                  Settings.Secure.ANDROID_ID);
	    
			
	    // The high 64 bits are the ANDROID_ID hash; the low 64 bits are the device id hash shifted
	    // up 32 bits, ORed with the serial hash.
	    final UUID deviceUuid = new UUID(androidId.hashCode(),
	        ((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());
	    DeviceId = deviceUuid.toString();
	    
	    Log.e("UniqueDeviceIDActivity", "UUID: "+ DeviceId);
	  
	}

	protected void onStart() {
		super.onStart();
		// Tracking starts in both onStart and onResume and stops in onPause, so a resume after a
		// pause starts it again.
		CaresTrackingHelper.startActivity(this);
	}
	
	protected void onResume() {
		super.onResume();
		CaresTrackingHelper.startActivity(this);
	}
	
	protected void onPause() {
		super.onPause();
		CaresTrackingHelper.stopActivity();
	}
	
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * The dialog title is always dialog_exit; the passed string only chooses the message and
	 * buttons. The exit text gets Yes, which finishes the activity, and No, which only closes the
	 * dialog. survey_thank gets Close, which finishes the activity and kills the process.
	 */
	protected void showAlertDialog(String title)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle(getString(R.string.dialog_exit));
		alertDialog.setIcon(R.drawable.alert_dialog_icon);
		alertDialog.setCancelable(true);
		if (title.equals(getString(R.string.dialog_exit)))
		{
			alertDialog.setMessage(getString(R.string.msg_exit));
			alertDialog.setPositiveButton(getString(R.string.button_yes), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) 
				{					
					dialog.dismiss();
					finish();
				}
			});
			alertDialog.setNegativeButton(getString(R.string.button_no), null);
		}
		/* 설문조사완료 대화상자(Alert Dialog) */
		else if (title.equals(getString(R.string.survey_thank)))
		{
			alertDialog.setMessage(getString(R.string.survey_thank));
			alertDialog.setPositiveButton(getString(R.string.button_close), new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) 
				{					
					dialog.dismiss();		
					
					finish();
					/* 프로세스 종료 */
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			});
		}
		
		AlertDialog dialog = alertDialog.show();
		
		// The built-in message view is looked up after show(), once the dialog has created its
		// views.
		TextView message = (TextView)dialog.findViewById(android.R.id.message);
		message.setTypeface(samsungRg);
		
	}
	
}
