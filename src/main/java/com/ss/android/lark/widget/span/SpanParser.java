/*
 * Finds mentions, links and phone numbers in a message and returns their character ranges as a
 * RecogniseSpansResult, reusing results cached by SpanCacheManager. parseSpans runs the mention
 * pattern first. It then finds URLs, skipping any that overlap a mention. Last it finds phone
 * numbers, skipping any that overlap a mention or a URL. So mentions win over links, and links win
 * over phone numbers. mergeSpans flattens the typed lists into one SpanInfo list, so each overlap
 * check sees every kind found before it.
 */
package com.ss.android.lark.widget.span;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.AtRecognizer;
import com.ss.android.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanParser {
    /**
     * The compiled patterns are shared statically, and each call makes its own Matcher from them.
     */
    private static Pattern AT_PATTERN = AtRecognizer.AT_COMPILE_PATTERN;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Group 1 captures the quoted chat_id value and group 2 the tag's inner text. Both are lazy,
     * so they stop at the first closing quote and the first closing chat tag.
     */
    private static Pattern CHAT_PATTERN = Pattern.compile("<chat.*?[^>]chat_id=\\\"([\\s\\S]*?)\">([\\s\\S]*?)</chat>");
    /**
     * Matches an optional +86 or 86 prefix, a 1, one character from the bracket class and nine
     * digits. The lookarounds reject a match that touches a letter or digit: in "call
     * 13812345678." it matches, but in "a13812345678" the leading letter blocks it.
     */
    private static Pattern PHONE_PATTERN = Pattern.compile("(?<![a-zA-Z0-9])((\\+86)|(86))?1[3|4|5|7|8][0-9]{9}(?![a-zA-Z0-9])");
    private static Pattern URL_PATTERN = Pattern.compile(UrlPatternConstants.URL_REGEX);
    /**
     * Stands in for null arguments in mergeSpans, so addAll never receives null.
     */
    private final List<SpanInfo> emptyList = new ArrayList<>();

    public RecogniseSpansResult parse(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 18868);
        if (proxy.isSupported) {
            return (RecogniseSpansResult) proxy.result;
        }
        // With no URL previews, parseSpans finds URLs by regex.
        return parseSpans(text, null);
    }

    private RecogniseSpansResult parseSpans(String text, List<MessageUrlPreview> messageUrlPreviewInfos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, messageUrlPreviewInfos}, this, changeQuickRedirect, false, 18869);
        if (proxy.isSupported) {
            return (RecogniseSpansResult) proxy.result;
        }
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // A cache miss and a cached empty result both lead to a fresh parse.
        RecogniseSpansResult result = SpanCacheManager.getInstance().get(text);
        if (SpanCacheManager.isEmpty(result)) {
            List<AtInfo> atInfos = parseAtInfos(text);
            ArrayList<ChatInfo> chatInfos = new ArrayList<>();
            // This first merge holds only mentions (plus the empty chat list), so URLs are
            // excluded only where they overlap a mention.
            List<SpanInfo> atSpanInfos = mergeSpans(null, atInfos, null, chatInfos);
            List<UrlInfo> urlInfos = parseUrls(text, messageUrlPreviewInfos, atSpanInfos);
            // The second merge adds the URLs, so phone numbers are kept out of both mention and
            // link ranges.
            List<SpanInfo> atAndUrlSpanInfos = mergeSpans(urlInfos, atInfos, null, chatInfos);
            List<PhoneInfo> phoneInfos = parsePhones(text, atAndUrlSpanInfos);
            result = new RecogniseSpansResult.Builder().urlInfos(urlInfos).atInfos(atInfos).chatInfos(chatInfos).phoneInfos(phoneInfos).build();
            // Results that isEmpty calls empty are not cached, so such text is parsed again on
            // every call.
            if (!SpanCacheManager.isEmpty(result)) {
                SpanCacheManager.getInstance().put(text, result);
            }
        }
        return result;
    }

    public List<AtInfo> parseAtInfos(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 18870);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<AtInfo> atInfos = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return atInfos;
        }
        Matcher matcher = AT_PATTERN.matcher(text);
        while (matcher.find()) {
            AtInfo atInfo = new AtInfo();
            // start and end are Matcher offsets, with end exclusive.
            atInfo.start = matcher.start();
            atInfo.end = matcher.end();
            // The user id and display text come from groups 1 and 2 of AtRecognizer's pattern.
            atInfo.userId = matcher.group(1);
            atInfo.text = matcher.group(2);
            // Type codes used in this parser: 0 for mentions, 1 for URLs, 2 for phone numbers.
            atInfo.type = 0;
            atInfos.add(atInfo);
        }
        return atInfos;
    }

    public List<UrlInfo> parseUrls(String text, List<MessageUrlPreview> messageUrlPreviewInfos, List<SpanInfo> allSpans) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, messageUrlPreviewInfos, allSpans}, this, changeQuickRedirect, false, 18871);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<UrlInfo> urlInfos = new ArrayList<>();
        if (CollectionUtils.isEmpty(messageUrlPreviewInfos)) {
            Matcher matcher = URL_PATTERN.matcher(text);
            while (matcher.find()) {
                UrlInfo urlInfo = new UrlInfo();
                urlInfo.start = matcher.start();
                urlInfo.end = matcher.end();
                // In the regex path, the link text and href are both the matched string.
                urlInfo.text = matcher.group();
                urlInfo.href = matcher.group();
                urlInfo.type = 1;
                if (isNonOverlapping(urlInfo, allSpans)) {
                    urlInfos.add(urlInfo);
                }
            }
        } else {
            // Preview ranges run from offset to offset + count and are kept only if they fit
            // inside the text. For a 20-char text, offset 5 with count 10 gives 5..15, which is
            // kept; offset 15 with count 10 ends at 25 and is dropped. Preview ranges get no
            // overlap check, and their href is not set.
            String string = text.toString();
            for (MessageUrlPreview urlPreviewInfo : messageUrlPreviewInfos) {
                UrlInfo urlInfo = new UrlInfo();
                urlInfo.type = 1;
                urlInfo.text = urlPreviewInfo.getUrl();
                urlInfo.start = urlPreviewInfo.getOffset();
                urlInfo.end = urlPreviewInfo.getCount() + urlPreviewInfo.getOffset();
                if (urlInfo.start < string.length() && urlInfo.start >= 0 && urlInfo.end >= 0 && urlInfo.end <= string.length()) {
                    urlInfos.add(urlInfo);
                }
            }
        }
        return urlInfos;
    }

    public List<PhoneInfo> parsePhones(String text, List<SpanInfo> allSpans) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, allSpans}, this, changeQuickRedirect, false, 18872);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<PhoneInfo> phoneInfos = new ArrayList<>();
        // text must not be null; parseSpans returns early on empty text before it gets here.
        Matcher matcher = PHONE_PATTERN.matcher(text);
        while (matcher.find()) {
            PhoneInfo phoneInfo = new PhoneInfo();
            phoneInfo.start = matcher.start();
            phoneInfo.end = matcher.end();
            phoneInfo.text = matcher.group();
            phoneInfo.type = 2;
            if (isNonOverlapping(phoneInfo, allSpans)) {
                phoneInfos.add(phoneInfo);
            }
        }
        return phoneInfos;
    }

    public List<SpanInfo> mergeSpans(List<UrlInfo> urlInfos, List<AtInfo> atInfos, List<PhoneInfo> phoneInfos, List<ChatInfo> chatInfos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{urlInfos, atInfos, phoneInfos, chatInfos}, this, changeQuickRedirect, false, 18874);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<SpanInfo> spans = new ArrayList<>();
        // The merged list is always a new list, ordered URLs, mentions, phones, then chats.
        spans.addAll(urlInfos == null ? this.emptyList : urlInfos);
        spans.addAll(atInfos == null ? this.emptyList : atInfos);
        spans.addAll(phoneInfos == null ? this.emptyList : phoneInfos);
        spans.addAll(chatInfos == null ? this.emptyList : chatInfos);
        return spans;
    }

    private boolean isNonOverlapping(SpanInfo spanInfo, List<SpanInfo> allSpans) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{spanInfo, allSpans}, this, changeQuickRedirect, false, 18875);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (CollectionUtils.isNotEmpty(allSpans)) {
            for (int i = 0; i < allSpans.size(); i++) {
                int start = allSpans.get(i).start;
                int end = allSpans.get(i).end;
                // Ranges are half-open. A mention at 0..10 and a URL at 10..20 only touch (10 < 10
                // is false), so the URL is kept; a URL at 9..20 overlaps and is rejected. A null
                // or empty allSpans accepts everything.
                if (spanInfo.start < end && spanInfo.end > start) {
                    return false;
                }
            }
        }
        return true;
    }
}
