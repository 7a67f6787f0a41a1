package com.jalnedor.kfzs.module.contact;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnedor.kfzs.R;
import com.jalnedor.kfzs.TestSupport;
import com.jalnedor.kfzs.network.NetWork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /**
     * The application context, used to grant permissions, register a map activity and build
     * intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt in setUp for every test, so phone contacts added by one test never reach another.
     */
    private PhoneContacts phone;

    /** The phone's contacts: an in-memory Data table answering ContactUtils' query and batch inserts. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Every Data row, in insertion order. query returns all of them whatever the uri,
         * selection or sort order.
         */
        final List<ContentValues> rows = new ArrayList<>();
        /**
         * Counter shared by add() and by inserts to URIs other than Data. Each add() bumps it
         * first, so two add() calls give their rows raw ids 1 and 2.
         */
        long rawId;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
            // The cursor has exactly the requested columns. A column that a row lacks becomes
            // null, because ContentValues.get returns null for a missing key.
            MatrixCursor c = new MatrixCursor(cols);
            for (ContentValues v : rows) {
                Object[] row = new Object[cols.length];
                for (int i = 0; i < cols.length; i++) {
                    row[i] = v.get(cols[i]);
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            // Inserts to any other URI, such as a raw contact insert, store nothing and only
            // return the next raw id in the URI.
            if (!uri.equals(Data.CONTENT_URI)) {
                return ContentUris.withAppendedId(uri, ++rawId);
            }
            rows.add(v);
            // The returned id is the row count after adding, so the third Data row gets id 3.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        /**
         * One phone contact: a name row plus one phone row per number, all under a fresh raw id.
         * With no numbers, the contact has only a name row.
         */
        void add(String name, String... numbers) {
            rawId++;
            row(StructuredName.CONTENT_ITEM_TYPE, name);
            for (String n : numbers) {
                row(Phone.CONTENT_ITEM_TYPE, n);
            }
        }

        /**
         * Each row holds only the raw id, the MIME type and DATA1, which carries the name or the
         * number.
         */
        void row(String mime, String value) {
            ContentValues v = new ContentValues();
            v.put(Data.RAW_CONTACT_ID, rawId);
            v.put(Data.MIMETYPE, mime);
            v.put(Data.DATA1, value);
            rows.add(v);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String sel, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String sel, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.login("unit1");
        // Registered under the contacts authority, so the app's ContentResolver calls for contacts
        // reach this fake.
        phone = Robolectric.buildContentProvider(PhoneContacts.class).create("com.android.contacts").get();
    }

    /**
     * Seeded server contacts appear under letter titles with their numbers joined by commas.
     * Deleting 褚明 from its detail page removes it on the server, and the reloaded list loses the
     * whole C group.
     */
    @Test
    public void listShowsContactsByInitialAndDeleteClosesContactAndReloadsList() {
        Activity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        // The list is empty right after setup and fills from a server reply, so the test waits for
        // the first rows.
        TestSupport.waitFor(() -> !rows(list).isEmpty());
        assertEquals(Arrays.asList("C", "褚明 13700000009", "Q", "钱进 13700000003,0731-88880003",
                "Z", "周杰 13900000021"), rows(list));

        click(row(list, "褚明"));
        Intent open = TestSupport.nextStarted(list);
        assertEquals(ContactActivity.class.getName(), open.getComponent().getClassName());
        Activity contact = Robolectric.buildActivity(ContactActivity.class, open).setup().get();
        click(contact.findViewById(R.id.tv_del));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm dialog's text names the contact being deleted.
        assertEquals("是否删除联系人：褚明", text(dialog.findViewById(R.id.et_content_dialog)));
        click(dialog.findViewById(R.id.tv_confirm_dialog));
        // Waits for the page to finish, then reads the result intent it set, which carries succeed
        // as true.
        TestSupport.waitFor(contact::isFinishing);
        Intent result = shadowOf(contact).getResultIntent();
        assertTrue(result.getBooleanExtra("succeed", false));
        assertEquals(Arrays.asList("周杰", "钱进"), serverNames());

        // The detail page's result is passed to the list by hand. The list's reload is then
        // awaited until the C title is gone.
        shadowOf(list).receiveResult(open, shadowOf(contact).getResultCode(), result);
        TestSupport.waitFor(() -> !rows(list).contains("C"));
        assertEquals(Arrays.asList("Q", "钱进 13700000003,0731-88880003", "Z", "周杰 13900000021"), rows(list));
    }

    @Test
    public void contactShowsItsFieldsAndStartsDialSmsMapAndMail() throws Exception {
        // A package with a geo VIEW filter is registered before the page opens.
        ComponentName map = new ComponentName("com.example.map", "com.example.map.MapActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(map);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(map, geo);
        // The first number contains a space and a dash. As the assertions below show, both are
        // stripped in display and in intents, for example 0731-88880003 becomes 073188880003.
        ContactBean bean = bean("周杰", "139 0000-0021,0731-88880003");
        bean.setJob("总经理");
        bean.setCompany("星辰电子");
        bean.setAddress("高新区 创业大道1号");
        bean.setEmail("zj@example.com");
        Activity a = open(bean);

        assertEquals("周", text(a.findViewById(R.id.tv_head)));
        assertEquals("周杰 | 总经理", text(a.findViewById(R.id.tv_name)));
        assertEquals("星辰电子", text(a.findViewById(R.id.tv_complay)));
        // No remark was set, so its view is GONE.
        assertEquals(View.GONE, a.findViewById(R.id.tv_remark).getVisibility());
        ViewGroup phones = a.findViewById(R.id.ll_container_phones);
        assertEquals("073188880003", text(phones.getChildAt(1).findViewById(R.id.tv_phone)));

        // Tapping the second number row dials that number.
        click(phones.getChildAt(1));
        assertEquals("tel:073188880003", TestSupport.nextStarted(a).getDataString());
        // The first row's SMS icon sends to the first number with its space and dash removed.
        click(phones.getChildAt(0).findViewById(R.id.iv_msg));
        Intent sms = TestSupport.nextStarted(a);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13900000021", sms.getDataString());
        // The call button dials the first number.
        click(a.findViewById(R.id.tv_call));
        Intent dial = TestSupport.nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000021", dial.getDataString());
        click(a.findViewById(R.id.tv_addr));
        // The address is URI-encoded into a geo query and wrapped in a chooser.
        assertEquals("geo:0,0?q=" + Uri.encode("高新区 创业大道1号"), chosen(a).getDataString());
        click(a.findViewById(R.id.tv_email));
        Intent mail = chosen(a);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:zj@example.com", mail.getDataString());
    }

    /**
     * One row per number, in order. Only 138 0013-8000 (11 digits once the space and dash go) and
     * 19912345678 get the icon. 12800138000 does not, though it also has eleven digits, and
     * neither do 1380013800 (ten digits) or the landline.
     */
    @Test
    public void onlyElevenDigitMobileNumbersGetTheMessageIcon() {
        Activity a = open(bean("甲", "138 0013-8000,12800138000,1380013800,0731-88880003,19912345678"));
        ViewGroup phones = a.findViewById(R.id.ll_container_phones);
        List<Boolean> icons = new ArrayList<>();
        for (int i = 0; i < phones.getChildCount(); i++) {
            icons.add(phones.getChildAt(i).findViewById(R.id.iv_msg).getVisibility() == View.VISIBLE);
        }
        assertEquals(Arrays.asList(true, false, false, false, true), icons);
    }

    /**
     * Saving goes through ContactUtils into the fake provider. Reading back with ContactUtils
     * gives the same name, numbers, company and job, and the button becomes a non-clickable label.
     */
    @Test
    public void saveWritesTheContactIntoThePhone() {
        ContactBean bean = bean("周杰", "13900000021,0731-88880003");
        bean.setCompany("星辰电子");
        bean.setJob("总经理");
        Activity a = open(bean);
        TextView save = a.findViewById(R.id.tv_save);
        click(save);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已存", text(save));
        assertFalse(save.isClickable());
        // Index 0 is safe because the provider starts empty and this is its only contact.
        ContactBean saved = new ContactUtils(app).getContactInfoList().get(0);
        assertEquals(Arrays.asList("周杰", "13900000021,0731-88880003", "星辰电子", "总经理"),
                Arrays.asList(saved.getName(), saved.getPhone(), saved.getCompany(), saved.getJob()));
    }

    @Test
    public void shareSendsNameAndNumbersAsPlainText() {
        // The share text is the name, then each number on its own line with dashes removed.
        Activity a = open(bean("钱进", "13700000003,0731-88880003"));
        click(a.findViewById(R.id.tv_share));
        Intent send = chosen(a);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("钱进\n13700000003\n073188880003", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Three phone contacts, one of them 周杰, who is also a seeded server contact.
     */
    @Test
    public void importAsksPermissionListsPhoneContactsAndSendsTheTickedOnes() {
        phone.add("周杰", "13900000021");
        phone.add("仇英", "13600000002");
        phone.add("Alice", "13500000005");
        Activity list = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        TestSupport.waitFor(() -> !rows(list).isEmpty());
        click(list.findViewById(R.id.toobar_more));
        Intent open = TestSupport.nextStarted(list);
        ContactImportActivity a = Robolectric.buildActivity(ContactImportActivity.class, open).setup().get();
        // setup alone asks for both contact permissions, and no rows load before the answer.
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS),
                Arrays.asList(shadowOf(a).getLastRequestedPermission().requestedPermissions));
        assertTrue(rows(a).isEmpty());
        // Grants in the shadow application, then delivers the answer to the activity by hand with
        // the same request code.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        a.onRequestPermissionsResult(shadowOf(a).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestSupport.waitFor(() -> !rows(a).isEmpty());
        // Rows are grouped under letter titles. 周杰 is already on the server, so that row starts
        // ticked.
        assertEquals(Arrays.asList("A", "Alice 13500000005 -", "Q", "仇英 13600000002 -", "Z", "周杰 13900000021 +"),
                rows(a));

        click(a.findViewById(R.id.btn_submit_contact));
        // Submitting with no new contact ticked shows a toast and keeps the screen open.
        assertEquals("请先选择要导入的联系人", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        click(row(a, "仇英"));
        assertTrue(rows(a).contains("仇英 13600000002 +"));
        click(a.findViewById(R.id.btn_submit_contact));
        TestSupport.waitFor(a::isFinishing);
        // Only 仇英 is added, after the three seeded server contacts; 周杰 is not sent again.
        assertEquals(Arrays.asList("周杰", "钱进", "褚明", "仇英"), serverNames());

        shadowOf(list).receiveResult(open, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        // After the import result is handed over, the list reloads and shows the new contact.
        TestSupport.waitFor(() -> rows(list).contains("仇英 13600000002"));
    }

    @Test
    public void selectAllSendsEachNewPhoneContactWithANumberOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        phone.add("周杰", "13900000021");
        phone.add("曾华", "13600000001");
        phone.add("曾华", "13600000001");
        phone.add("无号码");
        phone.add("Bob", "010-12345678");
        // Opens the import screen directly with the server's current contacts as the contact
        // extra, so the list screen is not needed.
        Intent open = new Intent(app, ContactImportActivity.class)
                .putParcelableArrayListExtra("contact", new ArrayList<>(NetWork.getHomeApi().getContact("")
                        .blockingFirst().getData().getList()));
        ContactImportActivity a = Robolectric.buildActivity(ContactImportActivity.class, open).setup().get();
        TestSupport.waitFor(() -> !rows(a).isEmpty());
        // 无号码 has no number and is left out. The two identical 曾华 contacts appear as one row. The
        // landline contact Bob is kept.
        assertEquals(Arrays.asList("B", "Bob 010-12345678 -", "Z", "曾华 13600000001 -", "周杰 13900000021 +"),
                rows(a));

        TextView all = a.findViewById(R.id.toobar_more);
        // Select all ticks every row, including 周杰, and the label changes to 取消全选.
        click(all);
        assertEquals("取消全选", text(all));
        assertEquals(Arrays.asList("B", "Bob 010-12345678 +", "Z", "曾华 13600000001 +", "周杰 13900000021 +"),
                rows(a));
        // A second tap unticks every row, 周杰 included, and restores the 全选 label.
        click(all);
        assertEquals("全选", text(all));
        assertEquals(Arrays.asList("B", "Bob 010-12345678 -", "Z", "曾华 13600000001 -", "周杰 13900000021 -"),
                rows(a));
        // Ticks everything again before submitting.
        click(all);
        click(a.findViewById(R.id.btn_submit_contact));
        TestSupport.waitFor(a::isFinishing);
        List<String> names = serverNames();
        // Sorting makes the check independent of upload order. The single 曾华 and single 周杰 show
        // that each was sent at most once.
        Collections.sort(names);
        assertEquals(Arrays.asList("Bob", "周杰", "曾华", "褚明", "钱进"), names);
    }

    private ContactBean bean(String name, String phones) {
        ContactBean bean = new ContactBean();
        bean.setName(name);
        bean.setPhone(phones);
        return bean;
    }

    /**
     * The cast selects putExtra's Serializable overload.
     */
    private Activity open(ContactBean bean) {
        return Robolectric.buildActivity(ContactActivity.class,
                new Intent(app, ContactActivity.class).putExtra("contact", (Serializable) bean)).setup().get();
    }

    /** The intent inside the next started chooser. */
    private static Intent chosen(Activity a) {
        // The chooser itself is the started intent; the real intent is its EXTRA_INTENT.
        Intent chooser = TestSupport.nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /**
     * The signed-in user's contacts as the server returns them, in the server's order, with an
     * empty filter argument.
     */
    private static List<String> serverNames() {
        List<String> names = new ArrayList<>();
        for (ContactBean c : NetWork.getHomeApi().getContact("").blockingFirst().getData().getList()) {
            names.add(c.getName());
        }
        return names;
    }

    /** Shown rows: a title's letter, or "name numbers" plus " +"/" -" for a ticked/unticked box. */
    private static List<String> rows(Activity a) {
        // The RecyclerView is the first child of the indexable layout.
        RecyclerView rv = (RecyclerView) ((ViewGroup) a.findViewById(R.id.indexableLayout)).getChildAt(0);
        // Measured and laid out by hand at 1000 by 10000 pixels, so the rows get bound and
        // attached as children before they are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 10000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            CheckBox box = v.findViewById(R.id.cb_contact);
            // Title rows are plain TextViews. A contact row gives its name and numbers, plus " +"
            // or " -" only when it has a checkbox, so list-screen rows carry no suffix.
            rows.add(v instanceof TextView ? text(v) : text(v.findViewById(R.id.tv_name_contact)) + " "
                    + text(v.findViewById(R.id.tv_phone_contact)) + (box == null ? "" : box.isChecked() ? " +" : " -"));
        }
        return rows;
    }

    /**
     * Looks only at rows currently attached to the RecyclerView, so a layout such as the one in
     * rows() must have run first. Throws if no row has this name.
     */
    private static View row(Activity a, String name) {
        RecyclerView rv = (RecyclerView) ((ViewGroup) a.findViewById(R.id.indexableLayout)).getChildAt(0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(R.id.tv_name_contact);
            if (tv != null && name.equals(text(tv))) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** A tap, then the main looper runs (ButterKnife re-enables its clicks there). */
    private static void click(View v) {
        // performClick returns false when no listener ran, so a view whose click did nothing fails
        // here at once.
        assertTrue(v.performClick());
        shadowOf(getMainLooper()).idle();
    }
}
