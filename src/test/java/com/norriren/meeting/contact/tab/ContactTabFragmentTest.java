package com.norriren.meeting.contact.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.lark.sdk.SdkServer;
import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.app.Screens;
import com.norriren.meeting.contact.ContactScreenRule;
import com.norriren.meeting.contact.R;
import com.norriren.meeting.contact.contactdetail.ContactDetailActivity;
import com.norriren.meeting.contact.model.NeoContact;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsRequest;
import com.ss.android.lark.pb.videoconference.v1.AddNeoContactsResponse;
import com.ss.android.lark.pb.videoconference.v1.Command;
import com.ss.android.lark.pb.videoconference.v1.Contact;
import com.ss.android.lark.sdk.SdkSender;
import com.ss.android.lark.ui.CommonTitleBar;
import com.ss.android.lark.util.share_preference.GlobalSP;
import com.ss.android.vc.common.permission.PermissionActivity;
import com.ss.android.lark.widget.quick_sidebar.QuickSideBarView;
import com.ss.lark.signinsdk.account.AccountDataHelper;
import com.ss.lark.signinsdk.account.model.User;
import com.ss.lark.signinsdk.account.model.UserAccount;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The contacts tab, as the main screen selects it: with READ_CONTACTS held it uploads the phone
 * book once (matchContacts), then shows the friends A–Z with a letter sidebar, the recommended
 * block from promoteContact, and the "invite N friends" banner for the phone book entries that
 * are no app users; a person added from the search's server result, and deleted on their detail
 * page, shows in the tab and leaves it as the server has them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NeoAppContext.class)
public class ContactTabFragmentTest {
    @Rule
    public final ContactScreenRule screen = new ContactScreenRule();

    private SdkServer server;
    private final MutableLiveData<String> newContactId = new MutableLiveData<>();

    @Before
    public void setUp() {
        server = screen.server();
        // the signed-in account that NeoUserSp keys its flags by
        User user = new User();
        // a user of its own per test: NeoUserSp keeps the first-import flags per user id
        user.setUserId(server.getCurrentUserId() + "-" + System.nanoTime());
        UserAccount account = new UserAccount("+15550100", "session");
        account.setUser(user);
        AccountDataHelper.setUserAccount(account);

        screen.initModule(true, newContactId);
        screen.phoneBook(false);
        // a fresh install: the contacts permission was never asked (the flag lives in the app-wide GlobalSP)
        GlobalSP.getInstance().remove("is_first_request_contact_permission");
    }

    private static void waitFor(BooleanSupplier condition) {
        ContactScreenRule.waitFor(() -> String.valueOf(lastModel == null ? null : names(lastModel.getContactList())), condition);
    }

    private static ContactTabViewModel lastModel;

    private static List<String> names(List<NeoContact> contacts) {
        List<String> names = new ArrayList<>();
        for (NeoContact contact : contacts) {
            names.add(contact.getNickName());
        }
        return names;
    }

    private static List<String> ids(List<?> contacts) {
        List<String> ids = new ArrayList<>();
        for (Object contact : contacts) {
            ids.add(contact instanceof Contact ? ((Contact) contact).user_id : ((NeoContact) contact).getUserId());
        }
        return ids;
    }

    /** The main screen shows the tab and selects it. */
    private ContactTabFragment openTab() {
        FragmentActivity activity = screen.start(FragmentActivity.class);
        ContactTabFragment fragment = new ContactTabFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onSelectedCurrentTab();
        return fragment;
    }

    /** The server makes these users friends of the signed-in user; the tab opens with the phone book allowed. */
    private ContactTabFragment openTabWithFriends(List<String> friends) {
        SdkSender.SdkResult<AddNeoContactsResponse> added = SdkSender.sendSyncRequestForResult(Command.NEO_ADD_CONTACTS,
                new AddNeoContactsRequest(friends, java.util.Collections.emptyList()).newBuilder(), AddNeoContactsResponse.ADAPTER::decode);
        assertNull(added.errorResult);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        return openTab();
    }

    @Test
    public void searchInTheTabFindsFriendsByNameAndOthersOnTheServer() {
        String zed = server.addUser("Zed", "+15550103", "z.t@example.net");
        String dan = server.addUser("Dan", "+15550177", "dan.t@example.net");
        ContactTabFragment fragment = openTabWithFriends(Arrays.asList(zed));
        ContactTabViewModel model = ViewModelProviders.of(fragment).get(ContactTabViewModel.class);
        lastModel = model;
        waitFor(() -> names(model.getContactList()).contains("Zed"));
        View root = fragment.getView();
        EditText searchBar = root.findViewById(R.id.searchBar);
        View searchView = root.findViewById(R.id.searchView);
        RecyclerView results = searchView.findViewById(R.id.searchRecyclerView);

        // a friend's name: found among the local contacts
        searchBar.setText("ze");
        waitFor(() -> searchView.getVisibility() == View.VISIBLE && results.getVisibility() == View.VISIBLE
                && results.getAdapter().getItemCount() == 1);

        // a phone number of no friend: the server search is offered, and finds Dan to add
        searchBar.setText("+15550177");
        View networkSearch = searchView.findViewById(R.id.networkSearch);
        waitFor(() -> networkSearch.getVisibility() == View.VISIBLE);
        networkSearch.performClick();
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 1);
        ContactScreenRule.layout(results);
        assertEquals(View.VISIBLE, results.getChildAt(0).findViewById(R.id.addLayout).getVisibility());
        assertEquals(root.getContext().getString(R.string.View_M_Add), Screens.wordOf(results.getChildAt(0).findViewById(R.id.addLayout)));
        assertEquals(root.getContext().getString(R.string.contact_search_contacts_hint), searchBar.getHint().toString());

        // Dan added from the server's result shows in the tab, as the server now has him
        results.getChildAt(0).findViewById(R.id.addLayout).performClick();
        waitFor(() -> names(model.getContactList()).contains("Dan"));
        assertTrue(ids(screen.serverContacts()).contains(dan));

        // deleted on his detail page (opened from his row), he leaves the tab
        searchBar.setText("");
        RecyclerView list = root.findViewById(R.id.contactRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == model.getContactList().size());
        ContactScreenRule.layout(list);
        list.getChildAt(names(model.getContactList()).indexOf("Dan")).performClick();
        ContactDetailActivity detail = screen.start(ContactDetailActivity.class, shadowOf(fragment.getActivity()).getNextStartedActivity());
        CommonTitleBar titleBar = detail.findViewById(R.id.view_friend_title_bar);
        titleBar.getActionView(titleBar.getActionCount() - 1).performClick();
        waitFor(() -> detail.findViewById(R.id.tv_contact_detail_delete_contact) != null);
        detail.findViewById(R.id.tv_contact_detail_delete_contact).performClick();
        ContactScreenRule.clickLatestMenuRow(0);
        waitFor(() -> !ids(screen.serverContacts()).contains(dan));
        waitFor(() -> !names(model.getContactList()).contains("Dan"));
        assertTrue(names(model.getContactList()).contains("Zed"));
    }

    @Test
    public void firstSelectionUploadsThePhoneBookAndShowsFriendsRecommendationsAndTheInviteBanner() {
        String ann = server.addUser("Ann", "+15550101", "ann.t@example.net");
        server.addUser("Bob", "+15550102", "bob.t@example.net");
        String zed = server.addUser("Zed", "+15550103", "zed.t@example.net");
        ContactTabFragment fragment = openTabWithFriends(Arrays.asList(zed, ann));
        ContactTabViewModel model = ViewModelProviders.of(fragment).get(ContactTabViewModel.class);
        lastModel = model;

        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.contactRecyclerView);
        // the friends, sorted A-Z under their letters, with names from the server's user profiles
        waitFor(() -> names(model.getContactList()).containsAll(Arrays.asList("Ann", "Zed")));
        List<String> friends = names(model.getContactList());
        assertTrue(friends.toString(), friends.indexOf("Ann") < friends.indexOf("Zed"));
        // the list shows the banner header in place of the model's header entry, then the friends
        waitFor(() -> model.getContactList().size() == list.getAdapter().getItemCount());
        QuickSideBarView sideBar = root.findViewById(R.id.quickSideBarView);
        assertEquals(View.VISIBLE, sideBar.getVisibility());
        assertTrue(sideBar.getLetters().toString(), sideBar.getLetters().indexOf("A") >= 0
                && sideBar.getLetters().indexOf("A") < sideBar.getLetters().indexOf("Z"));

        // people with an account who are no friends are recommended
        RecyclerView recommended = root.findViewById(R.id.recommendRecyclerView);
        waitFor(() -> !model.getPromoteContactList().isEmpty());
        assertTrue(!ids(model.getPromoteContactList()).contains(zed));
        // the block in the tab shows the first two; "view all" opens the rest
        assertEquals(Math.min(2, model.getPromoteContactList().size()), recommended.getAdapter().getItemCount());
        assertTrue(!ids(model.getPromoteContactList()).contains(ann));

        // of the four phone book people only Carl has no account: one to invite
        View inviteBanner = root.findViewById(R.id.localContactBanner);
        waitFor(() -> inviteBanner.getVisibility() == View.VISIBLE);
        TextView inviteText = inviteBanner.findViewById(R.id.notUseAppContacts);
        assertTrue(inviteText.getText().toString(), inviteText.getText().toString().contains("1"));
        assertEquals(root.getContext().getString(R.string.View_M_Invite), Screens.wordOf(inviteBanner.findViewById(R.id.inviteButton)));
        // the sync banner is gone once the upload is done
        assertEquals(View.GONE, root.findViewById(R.id.syncContactBanner).getVisibility());
    }

    @Test
    public void aSidebarLetterScrollsToTheFirstFriendUnderIt() {
        List<String> friends = new ArrayList<>();
        String[] names = {"Amy", "Ann", "Ava", "Bob", "Cal", "Dan", "Eve", "Fay", "Gus", "Hal", "Ian", "Jon", "Kim"};
        for (int i = 0; i < names.length; i++) {
            friends.add(server.addUser(names[i], "+155502" + (10 + i), names[i].toLowerCase() + ".s@example.net"));
        }
        ContactTabFragment fragment = openTabWithFriends(friends);
        ContactTabViewModel model = ViewModelProviders.of(fragment).get(ContactTabViewModel.class);
        lastModel = model;
        View root = fragment.getView();
        RecyclerView list = root.findViewById(R.id.contactRecyclerView);
        waitFor(() -> names(model.getContactList()).containsAll(Arrays.asList(names))
                && list.getAdapter().getItemCount() == model.getContactList().size());
        ContactScreenRule.layout(list, 600);

        // the user touches "B" on the sidebar: the list shows Bob, the first (and only) B, at its top
        QuickSideBarView sideBar = root.findViewById(R.id.quickSideBarView);
        ContactScreenRule.layout(sideBar, 600);
        int letter = sideBar.getLetters().indexOf("B");
        float y = sideBar.getPaddingTop() + (letter + 0.5f) * (sideBar.getHeight() - sideBar.getPaddingTop() - sideBar.getPaddingBottom()) / sideBar.getLetters().size();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        ContactScreenRule.layout(list, 600);
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertEquals(names(model.getContactList()).indexOf("Bob"), rows.findFirstVisibleItemPosition());
    }

    @Test
    public void withNoServerTheTabOffersARetryWithoutTheSpinner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // the server cannot be reached: no request gets an answer
        SdkSender.setTransport(request -> null);
        ContactTabFragment fragment = openTab();
        View root = fragment.getView();
        waitFor(() -> root.findViewById(R.id.loadFailedLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void withoutThePermissionTheTabAsksForItNamingTheApp() {
        ContactTabFragment fragment = openTab();
        waitFor(() -> shadowOf(fragment.getActivity()).peekNextStartedActivity() != null);
        PermissionActivity page = screen.start(PermissionActivity.class, shadowOf(fragment.getActivity()).getNextStartedActivity());
        // the user refuses: the page says why it asks
        page.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String app = page.getString(R.string.View_N_Meeting);
        assertTrue(shadowOf(dialog).getTitle().toString().contains(app));
        assertTrue(shadowOf(dialog).getMessage().toString().contains(app));
    }
}
