package de.lanvelix.pp.lebensretter.Basic;

// Calls from the background service into the app process
interface ICallbackApp {
    void settingsPageRefresh();
    void requestPermissions();
    void eventProcessorProcessEvent(String event);
    void refreshOperationPages();
    void goToOperationStatus();
    void httpRequestFinished(String uuid, boolean success, String result);
    void refreshStartStandBy();
    void refreshOperationStatus();
    void showAlert(String message);
}
