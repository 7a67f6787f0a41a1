// Stand-in for the JPush push service SDK (cn.jpush.android.api): no push server, the tags are only kept.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class JPushInterface {
    /** Letters, digits, _, @, !, #, $, &, *, +, =, ., | and CJK, as the push service accepts. */
    private static final Pattern VALID_TAG = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_!@#$&*+=.|]{1,40}$");
    private static Set<String> sTags = new LinkedHashSet<>();

    public static void init(Context context) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        sTags = new LinkedHashSet<>(tags);
    }

    /** Not in the SDK: the tags setTags kept, for tests. */
    public static Set<String> getTags() {
        return sTags;
    }

    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<>();
        for (String tag : tags) {
            if (tag != null && VALID_TAG.matcher(tag).matches()) {
                valid.add(tag);
            }
        }
        return valid;
    }
}
