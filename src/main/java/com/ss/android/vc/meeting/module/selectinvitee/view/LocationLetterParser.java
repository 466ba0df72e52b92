/*
 * Builds the ordered list of distinct upper-cased first letters for an invitee list and, while
 * doing so, fills a static map from each letter to the list index of the first member carrying it.
 * getLetters hands out that same map, so it reflects only the most recent parseLetters call and is
 * empty until one has run.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationLetterParser {
    /**
     * Shared by every caller and cleared at the start of each parseLetters call, so two lists
     * cannot be indexed at once.
     */
    private static HashMap<String, Integer> mLetters = new HashMap<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 解析获取inviteSelectBeans的字母顺序列表，key为字母
     *
     * @param inviteSelectBeans 待解析的inviteSelectBean
     * @return inviteSelectBeans的字母顺序列表
     */
    public static List<String> parseLetters(List<InviteSelectBean> inviteSelectBeans) {
        // When the patch proxy reports the call as handled, its result replaces the body below;
        // every method in these files begins with this check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inviteSelectBeans}, null, changeQuickRedirect, true, 30881);
        if (result.isSupported) {
            return (List<String>)result.result;
        }

        mLetters.clear();
        // Counts every bean, select-all rows included, so the stored value equals the bean's index
        // in the input list.
        int position = 0;
        List<String> letters = new ArrayList<>();
        for (InviteSelectBean contactMember : inviteSelectBeans) {
            // A select-all row adds no letter but still takes a slot, which shifts the positions
            // of the rows after it.
            if (contactMember.getSelectAllFlag()) {
                position++;
                continue;
            }
            String firstLetter = String.valueOf(contactMember.getLetter());
            // Only the first occurrence of a letter records a position, e.g. [select-all, a, b, A]
            // gives letters [A, B] and positions A=1, B=2.
            if (!mLetters.containsKey(firstLetter.toUpperCase())) {
                mLetters.put(firstLetter.toUpperCase(), position);
                letters.add(firstLetter.toUpperCase());
            } else {
                if (!letters.contains(firstLetter.toUpperCase())) {
                    letters.add(firstLetter.toUpperCase());
                }
            }
            position++;
        }
        return letters;
    }

    /**
     * 获取首字母顺序位置表
     *
     * @return 首字母顺序位置表
     */
    public static Map<String, Integer> getLetters() {
        // Returns the live static map rather than a copy, so a later parseLetters call changes
        // what earlier callers see.
        return mLetters;
    }
}
