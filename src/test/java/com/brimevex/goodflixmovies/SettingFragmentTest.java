/*
 * Drives MainActivity's settings screen under Robolectric, checking what each tap starts, shows or
 * saves. Every test gets a freshly set-up activity from start(). tap clicks a view, drains the
 * main looper and returns the next started intent. The assert helpers compare that intent's
 * target, flags and extras, or the header row's label and icon. Shared state lives in
 * MyApplication's preferences, so tests that change the login or notification flag read it back
 * through the same object.
 */
package com.brimevex.goodflixmovies;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.*;

import androidx.fragment.app.Fragment;

import com.brimevex.fragment.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import goodflixmovies.R;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup runs create through resume, so with no saved state the settings fragment is
        // already attached.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.Container);
    }

    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        // Idling runs work posted to the main thread, such as fragment transactions, before the
        // result is read; getNextStartedActivity gives null when nothing was started.
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent assertOpens(Class<?> type, int flags, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Flags must match exactly, so a caller passing 0 asserts that no flag was set.
        assertEquals(flags, intent.getFlags());
        return intent;
    }

    private void assertRow(int label, int icon) {
        assertEquals(activity.getString(label), text(R.id.Logoutxt));
        // Compares the drawable's source resource ID rather than its pixels.
        assertEquals(icon, shadowOf(((ImageView) activity.findViewById(R.id.Logoutimg)).getDrawable()).getCreatedFromResId());
    }

    private void assertSignInOpens(int id) {
        // The logout path must pass isLogout as true, leave the login flag false and finish the
        // settings activity.
        assertTrue(assertOpens(SignInActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, tap(id)).getBooleanExtra("isLogout", false));
        assertFalse(MyApplication.getInstance().getIsLogin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startShowsSettingsWithGradientHelpText() {
        assertTrue(shown() instanceof SettingFragment);
        assertNotNull(((TextView) activity.findViewById(R.id.help_and_support)).getPaint().getShader());
    }

    @Test
    public void loggedOutHeaderShowsLoginAndOpensSignIn() {
        assertRow(R.string.login, R.drawable.login);
        assertSignInOpens(R.id.next);
    }

    @Test
    public void signInSavesUserAndHeaderShowsIt() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((TextView) signIn.findViewById(R.id.username)).setText("Ann");
        ((TextView) signIn.findViewById(R.id.email)).setText("ann@mail.example");
        signIn.findViewById(R.id.signIn).performClick();
        assertOpens(MainActivity.class, 0, shadowOf(signIn).getNextStartedActivity());
        assertTrue(signIn.isFinishing());

        ((SettingFragment) shown()).setHeader();
        // The setHeader call above is needed because the fragment was built in start(), before the
        // user was saved.
        assertEquals("Ann", text(R.id.username));
        assertEquals("ann@mail.example", text(R.id.email));
        assertRow(R.string.menu_logout, R.drawable.logout);
        assertOpens(EditProfileActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, tap(R.id.next));
    }

    @Test
    public void notificationSwitchIsSavedAcrossStarts() {
        Switch notification = activity.findViewById(R.id.switch_notification);
        assertTrue(notification.isChecked());
        notification.toggle();
        // Rebuilding the activity reads the preference again; the switch starts checked only
        // because the stored default is true.
        start();
        assertFalse(((Switch) activity.findViewById(R.id.switch_notification)).isChecked());
    }

    @Test
    public void pinRowOpensEnterPin() {
        assertTrue(assertOpens(EnterPinActivity.class, 0, tap(R.id.lytPin)).getBooleanExtra("setPin", false));
    }

    @Test
    public void rowsAddTheirFragmentAndBackShowsSettings() {
        Object[][] rows = {{R.id.lytsetting, R.string.setting, AboutFragment.class},
                {R.id.lytAbout, R.string.about, AboutFragment.class}, {R.id.lytPrivacy, R.string.privacy_policy, PrivacyFragment.class}};
        Fragment settings = shown();
        // Each row holds the tapped view, the title resource used as both fragment tag and back
        // stack name, and the expected fragment class; the settings row also expects
        // AboutFragment.
        for (Object[] row : rows) {
            String title = activity.getString((int) row[1]);
            tap((int) row[0]);
            assertEquals(row[2], activity.getSupportFragmentManager().findFragmentByTag(title).getClass());
            assertEquals(title, activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
            assertTrue(settings.isHidden());
            // Back pops the single entry, so the same settings instance must be visible again
            // before the next row runs.
            activity.onBackPressed();
            shadowOf(getMainLooper()).idle();
            assertSame(settings, shown());
            assertFalse(settings.isHidden());
        }
    }

    @Test
    public void rateAppOpensStoreOrElseItsWebPage() {
        String page = "details?id=" + activity.getPackageName(), web = "http://play.google.com/store/apps/" + page;
        // With no resolver registered, the first tap reports the market URI; checkActivities then
        // makes unresolvable starts fail, so the second tap must report the web page.
        assertEquals("market://" + page, tap(R.id.lytRateApp).getDataString());
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(web, tap(R.id.lytRateApp).getDataString());
    }

    @Test
    public void shareAppSendsMessageWithPackage() {
        Intent intent = tap(R.id.lytShareApp);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals(activity.getString(R.string.share_msg) + activity.getPackageName(), intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void supportTextsAndIconsOpenWhatsappAndEmail() {
        String whatsapp = "https://api.whatsapp.com/send?phone=10000000000", email = "mailto:support@mail.example?subject=&body=";
        // The first two ids are the WhatsApp text and icon and the last two the email ones, hence
        // the i < 2 split.
        int[] ids = {R.id.whatsapp_support, R.id.whatsapp_support_img, R.id.email_support, R.id.email_support_img};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(i < 2 ? whatsapp : email, tap(ids[i]).getDataString());
        }
    }

    @Test
    public void logoutRowClearsLoginAndOpensSignIn() {
        // Login is set first so the test shows that the logout row clears it.
        MyApplication.getInstance().saveIsLogin(true);
        assertSignInOpens(R.id.lytLogout);
    }
}
