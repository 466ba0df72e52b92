package com.norriren.meeting.app.main.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.lark.main.R;
import com.ss.android.lark.slideback.ActivityStack;
import com.ss.lark.android.avatar.launcher.AvatarPreviewActivity;
import com.ss.lark.android.avatar.launcher.AvatarPreviewLauncher;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The user centre of a user signed in through the app's sign-in: it shows the account the server
 * holds and leads to the profile page (its avatar row to the avatar editor), the privacy settings (kept by the server) and feedback
 * (sent to the server with its text); a new avatar picked on the profile page is uploaded and shows
 * in the user centre; signing out there ends the session, a guest is signed in again and then another user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class MineActivityTest {
    @ClassRule
    public static final Screens.Passport PASSPORT = new Screens.Passport();

    @After
    public void signOut() {
        Screens.signOutAndCloseAll();
    }

    private static ActivityController<MainActivity> mainScreen;

    /** Signs the user in from the main screen and opens the user centre from home's avatar. */
    private static Activity openUserCentre(String name, String email) throws Exception {
        String phone = "+86 137" + String.format("%08d", Math.abs(name.hashCode()) % 100000000);
        String userId = Sdk.getServer().addUser(name, phone.replace(" ", ""), email);
        PASSPORT.server().addContact(email, userId);
        mainScreen = Screens.open(MainActivity.class);
        Activity main = mainScreen.get();
        Screens.signIn(main, PASSPORT.server(), phone, userId);
        Screens.waitFor(() -> main.findViewById(R.id.username_container) != null && main.findViewById(R.id.username_container).isShown());
        main.findViewById(R.id.username_container).performClick();
        return Screens.open(MineActivity.class, shadowOf(main).getNextStartedActivity()).get();
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Screens.open(type, next).get();
    }

    @Test
    public void userCentreShowsTheAccountAndOpensTheProfile() throws Exception {
        Activity mine = openUserCentre("Gail Sun", "gail@example.com");

        Screens.waitFor(() -> "gail@example.com".equals(((TextView) mine.findViewById(R.id.tv_mine_email)).getText().toString()));
        assertEquals("Gail Sun", ((TextView) mine.findViewById(R.id.tv_mine_user_name)).getText().toString());
        // each entry shows what it opens
        for (int entry : new int[]{R.id.iv_mine_page_close, R.id.vg_mine_info, R.id.vg_privacy_settings, R.id.vg_help_center,
                R.id.vg_terms_of_service, R.id.vg_privacy_policy, R.id.vg_sign_out}) {
            assertFalse(mine.getResources().getResourceEntryName(entry), Screens.wordOf(mine.findViewById(entry)).isEmpty());
        }

        mine.findViewById(R.id.vg_mine_info).performClick();
        Activity profile = follow(mine, MineInfoActivity.class);
        assertEquals("Gail Sun", ((TextView) profile.findViewById(R.id.tv_mine_info_user_name)).getText().toString());

        // Slide-back knows the page below the profile.
        assertSame(mine, ActivityStack.INSTANCE.findPreviousActivity(profile));
        // She has no avatar yet: the avatar row opens the avatar editor.
        profile.findViewById(R.id.vg_mine_info_avatar_container).performClick();
        follow(profile, AvatarPreviewActivity.class);
    }

    @Test
    public void privacySettingIsKeptByTheServer() throws Exception {
        Activity mine = openUserCentre("Hana Ito", "hana@example.com");
        mine.findViewById(R.id.vg_privacy_settings).performClick();
        Activity privacy = follow(mine, PrivacySettingActivity.class);
        CompoundButton searchable = privacy.findViewById(R.id.bt_allow_search);
        Screens.waitFor(() -> privacy.findViewById(R.id.vg_privacy_settings_body).isShown() && searchable.isChecked());

        searchable.performClick();
        assertFalse(searchable.isChecked());
        // The request is on its way: a page opened later shows what the server now keeps.
        boolean searchableAtServer = true;
        for (int i = 0; i < 10 && searchableAtServer; i++) {
            searchableAtServer = isSearchableAtServer(mine);
        }
        assertFalse(searchableAtServer);
    }

    /** What a fresh privacy page loads from the server. */
    private static boolean isSearchableAtServer(Activity mine) throws InterruptedException {
        mine.findViewById(R.id.vg_privacy_settings).performClick();
        Activity again = follow(mine, PrivacySettingActivity.class);
        Screens.waitFor(() -> again.findViewById(R.id.vg_privacy_settings_body).isShown());
        return ((CompoundButton) again.findViewById(R.id.bt_allow_search)).isChecked();
    }

    @Test
    public void feedbackIsSentToTheServer() throws Exception {
        Sdk.getServer().setFeatureGate("neo_fg_feedback", true);
        Activity mine = openUserCentre("Ivan Pak", "ivan@example.com");
        Screens.waitFor(() -> mine.findViewById(R.id.vg_feedback).isShown());

        mine.findViewById(R.id.vg_feedback).performClick();
        Activity feedback = follow(mine, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.edit_text)).setText("Echo in large meetings");
        feedback.findViewById(R.id.submit_btn).performClick();

        Screens.waitFor(feedback::isFinishing);
        String sent = Sdk.getServer().getFeedbacks().get(Sdk.getServer().getFeedbacks().size() - 1);
        // The user, the RTC SDK's version and the text.
        assertTrue(sent, sent.startsWith(AccountManager.getInstance().getUserId() + " ") && sent.contains("Echo in large meetings"));
        assertFalse(sent, sent.contains(" null "));
    }

    @Test
    public void signOutEndsTheSession() throws Exception {
        Activity mine = openUserCentre("Kai Lund", "kai@example.com");
        String session = AccountManager.getInstance().getSession();
        String kai = AccountManager.getInstance().getUserId();

        mine.findViewById(R.id.vg_sign_out).performClick();
        String item = mine.getString(R.string.View_N_LogOut);
        Screens.waitFor(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item) != null);
        View logOut = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        // the question and the two choices; no blank button below them
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(sheet, "Are you sure you want to sign out?"));
        assertNotNull(withText(sheet, mine.getString(R.string.View_G_CancelButton)));
        assertFalse(sheet.findViewById(R.id.lkui_dialog_btn_cancel).isShown());
        while (!logOut.isClickable()) {
            logOut = (View) logOut.getParent();
        }
        logOut.performClick();

        Screens.waitFor(() -> !AccountManager.getInstance().hasLoginSession());
        // The passport ended the session too.
        assertFalse(PASSPORT.server().hasSession(session));
        // the device is registered again and a guest signs in on it, at the server too
        Screens.waitFor(() -> Sdk.getServer().getCurrentUserId() != null);
        Screens.waitFor(() -> NeoAccountManager.getInstance().isGuestLogin());
        assertNotEquals(kai, Sdk.getServer().getCurrentUserId());

        // The main screen opens again (singleTask: handed the intent) and another user signs in on its home.
        mainScreen.newIntent(Screens.next(MainActivity.class));
        Activity main = mainScreen.get();
        Screens.signIn(main, PASSPORT.server(), "+86 137 0000 0031", Sdk.getServer().addUser("Mia Holt", "+8613700000031", ""));
        Screens.waitFor(() -> main.findViewById(R.id.tv_user_name) != null
                && "Hi, Mia Holt".contentEquals(((TextView) main.findViewById(R.id.tv_user_name)).getText()));
    }

    @Test
    // the avatar page scales the photo up, which only native graphics draws
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newAvatarIsSavedAndShownInTheUserCentre() throws Exception {
        Activity mine = openUserCentre("Lea Moss", "lea@example.com");
        mine.findViewById(R.id.vg_mine_info).performClick();
        Activity profile = follow(mine, MineInfoActivity.class);
        profile.findViewById(R.id.vg_mine_info_avatar_container).performClick();
        Activity editor = follow(profile, AvatarPreviewActivity.class);

        // a red photo picked from the gallery
        File photo = new File(editor.getCacheDir(), "photo.png");
        Bitmap red = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPhoto(editor, photo);
        // the user centre loads the new avatar from the server
        ImageView avatar = mine.findViewById(R.id.mine_img_avatar);
        Screens.waitFor(() -> centre(avatar) == Color.RED);

        // the avatar page opened again shows the new photo, not its key
        mine.findViewById(R.id.vg_mine_info).performClick();
        Activity profileAgain = follow(mine, MineInfoActivity.class);
        profileAgain.findViewById(R.id.vg_mine_info_avatar_container).performClick();
        Activity again = follow(profileAgain, AvatarPreviewActivity.class);
        ViewGroup shown = (ViewGroup) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0);
        Screens.waitFor(() -> centre((ImageView) shown.getChildAt(1)) == Color.RED);
        String key = again.getIntent().getStringExtra(AvatarPreviewLauncher.EXTRA_AVATAR_KEY);
        assertFalse(key.isEmpty());
        assertNull(withText(shown, key));
    }

    @Test
    public void photoPickedAfterTheAvatarEditorIsRecreatedIsSaved() throws Exception {
        Activity mine = openUserCentre("Nils Berg", "nils@example.com");
        mine.findViewById(R.id.vg_mine_info).performClick();
        Activity profile = follow(mine, MineInfoActivity.class);
        profile.findViewById(R.id.vg_mine_info_avatar_container).performClick();
        // the editor is made anew, as when the screen turns, before a photo is picked
        Activity editor = Screens.open(AvatarPreviewActivity.class, shadowOf(profile).getNextStartedActivity()).recreate().get();

        File photo = new File(editor.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        pickPhoto(editor, photo);
    }

    /** Taps the editor's pick button, answers the gallery with the photo, and waits for the editor to close saved. */
    private static void pickPhoto(Activity editor, File photo) throws InterruptedException {
        ViewGroup page = (ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(page.getChildCount() - 1).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        Screens.waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    /** The colour at the middle of what the image view shows. */
    private static int centre(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
