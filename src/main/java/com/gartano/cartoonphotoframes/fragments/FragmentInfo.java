/*
 * Fills the info page with the credits text and a privacy policy title and link, all in the custom
 * asset font with black text. It then picks a text size from the screen size class. The HTML
 * strings become styled spans, and the link view gets a movement method so its anchor opens when
 * tapped.
 */
package com.gartano.cartoonphotoframes.fragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gartano.cartoonphotoframes.R;
import com.gartano.cartoonphotoframes.utils.AppConstant;

/*
    Information Page(Fragment) to give the information on credits and
    sticker/background provider information.
 */

public class FragmentInfo extends Fragment {
    TextView tv;
    Typeface typeface;
    TextView privacy_policy_title;
    TextView privacy_policy_link;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);

        // load the custom font from assets
        typeface = Typeface.createFromAsset(getActivity().getAssets(), AppConstant.MY_FONT);
        tv = view.findViewById(R.id.fragment_info_text_textview);
        // Html.fromHtml turns the markup in the credits string resource into styled text.
        tv.setText(Html.fromHtml(getString(R.string.about_credits_text)));
        tv.setTypeface(typeface);
        tv.setTextColor(Color.BLACK);
        privacy_policy_title = view.findViewById(R.id.text_privacy_police);
        privacy_policy_title.setText(getString(R.string.privacyPolicyTitle));
        privacy_policy_title.setTypeface(typeface);
        privacy_policy_title.setTextColor(Color.BLACK);

        String privacy_policy_link_url = "<a href=\"https://apps.example/privacy-policy\">Click here to see more about privacy policy</a>";
        privacy_policy_link = view.findViewById(R.id.privacy_police_link);
        privacy_policy_link.setText(Html.fromHtml(privacy_policy_link_url));
        privacy_policy_link.setTypeface(typeface);
        // Link spans use the link text color rather than the normal text color, so both are set to
        // keep the link black.
        privacy_policy_link.setLinkTextColor(Color.BLACK);
        privacy_policy_link.setTextColor(Color.BLACK);
        // Without LinkMovementMethod the anchor would still be drawn, but tapping it would not
        // open anything.
        privacy_policy_link.setMovementMethod(LinkMovementMethod.getInstance());

        // screen sized dependent part
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            // Masking screenLayout with SCREENLAYOUT_SIZE_MASK isolates the size class. Only
            // xlarge screens take this branch with size 15; every smaller class falls through to
            // 9.
            tv.setTextSize(15);
            privacy_policy_title.setTextSize(15);
            privacy_policy_link.setTextSize(15);
        } else {
            // A single-number setTextSize is in scaled pixels, so the user's font scale still
            // applies on top of 9.
            tv.setTextSize(9);
            privacy_policy_title.setTextSize(9);
            privacy_policy_link.setTextSize(9);
        }
        return view;
    }
}
