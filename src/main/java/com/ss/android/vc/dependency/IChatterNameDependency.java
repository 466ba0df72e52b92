/*
 * Host-app hooks that turn an OpenChatter into display text: three name variants, or one index
 * letter chosen for a locale.
 */
package com.ss.android.vc.dependency;

import com.ss.android.lark.chat.export.entity.chatter.OpenChatter;

import java.util.Locale;

/**
 * VC 与 App 用户展示名称交互
 */
public interface IChatterNameDependency {

    String getDisplayNameByName(OpenChatter chatter);

    String getDisplayNameByAliaskName(OpenChatter chatter);

    String getDisplayNameByAliasNickName(OpenChatter chatter);

    char getChatterNameLetter(OpenChatter chatter, Locale locale);
}
