/*
 * Builds a fixed profile menu once, when the class loads, keeping each entry both in a list in
 * display order and in a map by key. The static block calls addItem for twelve entries keyed "0"
 * to "11", and each key matches its list index. buildDetailText is separate and produces repeated
 * sample text.
 */
package app.profile.menu;

import com.calmeria.boonterm.becharger.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileMenu {

    /**
     * A list of MenuItems
     */
    public static final List<MenuItem2> items = new ArrayList<>();

    /**
     * A map of MenuItems, by ID.
     */
    public static final Map<String, MenuItem2> itemsByKey = new HashMap<>();

    public static final int ITEM_LIMIT = 25;

    static {
        // Add the menu items.
        addItem(new MenuItem2(String.valueOf(0), R.drawable.ic_user_profile_info, "ข้อมูลส่วนตัว"));
        addItem(new MenuItem2(String.valueOf(1), R.drawable.ic_user_profile_pin, "เปลี่ยนรหัสผ่าน PIN"));
        addItem(new MenuItem2(String.valueOf(2), R.drawable.ic_fingerprint, "ตั้งค่า FingerPrint"));
        addItem(new MenuItem2(String.valueOf(3), R.drawable.ic_home_mail, "ข้อความ"));
        addItem(new MenuItem2(String.valueOf(4), R.drawable.ic_user_profile_fqa, "คำถามที่พบบ่อย"));
        addItem(new MenuItem2(String.valueOf(5), R.drawable.ic_user_profile_report, "แจ้งปัญหา"));
        addItem(new MenuItem2(String.valueOf(6), R.drawable.ic_user_profile_contract, "ติดต่อเรา"));
        addItem(new MenuItem2(String.valueOf(7), R.drawable.ic_user_profile_term, "ข้อกำหนดและบริการ"));
        addItem(new MenuItem2(String.valueOf(8), R.drawable.ic_user_profile_privacy, "นโยบายการคุ้มครองข้อมูลส่วนบุคคล"));
        addItem(new MenuItem2(String.valueOf(9), R.drawable.ic_consent, "การจัดการข้อมูลส่วนบุคคล"));
        addItem(new MenuItem2(String.valueOf(10), R.drawable.ic_user_profile_log_out, "ออกจากระบบ"));
        addItem(new MenuItem2(String.valueOf(11), R.drawable.ic_delete, "ลบบัญชี"));
    }

    /**
     * Keeps the list and the map in step. A repeated key adds a second list entry but replaces the
     * map entry, so the two would then disagree.
     */
    public static void addItem(MenuItem2 item) {
        items.add(item);
        itemsByKey.put(item.key, item);
    }

    /**
     * Position 2 gives the header "Details about Item: 2" followed by two detail lines; zero or a
     * negative position gives the header alone.
     */
    public static String buildDetailText(int position) {
        StringBuilder builder = new StringBuilder();
        builder.append("Details about Item: ").append(position);
        for (int i = 0; i < position; i++) {
            builder.append("\nMore details information here.");
        }
        return builder.toString();
    }

    public static class MenuItem2 {
        public final String key;
        public final int iconRes;
        public final String title;

        public MenuItem2(String key, int iconRes, String title) {
            this.key = key;
            this.iconRes = iconRes;
            this.title = title;
        }

        /**
         * Returns the title so that adapters that render items through toString, such as
         * ArrayAdapter, show the title.
         */
        @Override
        public String toString() {
            return title;
        }
    }
}
