/*
 * Builds a one-row test panel with two numeric fields, for a page and a position, and a button.
 * Tapping the button reads both numbers and passes them, with the given listener and activity, to
 * AdsManager.testAds. If either number is missing it reports an error through the listener
 * instead. The row is only built when initializationView is called, and the click handler captures
 * the listener and activity passed to that call.
 */
package com.gartano.ads.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gartano.ads.InterstitialAdsListener;
import com.gartano.ads.R;
import com.gartano.ads.manager.AdsManager;

public class TestLayout extends LinearLayout {

    public TestLayout(Context context) {
        super(context);
    }

    public TestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TestLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initializationView (final InterstitialAdsListener interstitialAdsListener, final Activity activity){
        // Existing children are cleared first, so calling initializationView again rebuilds the
        // row instead of adding a second set of fields and a second button.
        removeAllViews();
        this.setOrientation(HORIZONTAL);
        // The two fields have width 0 and weight 1 each, so together they fill the weight sum of
        // 2. The button wraps its content and takes no weight. The space the button leaves is
        // split evenly between the fields: a 1000 px row with a 200 px button gives each field 400
        // px.
        this.setWeightSum(2);
        this.setBackgroundColor(Color.BLACK);

        final EditText editTextPage = new EditText(getContext());
        LinearLayout.LayoutParams layoutParamsEditTextPage = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        editTextPage.setTextColor(Color.WHITE);
        layoutParamsEditTextPage.gravity = Gravity.CENTER_VERTICAL;
        // setTextAlignment exists only from API 17, so older devices rely on the gravity set on
        // the next line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            editTextPage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextPage.setGravity(Gravity.CENTER_VERTICAL);
        editTextPage.setMaxLines(1);
        // Number input brings up a digit keyboard, which keeps entries parseable by
        // Integer.parseInt in the click handler.
        editTextPage.setInputType(InputType.TYPE_CLASS_NUMBER);
        editTextPage.setHint("PAGE");
        // getDimension returns pixels already scaled for the screen, so COMPLEX_UNIT_PX stops the
        // size from being scaled a second time.
        editTextPage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize));
        // This green text color replaces the white set when the field was first configured.
        editTextPage.setTextColor(Color.GREEN);
        editTextPage.setHintTextColor(Color.YELLOW);
        editTextPage.setBackgroundColor(Color.BLACK);
        addView(editTextPage,layoutParamsEditTextPage);
        editTextPage.invalidate();

        final EditText editTextPosition = new EditText(getContext());
        LayoutParams layoutParamsEditTextPosition = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        layoutParamsEditTextPosition.gravity = Gravity.CENTER_VERTICAL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            editTextPosition.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editTextPosition.setGravity(Gravity.CENTER_VERTICAL);
        editTextPosition.setMaxLines(1);
        editTextPosition.setInputType(InputType.TYPE_CLASS_NUMBER);
        editTextPosition.setHint("POSITION");
        editTextPosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize));
        editTextPosition.setTextColor(Color.GREEN);
        editTextPosition.setHintTextColor(Color.YELLOW);
        editTextPosition.setBackgroundColor(Color.BLACK);
        addView(editTextPosition,layoutParamsEditTextPosition);
        editTextPosition.invalidate();

        Button button = new Button(getContext());
        LayoutParams layoutParamsButton = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        button.setText("TestAds");
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize));
        button.setBackgroundColor(Color.BLACK);
        button.setTextColor(Color.GREEN);
        addView(button,layoutParamsButton);

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values start at 0, so an empty field or a failed parse both end as 0, which
                // the check below treats as missing input.
                int page = 0, position = 0;
                try {
                    page = !editTextPage.getText().toString().equals("") ?
                            Integer.parseInt(editTextPage.getText().toString()) : 0;
                    position = !editTextPosition.getText().toString().equals("") ?
                            Integer.parseInt(editTextPosition.getText().toString()) : 0;
                } catch (NumberFormatException e) {
                    // too many digits: the number that failed stays 0, told as the error below
                }
                // Zero means "not entered". For example, page "3" with an empty position gives
                // page 3 and position 0, so the error is reported and testAds is not called.
                if (page == 0 || position == 0)
                    interstitialAdsListener.onAdsError("AdsManager-Test","Parameters page and position mast be enter add greater then 0!");
                else
                    AdsManager.testAds(page,position , interstitialAdsListener, activity);
            }
        });
    }
}
