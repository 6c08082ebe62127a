package com.samsung.cares.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.samsung.cares.common.CaresPreferences;
import com.samsung.cares.common.CaresStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SurveyTest extends AppTestBase {

    private SurveyActivity openSurvey() {
        storeCountry("de", "de", "de");
        CaresStatus.SITE_CODE = CaresStatus.COUNTRY_CODE = "de";
        return Robolectric.buildActivity(SurveyActivity.class).setup().get();
    }

    private void submit(SurveyActivity survey) throws InterruptedException {
        ShadowToast.reset();
        Object dialog = latestAlert();
        survey.findViewById(R.id.submit).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || latestAlert() != dialog);
    }

    @Test
    public void answersAreSentAndTheDateIsStored() throws Exception {
        SurveyActivity survey = openSurvey();
        survey.findViewById(R.id.one).performClick();
        survey.findViewById(R.id.survey_n).performClick();
        assertEquals(R.drawable.ico_point_1_off1, shadowOf(survey.findViewById(R.id.one).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ico_point_5_on1, shadowOf(survey.findViewById(R.id.five).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ico_point_n_de_off, shadowOf(survey.findViewById(R.id.survey_n).getBackground()).getCreatedFromResId());
        ((EditText) survey.findViewById(R.id.edit_request)).setText("More videos, please");

        submit(survey);
        Map<String, String> answer = server.getSurveyAnswers().get(0);
        assertEquals("de", answer.get("cdsite"));
        assertEquals("5", answer.get("score"));
        assertEquals("N", answer.get("helpful"));
        assertEquals("More videos, please", answer.get("request"));
        assertFalse(answer.get("device_id").isEmpty());
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), CaresPreferences.getSurveyDate(app));
        assertEquals(app.getString(R.string.survey_thank), shadowOf(latestAlert()).getMessage().toString());
    }

    @Test
    public void aSecondAnswerFromTheSameDeviceIsADuplicate() throws Exception {
        submit(openSurvey());
        SurveyActivity again = openSurvey();
        submit(again);
        assertEquals(app.getString(R.string.survey_duplicate), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getSurveyAnswers().size());
    }

    @Test
    public void withoutAnAnswerTheSurveyIsNotCompleted() throws Exception {
        SurveyActivity survey = openSurvey();
        server.stop();
        submit(survey);
        assertEquals(app.getString(R.string.survey_not_complated), ShadowToast.getTextOfLatestToast());
        assertEquals("", CaresPreferences.getSurveyDate(app));
    }

    @Test
    public void theRequestIsCappedAt255Bytes() {
        SurveyActivity survey = openSurvey();
        EditText request = (EditText) survey.findViewById(R.id.edit_request);
        request.setText("a".repeat(300));
        assertEquals(255, request.getText().length());
        assertEquals("255", ((TextView) survey.findViewById(R.id.countText)).getText().toString());
    }
}
