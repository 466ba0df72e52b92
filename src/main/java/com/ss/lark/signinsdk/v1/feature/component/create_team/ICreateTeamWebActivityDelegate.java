package com.ss.lark.signinsdk.v1.feature.component.create_team;

import com.ss.lark.signinsdk.v1.web.jsbridge.CreateTeamFinishJsHandler;

/**
 * Receives the jsbridge callbacks that a create-team web page sends to its hosting activity.
 */
public interface ICreateTeamWebActivityDelegate {
    void onJsCreateTeamInfo();

    /**
     * create team finish jsbridge callback
     * @param model
     */
    void onJsCreateTeamFinish(CreateTeamFinishJsHandler.CreateTeamFinishModel model);
}
