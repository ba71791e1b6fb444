/*
 * Tests the contacts features. It covers the organisation tree on the main screen's contacts tab
 * and the contact list of one tree node, whose rows open a strip for texting and calling. It also
 * covers a list filled from the device address book with a letter side bar, search with saved
 * history, and the pinyin first-letter ordering of Contact. AddressBook is registered under the
 * contacts authority so that the device list reads three fixed rows. The tests that reach the
 * server log in before building their screens.
 */
package com.example.administrator.modules.Linkman.view;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.SiteTest;
import com.example.administrator.modules.Linkman.entity.Contact;
import com.example.administrator.modules.Main.view.MainActivity;
import com.example.administrator.modules.R;
import com.example.administrator.system.util.SharedPreferencesHelper;
import com.example.administrator.system.util.SharedPreferencesName;
import com.google.android.flexbox.FlexboxLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Contacts: the organisation tree, the contacts of a node (call, text), search with history. */
public class LinkmanTest extends SiteTest {

    @Test
    public void treeNodeOpensItsContactsToCallOrText() throws IOException {
        login("admin", "123456");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // rb_common_frame04 selects the contacts tab, and idling the main looper lets the fragment
        // transaction run.
        m.findViewById(R.id.rb_common_frame04).performClick();
        shadowOf(getMainLooper()).idle();
        ListView tree = m.findViewById(R.id.linkman_lv_framework);
        // The tree must load three nodes; clicking node 0 starts the contact list with treeId
        // "t1".
        waitUntil(() -> tree.getAdapter() != null && tree.getAdapter().getCount() == 3);
        tree.getAdapter().getView(0, null, tree).performClick();
        Intent open = shadowOf(m).getNextStartedActivity();
        assertEquals("t1", open.getStringExtra("treeId"));

        LinkmanListActicity a = Robolectric.buildActivity(LinkmanListActicity.class, open).setup().get();
        // The title text is expected in white.
        assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.common_title_tv)).getCurrentTextColor()); // on the blue bar
        ListView contacts = a.findViewById(R.id.linkman_list_contact);
        waitUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 2);
        assertEquals("李建国", ((Contact) contacts.getAdapter().getItem(0)).getName());
        assertEquals("王经理", ((Contact) contacts.getAdapter().getItem(1)).getName());
        // populateItems places the adapter's rows into the ListView, so getChildAt returns real
        // rows whose clicks reach the adapter's listeners.
        shadowOf(contacts).populateItems();
        View row = contacts.getChildAt(0);
        // Clicking a row's top part opens its action strip; the text button then starts an smsto:
        // intent for the contact's number.
        row.findViewById(R.id.linkman_list_item_rl).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.linkman_list_rl).getVisibility());
        row.findViewById(R.id.linkman_list_send_message).performClick();
        assertEquals("smsto:13800000011", shadowOf(a).getNextStartedActivity().getDataString());
        // Calling needs CALL_PHONE; once it is granted, the dial button starts ACTION_CALL with a
        // tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.linkman_list_dialing).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000011", call.getDataString());
    }

    @Test
    public void anOpenedContactRowIsStillOpenWhenItsRowIsBuiltAgain() {
        login("admin", "123456");
        LinkmanListActicity a = Robolectric.buildActivity(LinkmanListActicity.class,
                new Intent(context(), LinkmanListActicity.class).putExtra("treeId", "t1").putExtra("treeName", "项目经理部")).setup().get();
        ListView contacts = a.findViewById(R.id.linkman_list_contact);
        waitUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 2);
        shadowOf(contacts).populateItems();
        contacts.getChildAt(0).findViewById(R.id.linkman_list_item_rl).performClick();
        // A view for position 0 built without a recycled view must still show the strip open, so
        // the open state has to be kept outside the row view.
        View again = contacts.getAdapter().getView(0, null, contacts);
        assertEquals(View.VISIBLE, again.findViewById(R.id.linkman_list_rl).getVisibility());
    }

    /** The device's address book. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Returns the same three rows whatever the URI, selection or sort order; MatrixCursor
         * rejects rows whose length differs from the projection, so the caller must ask for
         * exactly two columns, read as name then number.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"张工", "13800000012"});
            c.addRow(new Object[]{"Anna", "13800000013"});
            c.addRow(new Object[]{"王经理", "13800000011"});
            return c;
        }

        /**
         * The write and type operations do nothing, because the tests only read.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void contactsTabListsTheDevicesContactsAndALetterJumpsToItsFirst() {
        // The provider is registered before the main screen is built, so the contacts tab's query
        // reaches it.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        login("admin", "123456");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.rb_common_frame04).performClick();
        shadowOf(getMainLooper()).idle();
        ListView device = m.findViewById(R.id.lv_linkman);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < device.getAdapter().getCount(); i++) names.append(((Contact) device.getAdapter().getItem(i)).getName()).append(" ");
        // The rows come back sorted by initial (A, then W, then Z), not in the provider's order.
        assertEquals("Anna 王经理 张工 ", names.toString());
        View bar = m.findViewById(R.id.sbm_siderbarmenu);
        // At 270 px tall with 10 px per letter, y 225 falls in slot 22 and y 255 in slot 25, which
        // the comments mark as W and Z.
        bar.layout(0, 0, 40, 270); // 10 px a letter
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 225, 0)); // W
        // Touching a letter selects the first contact with that initial: W selects position 1, and
        // moving onto Z selects 2.
        assertEquals(1, device.getSelectedItemPosition());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 20, 255, 0)); // Z
        assertEquals(2, device.getSelectedItemPosition());
    }

    @Test
    public void searchFindsContactsAndKeepsTheHistory() throws IOException {
        login("admin", "123456");
        LinkmanSearchActivity a = Robolectric.buildActivity(LinkmanSearchActivity.class).setup().get();
        EditText box = a.findViewById(R.id.linkman_search_box);
        // The search runs on the IME search action, not while typing, and exactly one match is
        // expected.
        box.setText("张");
        a.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
        ListView list = a.findViewById(R.id.linkman_search_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("张工", ((Contact) list.getAdapter().getItem(0)).getName());
        // Each query is saved in shared preferences as a JSON array of objects with a "content"
        // field.
        assertEquals("[{\"content\":\"张\"}]", SharedPreferencesHelper.getInstance(a).get(SharedPreferencesName.LINKMAN_HISTORICAL_SEARCH_RECORD, ""));

        // A second search screen reads that history and shows each entry as a tag; the dustbin
        // removes the tags, shows the empty-history view and stores "" for the key.
        LinkmanSearchActivity again = Robolectric.buildActivity(LinkmanSearchActivity.class).setup().get();
        FlexboxLayout tags = again.findViewById(R.id.flexbox_layout);
        assertEquals("张", ((TextView) tags.getChildAt(0)).getText().toString());
        again.findViewById(R.id.linkman_search_dustbin_btn).performClick();
        assertEquals(0, tags.getChildCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.linkman_search_empty_history).getVisibility());
        assertEquals("", SharedPreferencesHelper.getInstance(a).get(SharedPreferencesName.LINKMAN_HISTORICAL_SEARCH_RECORD, null));
    }

    @Test
    public void contactsSortByThePinyinOfTheirFirstLetter() {
        // Chinese names map to their lowercase pinyin initial, Latin names to their lowercased
        // first letter, and a name starting with a digit to "#".
        assertEquals("w", new Contact("王经理").getFirstLetter());
        assertEquals("z", new Contact("张工").getFirstLetter());
        assertEquals("c", new Contact("陈晓").getFirstLetter());
        assertEquals("a", new Contact("Anna").getFirstLetter());
        assertEquals("#", new Contact("123").getFirstLetter());
        java.util.List<Contact> list = new java.util.ArrayList<>(java.util.Arrays.asList(
                new Contact("123"), new Contact("张工"), new Contact("陈晓"), new Contact("Anna")));
        // Sorting follows the initials a to z and puts "#" last, so "123" ends up after every
        // named contact.
        java.util.Collections.sort(list);
        assertEquals("Anna陈晓张工123", list.get(0).getName() + list.get(1).getName() + list.get(2).getName() + list.get(3).getName());
    }
}
