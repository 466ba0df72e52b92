/*
 * Holds the spans found in a text, one list per kind, assembled through the Builder. A list left
 * unset or set to null becomes an empty list when build runs, and getAllSpanInfos joins the four
 * lists into one.
 */
package com.ss.android.lark.widget.span;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What SpanParser found in a text, by kind. Lists are never null.
 */
public class RecogniseSpansResult {
    private final List<UrlInfo> urlInfos;
    private final List<AtInfo> atInfos;
    private final List<ChatInfo> chatInfos;
    private final List<PhoneInfo> phoneInfos;

    private RecogniseSpansResult(Builder builder) {
        // The given lists are kept as they are, not copied, so later changes to them show through
        // the getters.
        this.urlInfos = nonNull(builder.urlInfos);
        this.atInfos = nonNull(builder.atInfos);
        this.chatInfos = nonNull(builder.chatInfos);
        this.phoneInfos = nonNull(builder.phoneInfos);
    }

    private static <T> List<T> nonNull(List<T> list) {
        // The empty list cannot be changed, so adding to a getter's result for an unset kind
        // throws UnsupportedOperationException.
        return list == null ? Collections.<T>emptyList() : list;
    }

    public List<UrlInfo> getUrlInfos() {
        return urlInfos;
    }

    public List<AtInfo> getAtInfos() {
        return atInfos;
    }

    public List<ChatInfo> getChatInfos() {
        return chatInfos;
    }

    public List<PhoneInfo> getPhoneInfos() {
        return phoneInfos;
    }

    /**
     * Every span found: URLs, mentions, phones, then chats.
     */
    public List<SpanInfo> getAllSpanInfos() {
        // A fresh list is made on each call, so changing it does not touch the four lists held
        // here.
        List<SpanInfo> all = new ArrayList<>();
        all.addAll(urlInfos);
        all.addAll(atInfos);
        all.addAll(phoneInfos);
        all.addAll(chatInfos);
        return all;
    }

    /**
     * Setters can be called in any order and more than once; the last list given for a kind wins.
     */
    public static class Builder {
        private List<UrlInfo> urlInfos;
        private List<AtInfo> atInfos;
        private List<ChatInfo> chatInfos;
        private List<PhoneInfo> phoneInfos;

        public Builder urlInfos(List<UrlInfo> urlInfos) {
            this.urlInfos = urlInfos;
            return this;
        }

        public Builder atInfos(List<AtInfo> atInfos) {
            this.atInfos = atInfos;
            return this;
        }

        public Builder chatInfos(List<ChatInfo> chatInfos) {
            this.chatInfos = chatInfos;
            return this;
        }

        public Builder phoneInfos(List<PhoneInfo> phoneInfos) {
            this.phoneInfos = phoneInfos;
            return this;
        }

        public RecogniseSpansResult build() {
            return new RecogniseSpansResult(this);
        }
    }
}
