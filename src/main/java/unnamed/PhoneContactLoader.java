/*
 * Reads the device phone book once and caches it as a list of Contact. readPhoneBook queries the
 * contacts provider, cleans each number and keeps each name-number pair once; getContacts then
 * passes the pairs through a TreeSet, so order and further duplicate removal follow Contact's
 * natural ordering, and caches the copy for later calls.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.jalsania.obnotix.core.Core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * 加载电话簿
 */
public final class PhoneContactLoader {
    private List<Contact> contacts;
    private Set<Contact> contactSet;

    // 首次调用时读取电话簿，经 TreeSet 去重排序后缓存
    public final List<Contact> getContacts() {
        // Filled only while contacts is null; an empty phone book still yields a non-null empty
        // list, so it is not queried again.
        if (contacts == null) {
            contactSet = new TreeSet<Contact>();
            List<Map<String, String>> contactsMap = readPhoneBook();

            for (Map<String, String> contactMap : contactsMap) {
                // An entry that Contact's ordering treats as equal to one already added is
                // dropped, keeping the first.
                contactSet.add(new Contact(contactMap.get("name"), contactMap.get("number")));
            }
            contacts = new ArrayList<Contact>(contactSet);
        }
        return contacts;
    }

    // 读取电话簿信息
    private List<Map<String, String>> readPhoneBook() {
        List<Map<String, String>> contlist = new ArrayList<Map<String, String>>();

        ContentResolver resolver = Core.getInstance().getContentResolver();
        // Rows arrive by display name descending; the TreeSet reorders them later, so this order
        // only decides which equal entry is kept.
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " DESC");
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                // An exception on a row skips just that row; reading goes on.
                try {
                    String phoneName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));//姓名
                    String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));//号码
                    if (phoneNumber != null && !phoneNumber.equals("")) {//判断手机号空
                        //去除空白符
                        phoneNumber = Pattern.compile("\\s*|\t|\r|\n").matcher(phoneNumber).replaceAll("");
                    }
                    // Example: +86 138-0000-0000 loses its spaces, then the +86 prefix, then the
                    // dashes, ending as 13800000000.
                    if (phoneNumber != null) {
                        //去除086和+86前缀
                        if (phoneNumber.startsWith("086")) {
                            phoneNumber = phoneNumber.substring(3);
                        }
                        if (phoneNumber.startsWith("+86")) {
                            phoneNumber = phoneNumber.substring(3);
                        }
                        //去除-号
                        phoneNumber = phoneNumber.replaceAll("-", "");
                    }

                    HashMap<String, String> phoneMap = new HashMap<String, String>();
                    phoneMap.put("name", phoneName);
                    phoneMap.put("number", phoneNumber);

                    addIfAbsent(contlist, phoneMap);
                } catch (Exception e) {
                }
            }

            phoneCursor.close();
        }
        return contlist;
    }

    /**
     * Returns true and appends map when no entry has both the same name and number, false
     * otherwise; adding (A, 123) twice leaves one entry.
     */
    private static boolean addIfAbsent(List<Map<String, String>> list, Map<String, String> map) {
        boolean result = true;
        String name = map.get("name");
        String number = map.get("number");

        for (Map<String, String> item : list) {
            String nam = item.get("name");
            String num = item.get("number");
            // A stored entry with a null name or number is compared null-safely.
            if (TextUtils.equals(nam, name) && TextUtils.equals(num, number)) {
                result = false;
                break;
            }
        }
        if (result) {
            list.add(map);
        }

        return result;
    }
}
