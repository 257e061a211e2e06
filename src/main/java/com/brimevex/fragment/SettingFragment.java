/*
 * Builds the settings screen: it shows the signed-in user's name and email from the MyApplication
 * singleton and wires each row to an action. Rows either launch an outside app through an Intent,
 * open a sibling fragment over this one with a back-stack entry, or sign the user out through
 * SignInActivity. Login state, the notification flag and the user details all live in
 * MyApplication, which this screen reads and writes. setHeader depends on the fields bound in
 * onCreateView, so it runs only after they are set.
 */
package com.brimevex.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.makeramen.roundedimageview.RoundedImageView;
import com.brimevex.goodflixmovies.EditProfileActivity;
import com.brimevex.goodflixmovies.EnterPinActivity;
import com.brimevex.goodflixmovies.MyApplication;
import com.brimevex.goodflixmovies.SignInActivity;

import goodflixmovies.R;

public class SettingFragment extends Fragment {

    /**
     * View references bound once in onCreateView and read again later by setHeader and the click
     * listeners.
     */
    private TextView username, email, Logoutxt, sWhatsapp, sEmail, sHelp;
    private ImageView Logoutimg, sWhatsappImg, sEmailImg;
    private MyApplication myApplication;
    private RoundedImageView profile_image;
    private RelativeLayout next;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Must be assigned before the switch setup and setHeader, which both read login and
        // notification state from it.
        myApplication = MyApplication.getInstance();

        username = rootView.findViewById(R.id.username);
        email = rootView.findViewById(R.id.email);
        next = rootView.findViewById(R.id.next);
        Logoutxt = rootView.findViewById(R.id.Logoutxt);
        Logoutimg = rootView.findViewById(R.id.Logoutimg);
        profile_image = rootView.findViewById(R.id.profile_image);

        sWhatsapp = rootView.findViewById(R.id.whatsapp_support);
        sEmail = rootView.findViewById(R.id.email_support);
        sHelp = rootView.findViewById(R.id.help_and_support);
        sWhatsappImg = rootView.findViewById(R.id.whatsapp_support_img);
        sEmailImg = rootView.findViewById(R.id.email_support_img);

        LinearLayout lytPin = rootView.findViewById(R.id.lytPin);
        Switch my_switch = rootView.findViewById(R.id.switch_notification);
        LinearLayout lytSetting = rootView.findViewById(R.id.lytsetting);
        LinearLayout lytAbout = rootView.findViewById(R.id.lytAbout);
        LinearLayout lytPrivacy = rootView.findViewById(R.id.lytPrivacy);
        LinearLayout lytRateApp = rootView.findViewById(R.id.lytRateApp);
        LinearLayout lytShareApp = rootView.findViewById(R.id.lytShareApp);
        LinearLayout lytLogout = rootView.findViewById(R.id.lytLogout);

        //Set Multiple Text color
        int[] colors = new int[]{Color.parseColor("#FA2A55"), Color.parseColor("#800080")};
        // Stops 0 and 1 put the pink colour at the top and the purple at the bottom of a vertical
        // gradient running from y=0 to y=50 pixels. MIRROR reflects the gradient past 50, so y=75
        // gets the same colour as y=25.
        float[] position = new float[]{0, 1};
        Shader.TileMode tile_mode = Shader.TileMode.MIRROR;
        LinearGradient lin_grad = new LinearGradient(0f, 0f, 0f, 50, colors, position, tile_mode);
        // Setting the shader on the TextView's own Paint colours the drawn glyphs themselves, not
        // the view's background.
        sHelp.getPaint().setShader(lin_grad);

        //Open WhatsApp support chat
        sWhatsapp.setOnClickListener(v -> launchWhatsapp());
        sWhatsappImg.setOnClickListener(view -> launchWhatsapp());

        //Open email support
        sEmail.setOnClickListener(v -> launchEmail());
        sEmailImg.setOnClickListener(view -> launchEmail());

        //Handle Switch
        my_switch.setChecked(myApplication.getNotification());
        // setChecked runs before the listener is attached, so showing the stored value does not
        // write it back through saveIsNotification.
        my_switch.setOnCheckedChangeListener((buttonView, isChecked) -> myApplication.saveIsNotification(isChecked));

        //Handle LayoutSelection
        lytPin.setOnClickListener(v -> {
            Intent intent = EnterPinActivity.getIntent(getActivity(), true);
            startActivity(intent);
        });


        // Opens an AboutFragment, but under the setting title, which also becomes its tag and
        // back-stack name.
        lytSetting.setOnClickListener(v -> {
            String title = getString(R.string.setting);
            Fragment fragment = new AboutFragment();
            changeFragment(fragment,title);
        });

        lytAbout.setOnClickListener(v -> {
            String title = getString(R.string.about);
            Fragment fragment = new AboutFragment();
            changeFragment(fragment,title);
        });

        lytPrivacy.setOnClickListener(v -> {
            String title = getString(R.string.privacy_policy);
            Fragment fragment = new PrivacyFragment();
            changeFragment(fragment,title);
        });

        lytRateApp.setOnClickListener(v -> rateApp());

        lytShareApp.setOnClickListener(v -> shareApp());

        lytLogout.setOnClickListener(v -> {
            // The login flag is cleared first, so SignInActivity and any later setHeader call see
            // the user as signed out.
            myApplication.saveIsLogin(false);
            Intent intent = new Intent(getContext(), SignInActivity.class);
            intent.putExtra("isLogout", true);
            // CLEAR_TOP removes any activities above an existing SignInActivity instance, and
            // finishing the host keeps Back from returning to this signed-in screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            requireActivity().finish();
        });

        setHeader();
        return rootView;
    }

    private void launchWhatsapp()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW on an HTTPS link lets WhatsApp, or a browser, open a chat with the number in
        // the phone query parameter.
        intent.setData(Uri.parse("https://api.whatsapp.com/send?phone=10000000000"));
        startActivity(intent);
    }

    private void launchEmail()
    {
        // Builds a mailto URI whose subject and body query values go through Uri.encode, so spaces
        // and reserved characters are percent-escaped before the mail app reads them.
        String uriText = "mailto:support@mail.example" +
                "?subject=" + Uri.encode("") +
                "&body=" + Uri.encode("");

        Uri uri = Uri.parse(uriText);

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(uri);
        startActivity(sendIntent);
    }

    /**
     * Chooses the header by login state. When signed in, it fills in the name and email, labels
     * the row as logout and sends the profile arrow to EditProfileActivity. When signed out, the
     * name and email views keep their layout text, the row reads login, and the arrow takes the
     * same path as the logout row.
     */
    public void setHeader() {

        if (myApplication.getIsLogin()) {
            username.setText(myApplication.getUserName());
            email.setText(myApplication.getUserEmail());
            Logoutxt.setText(getString(R.string.menu_logout));
            Logoutimg.setImageDrawable(getResources().getDrawable(R.drawable.logout));

            next.setOnClickListener(view -> {
                Intent intent = new Intent(getContext(), EditProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            });

        } else {
            Logoutxt.setText(getString(R.string.login));
            Logoutimg.setImageDrawable(getResources().getDrawable(R.drawable.login));
            next.setOnClickListener(view -> {
                myApplication.saveIsLogin(false);
                Intent intent = new Intent(getContext(), SignInActivity.class);
                intent.putExtra("isLogout", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                requireActivity().finish();
            });
        }

    }

    private void changeFragment(Fragment fragment, String tag) {
        // The tag given here is the title string the caller passed in.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Hiding instead of replacing keeps this fragment's views and listeners alive underneath
        // the new one.
        ft.hide(this);
        ft.add(R.id.Container, fragment, tag);
        // Popping this back-stack entry removes the added fragment and shows this one again.
        ft.addToBackStack(tag);
        ft.commit();
    }

    private void shareApp() {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The shared text is the share_msg string with the package name appended, so a package
        // "a.b" gives share_msg followed by "a.b".
        share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_msg) + requireActivity().getPackageName());
        share.setType("text/plain");
        startActivity(share);
    }

    private void rateApp() {
        final String appPackageName = requireActivity().getPackageName();
        try {
            // The market: scheme is tried first. The web URL in the catch uses the same id query,
            // so both open the same listing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            // Play Store app not installed, fall back to the web page
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

}
