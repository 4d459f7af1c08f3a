package de.lanvelix.pp.lebensretter.Basic.BackgroundService;

import de.lanvelix.pp.lebensretter.Basic.ICallbackApp;

// Calls from the app process into the background service (BackgroundService.mBinder)
interface IBackgroundService {
    void setCallback(ICallbackApp inCallback);
    String apiSendRequest(String unSendEvents, String generateEvents);
    String apiSendRequestIgnoreAuth(String unSendEvents, String generateEvents);
    String apiSendRequestWithoutLastId(String unsentEvents, String generateEvents);
    String apiSendRqMsg(int msgid);
    String apiSendMcOffline(long datetime, boolean offline_sleep);
    void apiGetSettings();
    String apiGetBaseUrl();
    String irenaManagerGetJson();
    void rqClear();
    String settingsGetJson();
    void settingsSave(String name, String inValue);
    void settingsSaveBoolean(String name, boolean inValue);
    int bufferedLogGetLogsCount();
    void bufferdLogAdd(String inLog);
    List<String> bufferedLogGetLogs();
    List<String> bufferedLogGetLastLogs(int inLastLogsCount);
    String bufferedLogSend();
    void startFindSendGps();
    void stopEverything();
    void startEverything();
    String getLastLocation();
    void appInForegroundStatus(boolean appInForegroundStatus);
    int mcNewPosHttpFails();
    void actionCheckAndDo(String action);
}
