/*
 * Builds a list screen of products or contents and, for the top-level content view, a contact bar.
 * If no site code is set yet, it opens the loading screen and closes itself instead. Otherwise it
 * fills the inherited list and, when the type is "all" and the subtype is "content", shows or
 * hides each contact entry based on inherited URL, flag and number values. A running count of
 * visible entries decides which dividers to drop and whether the bar shows at all. Each contact
 * icon opens a browser, the remote-call app, an install prompt or a phone call, and tapping a list
 * item goes through viewPage.
 */
package com.samsung.cares.global;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnelor.android.util.RalnelorUtil;
import com.samsung.cares.common.CaresData;
import com.samsung.cares.common.CaresStatus;
import com.samsung.cares.common.CaresTrackingHelper;

public class ContentActivity extends PageActivity {
	/**
	 * Both typefaces are loaded once in onCreate and later applied to dialog text by the click
	 * handlers, so they are set before any listener can fire.
	 */
	public Typeface samsungBold;
	public Typeface samsungRg;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        samsungBold = Typeface.createFromAsset(getAssets(), "font/SamsungOne-600_v1.0.ttf");
        samsungRg = Typeface.createFromAsset(getAssets(), "font/samsungone400_v1.0.ttf");
        
        // A null or empty site code sends the user to LoadingActivity; the return keeps the rest
        // of setup from running on an activity that is already finishing.
        if (CaresStatus.SITE_CODE == null || CaresStatus.SITE_CODE.equals("")) {
			Intent intent = new Intent(this, LoadingActivity.class);
			startActivityForResult(intent, 10);
			finish();
			return;
        }
        
    	// This activity is registered as the receiver of the list's scroll events.
    	listView.setOnScrollListener(this);

		if (SUBTYPE.equals("product")) {
			addProducts();
		} else {
			addContents();
		}
		
		if (TYPE.equals("all") && SUBTYPE.equals("content")) {
			contactLayout.setVisibility(View.VISIBLE);
			
			// Counts the visible entries among facebook, twitter, remote and call; the first
			// visible one hides its own leading divider. For example, with no Facebook URL but a
			// Twitter URL, the Twitter divider is hidden because the count is still 0; the count
			// then becomes 1, so a visible remote entry keeps its divider.
			int divCount = 0;
			
			if(!FACEBOOK_URL.equals("")){
				divCount++;
				
				// For country code "cn" the Facebook and Twitter icons are swapped for their
				// alternate drawables.
				if (CaresStatus.COUNTRY_CODE.equals("cn")) {
					((ImageView)findViewById(R.id.facebook)).setImageResource(R.drawable.facebook_icon_cn);
				}
			} else {
				findViewById(R.id.facebook_layout).setVisibility(View.GONE);
			}
			
			if(!TWITTER_URL.equals("")){
				if(divCount == 0){
					findViewById(R.id.twitter_divider).setVisibility(View.GONE);
				}
				
				divCount++;
				
				if (CaresStatus.COUNTRY_CODE.equals("cn")) {
					((ImageView)findViewById(R.id.twitter)).setImageResource(R.drawable.twitter_icon_cn);
				}
			} else {
				findViewById(R.id.twitter_layout).setVisibility(View.GONE);
			}
			
			// Chat and remote_de only toggle their own layouts and never change divCount, so if
			// chat is the only option, the whole bar is still hidden below.
			if(!CHAT_URL.equals("")){
				findViewById(R.id.chat_layout).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.chat_layout).setVisibility(View.GONE);
			}
			
			if(!REMOTE_DE.equals("")){
				findViewById(R.id.remote_de_layout).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.remote_de_layout).setVisibility(View.GONE);
			}
			
			if(ENABLE_REMOTECALL.equals("Y")){
				if(divCount == 0){
					findViewById(R.id.remote_divider).setVisibility(View.GONE);
				}		
				
				divCount++;
			} else {
				findViewById(R.id.remote_layout).setVisibility(View.GONE);
			}
			
			// the call option is hidden for languages containing "tm"
			String lang = CaresStatus.LANGUAGE_CODE;
			if(!CALL_NUMBER.equals("") && !lang.contains("tm")) {
				if(divCount == 0){
					findViewById(R.id.call_divider).setVisibility(View.GONE);
				}
				
				divCount++;
			} else {
				findViewById(R.id.call_layout).setVisibility(View.GONE);
			}
			
			// No counted entry is visible, so the contact bar is hidden entirely.
			if(divCount == 0){
				findViewById(R.id.contact_layout).setVisibility(View.GONE);
			}

			ImageView facebook = (ImageView) findViewById(R.id.facebook);
			ImageView twitter = (ImageView) findViewById(R.id.twitter);
			ImageView chat = (ImageView) findViewById(R.id.chat);
			ImageView remote = (ImageView) findViewById(R.id.remote);
			ImageView call = (ImageView) findViewById(R.id.call);
			ImageView remote_de = (ImageView) findViewById(R.id.remote_de);
			
			// Each click handler checks its value again for null or empty before acting, rather
			// than relying on the visibility set above.
			facebook.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(FACEBOOK_URL != null && !FACEBOOK_URL.equals("")) {
						openBrowser("facebook", "", "", FACEBOOK_URL);
					}
				}
			});
			
			twitter.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(TWITTER_URL != null && !TWITTER_URL.equals("")) {
						openBrowser("twitter", "", "", TWITTER_URL);
					}
				}
			});
			
			chat.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(CHAT_URL != null && !CHAT_URL.equals("")) {
						openBrowser("livechat", "", "", CHAT_URL);
					}
				}
			});
			
			remote.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (ENABLE_REMOTECALL != null && ENABLE_REMOTECALL.equals("Y")) {
						// The installed case shows a notice and then launches the app; the other
						// case offers to install it from a store.
						if (RalnelorUtil.isInstalledPackage(ContentActivity.this, CaresStatus.REMOTECALL_PACKAGE_NAME)) {
							//launch remote call
							View dialogLayout = LayoutInflater.from(ContentActivity.this).inflate(R.layout.content_alert, null);

							TextView text = (TextView) dialogLayout.findViewById(R.id.alert_text);
							text.setTypeface(samsungBold);
							
							String msg = "";
							// For country "de" only the first notice is shown; other countries
							// also get the second notice in bold red, joined with HTML line breaks
							// and rendered by Html.fromHtml.
							if (CaresStatus.COUNTRY_CODE.equals("de")) {
								msg = getString(R.string.msg_notice_remotecall1);
							} else {
								msg = getString(R.string.msg_notice_remotecall1) + "<br><br>" 
										+ "<font color=red><b>" + getString(R.string.msg_notice_remotecall2) + "</b></font>";
							}
							text.setText(Html.fromHtml(msg));
							
							AlertDialog.Builder builder = new AlertDialog.Builder(ContentActivity.this);
							builder.setView(dialogLayout);
							builder.setTitle(R.string.dialog_notice);
							builder.setIcon(R.drawable.alert_dialog_icon);
							
							builder.setNeutralButton(getString(R.string.button_next),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
											// The tap is tracked before the remote-call package is
											// launched.
											CaresTrackingHelper.trackEvents("contactUs", CaresStatus.SITE_CODE + ":remote call", "event2");
											openPackage(CaresStatus.REMOTECALL_PACKAGE_NAME);
										}
									}
									).setNegativeButton(R.string.button_cancel,
											new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
							
							AlertDialog alert = builder.show();
							
							TextView textView = (TextView) alert.findViewById(android.R.id.message);
							// this dialog has no message, so the view may be absent
							if (textView != null) {
								textView.setTypeface(samsungRg);
							}
						} else {
							AlertDialog.Builder builder = new AlertDialog.Builder(ContentActivity.this);
							builder.setTitle(R.string.dialog_install_remotecall);
							builder.setMessage(R.string.msg_install_remotecall);
							builder.setIcon(R.drawable.remote_icon);
							
							builder.setPositiveButton(R.string.button_install,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											CaresTrackingHelper.trackEvents("contactUs", CaresStatus.SITE_CODE + ":remote call", "event2");
											dialog.dismiss();
											
											String downloadUrl = "";
											// APP_STORE "1" selects the Google Play install URI
											// and "2" the Samsung store URI.
											if (CaresStatus.APP_STORE.equals("1")) {
												downloadUrl = CaresStatus.REMOTECALL_INSTALL_URI_GOOGLE;
											} else if (CaresStatus.APP_STORE.equals("2")) {
												downloadUrl = CaresStatus.REMOTECALL_INSTALL_URI_SAMSUNG;
											}
											Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
											startActivity(intent);
										}
								 	}
							).setNegativeButton(R.string.button_cancel,
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
						
							AlertDialog alert = builder.show();
							
							TextView text = (TextView) alert.findViewById(android.R.id.message);
							text.setTypeface(samsungRg);
						}
					}
				}
			});
			
			call.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (CALL_NUMBER != null && !CALL_NUMBER.equals("")) {
						// When a call message is set, it is shown in a confirmation dialog and the
						// event is tracked only if the user presses call; without a message, the
						// same event is tracked and the call is placed at once.
						if (CaresStatus.CALL_MESSAGE != null && !CaresStatus.CALL_MESSAGE.equals("")) {
							AlertDialog.Builder builder = new AlertDialog.Builder(ContentActivity.this);
							
							builder.setTitle(R.string.dialog_notice);
							builder.setMessage(CaresStatus.CALL_MESSAGE);
							builder.setIcon(R.drawable.alert_dialog_icon);
							builder.setPositiveButton(
									getString(R.string.button_call),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int whichButton) {
											CaresTrackingHelper.trackEvents("contactUs", CaresStatus.SITE_CODE + ":call now", "event2");
											call(CALL_NUMBER);
										}
									}
							).setNegativeButton(getString(R.string.button_cancel),null);
												
							AlertDialog alert = builder.show();
							
							TextView text = (TextView) alert.findViewById(android.R.id.message);
							text.setTypeface(samsungRg);
						} else {
							CaresTrackingHelper.trackEvents("contactUs", CaresStatus.SITE_CODE + ":call now", "event2");
							call(CALL_NUMBER);
						}
					}
				}
			});
        
			remote_de.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(REMOTE_DE != null && !REMOTE_DE.equals("")) {
						openBrowser("remote_de", "", "", REMOTE_DE);
					}
				}
			});
		}
    }
    
	protected void setLayout(){
	
	}

	@Override
	protected void viewPage(CaresData data) {
    	// Chooses how to show an item. With a non-empty contentId and contentURL and a type of
    	// "htv", "faq" or "sml", the URL opens in a browser under the item's orgType. With both
    	// fields set and any other type, it goes to viewContentDetail. If either field is empty, a
    	// new ContentActivity starts with the item as the "xmlData" extra, which opens another
    	// list level.
    	if (!data.contentId.equals("") && !data.contentURL.equals("") && (data.type.equals("htv") || data.type.equals("faq") || data.type.equals("sml"))) {
    		openBrowser(data.orgType, data.type, data.title, data.contentURL);
    	} else if (!data.contentId.equals("") && !data.contentURL.equals("")) {
    		viewContentDetail(data);
    	} else {
    		Intent intent = new Intent(this, ContentActivity.class);
			intent.putExtra("xmlData", data);
			startActivity(intent);
    	}
	}
    
    /**
     * Starts the launch intent the package manager reports for the package; the only call site
     * here runs after RalnelorUtil.isInstalledPackage confirms the package is installed.
     */
    protected void openPackage(String packageName) {
		PackageManager manager = getPackageManager();
		Intent i = manager.getLaunchIntentForPackage(packageName);
		startActivity(i);
    }

}
