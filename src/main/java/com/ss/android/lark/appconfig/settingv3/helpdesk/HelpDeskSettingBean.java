package com.ss.android.lark.appconfig.settingv3.helpdesk;

/**
 * The "helpdesk_common" setting: the help desk's bot and its page.
 */
public class HelpDeskSettingBean {
    private String botId;
    private String url;

    public String getBotId() {
        return botId;
    }

    public void setBotId(String botId) {
        this.botId = botId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
