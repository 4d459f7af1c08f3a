/*
 * Matches finished HTTP requests to callbacks. The send methods ask RnApp.backgroundService to
 * queue a request, get back its uuid and register a listener under it; httpRequestFinished later
 * calls that listener and removes it. All state lives in the static events map, and the send
 * methods act only outside the service process.
 */
package de.lanvelix.pp.lebensretter.Basic;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;

import java.util.HashMap;

public class HttpEventManager {


    //Eventlistener
    private static HttpEventManager instance = new HttpEventManager();
    /**
     * No initializer here: the map is created by the constructor run from instance's initializer
     * above, and an initializer on this field would run after it and replace that map.
     */
    private static HashMap<String,HttpEventListener> events;

    public static HttpEventManager getInstance() {
        return instance;
    }

    private HttpEventManager() {
        events = new HashMap<>();
    }

    /**
     * Each listener fires once, since it is removed after the call; a uuid with no listener is
     * only logged.
     */
    public static void httpRequestFinished(String uuid, Boolean success, String result){
        BufferedLog.lg.logAdd("HTTP[" + uuid + "] Finished http request");
        if (events.containsKey(uuid)){
            events.get(uuid).onHttpFinish(success, result);
            events.remove(uuid);
        }
    }

    public static void addHttpEventListener(String uuid, final HttpEventListener eventListener){
        // App und Service in einem Prozess: ein Listener des Service (z.B. logSend) bleibt neben dem der App bestehen
        final HttpEventListener before = events.get(uuid);
        // With an earlier listener present, both are kept and the earlier one is called first;
        // each further add wraps the chain again.
        events.put(uuid, before == null ? eventListener : new HttpEventListener() {
            public void onHttpFinish(Boolean success, String result) { before.onHttpFinish(success, result); eventListener.onHttpFinish(success, result); }
        });
    }

    public static void sendRqMsg(int msgid, HttpEventListener eventListener){
        // In the service process nothing is sent and the listener is never registered or called;
        // the same holds when the call throws.
        if (!Utilities.isService()) {
            try {
                String uuid = RnApp.backgroundService.apiSendRqMsg(msgid);
                addHttpEventListener(uuid, eventListener);
            } catch (Exception ex){
                BufferedLog.lg.logAdd(ex);
            }
        }
    }

    public static void sendRequestWithoutLastId(String unsentEvents, String generateEvents, HttpEventListener eventListener){
        if (!Utilities.isService()) {
            try {
                String uuid = RnApp.backgroundService.apiSendRequestWithoutLastId(unsentEvents, generateEvents);
                addHttpEventListener(uuid, eventListener);
                BufferedLog.lg.logAdd("Send http request id: " + uuid);
            } catch (Exception ex){
                BufferedLog.lg.logAdd(ex);
            }
        }
    }

    public static void sendRequestIgnoreAuth(String unsentEvents, String generateEvents, HttpEventListener eventListener){
        if (!Utilities.isService()) {
            try {
                String uuid = RnApp.backgroundService.apiSendRequestIgnoreAuth(unsentEvents, generateEvents);
                addHttpEventListener(uuid, eventListener);
                BufferedLog.lg.logAdd("Send http request id: " + uuid);
            } catch (Exception ex){
                BufferedLog.lg.logAdd(ex);
            }
        }
    }

    /**
     * The three request senders differ only in which backgroundService method queues the request.
     */
    public static void sendRequest(String unsentEvents, String generateEvents, HttpEventListener eventListener){
        if (!Utilities.isService()) {
            try {
                String uuid = RnApp.backgroundService.apiSendRequest(unsentEvents, generateEvents);
                addHttpEventListener(uuid, eventListener);
                BufferedLog.lg.logAdd("Send http request id: " + uuid);
            } catch (Exception ex){
                BufferedLog.lg.logAdd(ex);
            }
        }
    }

}
