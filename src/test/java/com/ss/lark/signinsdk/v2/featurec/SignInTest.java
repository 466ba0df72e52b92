package com.ss.lark.signinsdk.v2.featurec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.lark.sdk.Sdk;
import com.norriren.meeting.app.AppStartTest;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.app.main.app.MainActivity;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.v2.featurec.choose_create.ChooseCreateActivity;
import com.ss.lark.signinsdk.v2.featurec.create_team.CreateTeamActivity;
import com.ss.lark.signinsdk.v2.featurec.dispatch_next.DispatchNextActivity;
import com.ss.lark.signinsdk.v2.featurec.input_pwd.InputPwdActivity;
import com.ss.lark.signinsdk.v2.featurec.join_team.join_way.TenantJoinWayActivity;
import com.ss.lark.signinsdk.v2.featurec.join_team.tenant_code.TenantCodeActivity;
import com.ss.lark.signinsdk.v2.featurec.login.SetPasswordActivity;
import com.ss.lark.signinsdk.v2.featurec.register_input.RegisterInputActivity;
import com.ss.lark.signinsdk.v2.featurec.setname.SetNameActivity;
import com.ss.lark.signinsdk.v2.featurec.widget.PhoneInput;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Sign-in from the app's start as a user types it: the phone on the sign-in page, then the password
 * on the page that opens, or a verification code (a contact without a password, or the password
 * page's switch); a wrong one shows the passport's message and stays; next stays off while empty.
 * A forgotten password is reset through a code. New numbers register: one creates a team, another
 * joins it by the team's code; a known number that registers enters as its user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartTest.ConsentGivenApplication.class)
public class SignInTest {
    @ClassRule
    public static final Screens.Passport PASSPORT = new Screens.Passport();

    @After
    public void signOut() {
        Screens.signOutAndCloseAll();
    }

    /**
     * Waits twice in order: first until a session exists, then until a shown greeting view reads
     * "Hi, " followed by the name.
     */
    private static void signedInAs(Activity main, String name) throws InterruptedException {
        Screens.waitFor(() -> AccountManager.getInstance().hasLoginSession());
        Screens.waitFor(() -> {
            TextView greeting = main.findViewById(com.ss.android.lark.main.R.id.tv_user_name);
            return greeting != null && greeting.isShown() && ("Hi, " + name).contentEquals(greeting.getText());
        });
    }

    @Test
    public void phoneAndPasswordSignInAfterAWrongPassword() throws Exception {
        // Sdk's server gets the number without spaces, while the passport contact below uses a
        // spaced form of the same digits.
        String userId = Sdk.getServer().addUser("Lena Park", "+8613800000031", "");
        // The third argument gives the contact the password "right horse", which is why a password
        // page follows the number.
        PASSPORT.server().addContact("+86 138 0000 0031", userId, "right horse");
        Activity main = Screens.open(MainActivity.class).get();
        Activity login = Screens.openSignIn(main);
        // The page may hold the number typed last; with the field empty, next is off.
        Screens.waitFor(() -> ((PhoneInput) login.findViewById(R.id.phoneInput)).getRegionCode().length() > 0);
        ((EditText) login.findViewById(R.id.phone_number_edit)).setText("");
        assertFalse(login.findViewById(R.id.llNextStep).isEnabled());

        // typePhone enters the number on the sign-in page and returns the following page of the
        // given class.
        Activity pwdPage = Screens.typePhone(login, "+86 138 0000 0031", InputPwdActivity.class);
        View next = pwdPage.findViewById(R.id.llNextStep);
        ImageView back = pwdPage.findViewById(R.id.left_icon);
        // The back arrow must be shown with a real drawable wider than one pixel.
        assertTrue(back.isShown() && back.getDrawable().getIntrinsicWidth() > 1);
        assertFalse(next.isEnabled());
        Screens.typePassword(pwdPage, "wrong horse");
        // A wrong password leaves a toast with the passport's message. No session is created, and
        // next is off again.
        Screens.waitFor(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().hasLoginSession());
        assertFalse(next.isEnabled());

        Screens.typePassword(pwdPage, "right horse");
        signedInAs(main, "Lena Park");
    }

    @Test
    public void codeSignsInAfterAWrongCode() throws Exception {
        String userId = Sdk.getServer().addUser("Omar Diaz", "+8613800000032", "");
        // Registered with no password: the passport asks for a code.
        PASSPORT.server().addContact("+86 13800000032", userId);
        Activity main = Screens.open(MainActivity.class).get();
        Activity codePage = Screens.typePhone(Screens.openSignIn(main), "+86 13800000032", InputCodeActivity.class);
        Screens.waitFor(() -> PASSPORT.server().getLastCode("+8613800000032") != null);
        String code = PASSPORT.server().getLastCode("+8613800000032");
        assertFalse(codePage.findViewById(R.id.llConfirm).isEnabled());

        // Any code but the real one. Example: if the real code is 000000, 111111 is typed;
        // otherwise 000000 is typed.
        typeCode(codePage, code.equals("000000") ? "111111" : "000000");
        Screens.waitFor(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().hasLoginSession());

        typeCode(codePage, code);
        signedInAs(main, "Omar Diaz");
    }

    @Test
    public void passwordPageChangesToACode() throws Exception {
        String userId = Sdk.getServer().addUser("Pia Holm", "+8613800000033", "");
        PASSPORT.server().addContact("+86 13800000033", userId, "forgotten");
        Activity main = Screens.open(MainActivity.class).get();
        Activity pwdPage = Screens.typePhone(Screens.openSignIn(main), "+86 13800000033", InputPwdActivity.class);

        pwdPage.findViewById(R.id.tvChangeVerifyWay).performClick();
        Activity codePage = Screens.follow(InputCodeActivity.class);
        Screens.waitFor(() -> PASSPORT.server().getLastCode("+8613800000033") != null);
        typeCode(codePage, PASSPORT.server().getLastCode("+8613800000033"));
        signedInAs(main, "Pia Holm");
    }

    @Test
    public void forgottenPasswordIsResetThenSignsIn() throws Exception {
        String userId = Sdk.getServer().addUser("Quinn Ash", "+8613800000034", "");
        PASSPORT.server().addContact("+86 13800000034", userId, "old secret");
        Activity main = Screens.open(MainActivity.class).get();
        Activity pwdPage = Screens.typePhone(Screens.openSignIn(main), "+86 13800000034", InputPwdActivity.class);

        // Forgot password leads through a code page to a set-password page, and finishing there
        // signs the user in.
        pwdPage.findViewById(R.id.tvForgetPwd).performClick();
        Activity codePage = Screens.follow(InputCodeActivity.class);
        Screens.waitFor(() -> PASSPORT.server().getLastCode("+8613800000034") != null);
        typeCode(codePage, PASSPORT.server().getLastCode("+8613800000034"));
        Activity setPwd = Screens.follow(SetPasswordActivity.class);
        ((EditText) ((ViewGroup) setPwd.findViewById(R.id.editSetPwd)).getChildAt(0)).setText("new secret");
        setPwd.findViewById(R.id.llFinish).performClick();
        signedInAs(main, "Quinn Ash");

        Screens.signOut();
        Screens.typePassword(Screens.typePhone(Screens.openSignIn(main), "+86 13800000034", InputPwdActivity.class), "new secret");
        signedInAs(main, "Quinn Ash");
    }

    @Test
    public void newNumbersRegisterOneCreatesATeamTheOtherJoinsByItsCode() throws Exception {
        Activity main = Screens.open(MainActivity.class).get();
        // register passes the registration code step and ends on the page of the given class, here
        // the page that asks what to do next.
        Activity chooser = register(main, "+86 13900000041", DispatchNextActivity.class);
        clickRow(chooser, "Create a team");
        Activity create = Screens.follow(CreateTeamActivity.class);
        ((EditText) create.findViewById(R.id.et_team)).setText("Harbour Crew");
        ((EditText) create.findViewById(R.id.et_username)).setText("Rina Cole");
        create.findViewById(R.id.llNextStep).performClick();
        signedInAs(main, "Rina Cole");
        String teamCode = PASSPORT.server().getTeamCode("Harbour Crew");
        Screens.signOut();

        // A second new number joins Rina's team by the code she shares, then names itself.
        chooser = register(main, "+86 13900000042", DispatchNextActivity.class);
        clickRow(chooser, "Join a team");
        clickRow(Screens.follow(TenantJoinWayActivity.class), "Join with a team code");
        Activity codePage = Screens.follow(TenantCodeActivity.class);
        // The team code is typed into the container's third child, at index 2.
        ViewGroup code = codePage.findViewById(R.id.et_tenant_code);
        ((EditText) code.getChildAt(2)).setText(teamCode);
        codePage.findViewById(R.id.tvNextStep).performClick();
        // Joining asks for confirmation in a dialog. The wait holds until the dialog shows with
        // its right button, which is then clicked.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lkui_dialog_btn_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.lkui_dialog_btn_right).performClick();
        Activity name = Screens.follow(SetNameActivity.class);
        ((EditText) name.findViewById(R.id.et_username)).setText("Sven Berg");
        name.findViewById(R.id.llNextStep).performClick();
        signedInAs(main, "Sven Berg");
    }

    @Test
    public void knownNumberRegisteringEntersAsItsUser() throws Exception {
        String userId = Sdk.getServer().addUser("Tara Vale", "+8613900000043", "");
        PASSPORT.server().addContact("+86 13900000043", userId);
        Activity main = Screens.open(MainActivity.class).get();
        // A number that already has a user lands on ChooseCreateActivity, whose list offers the
        // existing account.
        RecyclerView accounts = register(main, "+86 13900000043", ChooseCreateActivity.class).findViewById(R.id.rvChooseAccount);
        // Waits until the list has at least one row, then picks the first row.
        Screens.waitFor(() -> accounts.getChildCount() > 0);
        accounts.getChildAt(0).performClick();
        signedInAs(main, "Tara Vale");
    }

    /** "Register now" on the sign-in page, the number with the policy box ticked, the code; returns the page that asks what next. */
    private static <T extends Activity> T register(Activity main, String phone, Class<T> next) throws InterruptedException {
        // The link is a span inside the text, so its first ClickableSpan is fired directly.
        TextView registerLink = Screens.openSignIn(main).findViewById(R.id.tvRegister);
        ((Spanned) registerLink.getText()).getSpans(0, registerLink.length(), ClickableSpan.class)[0].onClick(registerLink);
        Activity page = Screens.follow(RegisterInputActivity.class);
        PhoneInput phoneInput = page.findViewById(R.id.phone_input);
        // Waits for a region code before typing the local part. Example: "+86 13900000041" loses
        // its spaces, becoming "+8613900000041", and then its first three characters, becoming
        // "13900000041".
        Screens.waitFor(() -> phoneInput.getRegionCode().length() > 0);
        ((EditText) phoneInput.findViewById(R.id.phone_number_edit)).setText(phone.replace(" ", "").substring(3));
        // The policy box is ticked before next is clicked.
        page.findViewById(R.id.checkBoxPolicy).performClick();
        page.findViewById(R.id.llNextStep).performClick();
        Activity codePage = Screens.follow(InputCodeActivity.class);
        Screens.waitFor(() -> PASSPORT.server().getLastCode(phone) != null);
        typeCode(codePage, PASSPORT.server().getLastCode(phone));
        // Returns the page that follows the code step, of the expected class.
        return Screens.follow(next);
    }

    /**
     * Clicks the first row under llContainer that shows the title anywhere among its views. If no
     * row does, an AssertionError naming the title is thrown.
     */
    private static void clickRow(Activity page, String title) {
        ViewGroup rows = page.findViewById(R.id.llContainer);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (shows(row, title)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * A depth-first search: a TextView matches on its exact text, a ViewGroup matches if any
     * descendant does, and any other view never matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The whole code is set at once on the box container's second child.
     */
    private static void typeCode(Activity codePage, String code) {
        ViewGroup boxes = codePage.findViewById(R.id.verifyCodeEdit);
        ((EditText) boxes.getChildAt(1)).setText(code);
    }
}
