package com.samsung.cares.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.samsung.cares.common.CaresData;
import com.samsung.cares.common.CaresStatus;
import com.samsung.cares.common.ListViewItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainContentTest extends AppTestBase {

    private ContentActivity openContent(Intent intent) throws InterruptedException {
        ContentActivity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        waitForList(content);
        return content;
    }

    private static ImageView thumbnail(MainActivity main, int row) {
        return (ImageView) main.listView.getAdapter().getView(row, null, main.listView).findViewById(R.id.thumbnail);
    }

    @Test
    public void mainListsProductsAndAProductOpensItsContents() throws Exception {
        MainActivity main = loadMain("de", "de", "de");
        assertEquals(3, main.listView.getAdapter().getCount());
        assertEquals("Phone", ((CaresData) main.listView.getAdapter().getItem(0)).productName);
        // the stand-in's image replaces the stub once loaded
        waitFor(() -> shadowOf(thumbnail(main, 0).getDrawable()).getCreatedFromResId() == -1);
        assertTrue(thumbnail(main, 0).getDrawable() instanceof BitmapDrawable);

        clickRow(main.listView, 0);
        Intent intent = nextStarted(main);
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        ContentActivity content = openContent(intent);

        List<String> types = new ArrayList<String>();
        for (int i = 0; i < content.listView.getAdapter().getCount(); i++) {
            types.add(((CaresData) content.listView.getAdapter().getItem(i)).type);
        }
        assertEquals(List.of("faq", "htv", "sml", "manual"), types);

        clickRow(content.listView, 0);
        Intent faq = nextStarted(content);
        assertEquals(Intent.ACTION_VIEW, faq.getAction());
        assertEquals("https://www.example.com/de/support/content/de001", faq.getDataString());

        clickRow(content.listView, 3);
        assertEquals(View.VISIBLE, content.webView.getVisibility());
        assertEquals("https://www.example.com/de/support/content/de004", shadowOf(content.webView).getLastLoadedUrl());
        assertEquals(null, nextStarted(content));
    }

    @Test
    public void contactPageShowsOnlyTheSitesOptionsAndCallDials() throws Exception {
        MainActivity main = loadMain("br", "br", "pt-rBR");
        CaresData contact = new CaresData();
        contact.type = "all";
        contact.subType = "content";
        ContentActivity content = openContent(new Intent(main, ContentActivity.class).putExtra("xmlData", contact));

        assertEquals(View.VISIBLE, content.contactLayout.getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.facebook_layout).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.twitter_divider).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.twitter_layout).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.chat_layout).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.remote_de_layout).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.call_layout).getVisibility());
        assertEquals(2, content.listView.getAdapter().getCount());

        content.findViewById(R.id.call).performClick();
        AlertDialog notice = latestAlert();
        assertEquals("Calls cost the local rate.", shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = nextStarted(content);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4004 0000", dial.getDataString());
    }

    @Test
    public void eachMoreEntryStartsWhatItNames() throws Exception {
        MainActivity main = loadMain("de", "de", "de");
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < main.moreListView.getAdapter().getCount(); i++) {
            String id = ((ListViewItem) main.moreListView.getAdapter().getItem(i)).idStr;
            ids.add(id);
            clickRow(main.moreListView, i);
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = nextStarted(main);
            if (id.equals("contact")) {
                assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
                CaresData data = (CaresData) started.getSerializableExtra("xmlData");
                assertEquals("all", data.type);
                assertEquals("content", data.subType);
            } else if (id.equals("smartcare")) {
                assertEquals(QuestionIssueListActivity.class.getName(), started.getComponent().getClassName());
            } else if (id.equals("survey")) {
                assertEquals(SurveyActivity.class.getName(), started.getComponent().getClassName());
            } else if (id.equals("about")) {
                assertEquals(null, started);
                assertEquals("file:///android_asset/html/about_app.html", shadowOf(main.webView).getLastLoadedUrl());
                main.onBackPressed();
            } else if (id.equals("country")) {
                assertEquals(null, started);
                assertEquals(app.getString(R.string.dialog_country),
                        shadowOf(latestAlert()).getTitle().toString());
            } else {
                assertEquals(Intent.ACTION_VIEW, started.getAction());
                assertTrue(started.getDataString(), started.getDataString().startsWith("https://www.example.com/de/"));
            }
        }
        assertEquals(List.of("contact", "smartcare", "survey", "warranty", "tracking", "privacy", "legal", "samsung",
                "service", "cyberservice", "prebooking", "about", "country"), ids);
    }

    @Test
    public void anEntryWhoseSwitchIsOffIsNotListed() throws Exception {
        MainActivity main = loadMain("fr", "fr", "fr");
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < main.moreListView.getAdapter().getCount(); i++) {
            ids.add(((ListViewItem) main.moreListView.getAdapter().getItem(i)).idStr);
        }
        assertFalse(ids.contains("tracking"));
        assertFalse(ids.contains("prebooking"));
        assertTrue(ids.contains("warranty"));
    }
}
