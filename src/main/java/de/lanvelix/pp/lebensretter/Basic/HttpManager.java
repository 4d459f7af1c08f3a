/*
 * Runs queued HTTP requests one at a time on a background thread. addQueue appends an item and
 * starts a worker if none is running; the worker drains the queue in order, performs each request
 * through doHttpRequest, reports the outcome to HttpEventManager and to the app callback, then
 * removes the item. Non-simple requests are POSTed encrypted and their decrypted answer is fed to
 * EventProcessor. Items carrying a position update the pending-position state and the failure
 * counter in RnService.
 */
package de.lanvelix.pp.lebensretter.Basic;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.DeadObjectException;

import de.lanvelix.pp.lebensretter.Basic.BufferedLog.BufferedLog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpManager implements Runnable {


    /**
     * Synchronized list, since addQueue and the worker thread touch it from different threads; the
     * head item stays in place until it has been handled.
     */
    private static List<HttpQueueItem> queue;
    /**
     * True while a worker is draining the queue; only the thread that flips it from false wins the
     * compareAndSet in run.
     */
    private static AtomicBoolean queueWorkerRunning;
    private static HttpManager instance = new HttpManager();

    /**
     * When true, non-simple requests and their responses go through Cryptor.
     */
    private static Boolean crypted = true;

    // Private constructor prevents instantiation from other classes
    private HttpManager() {
        queue = Collections.synchronizedList(new ArrayList<HttpQueueItem>());
        queueWorkerRunning = new AtomicBoolean(false);
    }

    public static HttpManager getInstance() {
        return instance;
    }

    public static void addQueue(HttpQueueItem q){
        queue.add(q);
        // This check can race with a worker that is just ending; run guards against that with
        // compareAndSet and restarts itself when items remain.
        if (!(queueWorkerRunning.get())) getInstance().startQueueThread();
    }

    private void startQueueThread(){
        Thread t1 = new Thread(this);
        t1.start();
    }

    @Override
    public void run() {

        // A second thread that loses this race returns at once, leaving the queue to the running
        // worker.
        if (queueWorkerRunning.compareAndSet(false, true)) {
            HttpResult res = new HttpResult();
            try {

                RnService.irenaManager.setApiHttpRequestIsRunning(true);

                while (queue.size() > 0) {
                    Boolean isOk = false;
                    HttpQueueItem item = queue.get(0);
                    // Items are dropped unsent once they are more than 120 seconds old; for
                    // example, one created 121 s before the worker reaches it is removed without
                    // notifying any listener.
                    if (Utilities.getTimeDiffInSeconds(item.getCreated(), new Date()) > 120) {
                        BufferedLog.lg.logAdd("Remove item (its older than 120 seconds) " + item.getUuid());
                        queue.remove(item);
                    } else {
                        try {
                            RnService.bufferedLog.logAdd("QueueWorker next item (size: " + queue.size() + ")");
                            res = doHttpRequest(item);
                            isOk = res.getSuccess();
                            Thread.sleep(50);
                        } catch (Exception ex) {
                            RnService.bufferedLog.logAdd(ex);
                        }

                        try {
                                // Listeners in this process are notified first, then the app
                                // through its callback.
                                HttpEventManager.httpRequestFinished(item.getUuid(), isOk, res.getResult());

                                if (RnService.callbackApp != null) {
                                    try {
                                        RnService.callbackApp.httpRequestFinished(item.getUuid(), isOk, res.getResult());
                                    } catch (DeadObjectException dex) {
                                        RnService.callbackApp = null;
                                        BufferedLog.lg.logAdd("DeadObjectException set callbackApp to null", dex);
                                    }
                                }
                                // The item is removed both after notification and when
                                // notification throws, so a failing callback cannot stall the
                                // queue.
                                queue.remove(item);
                        } catch (Exception ex) {
                            queue.remove(item);
                            RnService.bufferedLog.logAdd(ex);
                        }
                    }
                }

            } catch (Exception ex){
                RnService.bufferedLog.logAdd(ex);
            }
            queueWorkerRunning.set(false);
            RnService.irenaManager.setApiHttpRequestIsRunning(false);
            // an item added after the loop ended but before the flag was reset needs a worker of its own
            if (queue.size() > 0) startQueueThread();
        }
    }

    /**
     * Performs one request with a fresh client and returns success plus the response text; errors
     * become success false with an empty result.
     */
    private HttpResult doHttpRequest(HttpQueueItem qi){

        HttpResult res = new HttpResult();
        Boolean success = false;
        res.setSuccess(false);

        BufferedLog.lg.logAdd("HTTP[" + qi.getUuid() + "] url request to: " + qi.getUrl());

        if (!qi.getSimpleHttp())
            BufferedLog.lg.logAdd("HTTP[" + qi.getUuid() + "] url request send: " + qi.getJson());

        //Timeout
        HttpParams httpParameters = new BasicHttpParams();
        // 25 s to connect, and 30 s of socket inactivity before a read fails.
        int timeoutConnection = 25000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        HttpClient httpclient = new DefaultHttpClient(httpParameters);

        try {
            HttpResponse response ;
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            if (crypted && !qi.getSimpleHttp()){
                Cryptor c = new Cryptor();
                // Replaces the item's JSON with the encrypted form, so the log line above still
                // shows the plaintext.
                qi.setJson(c.encrypt(qi.getJson()));
            }

            if (!qi.getSimpleHttp()) {
                // Create a new HttpClient and Post Header
                HttpPost httppost = new HttpPost(qi.getUrl());
                nameValuePairs.add(new BasicNameValuePair("data", Utilities.urlEncode(qi.getJson())));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                response = httpclient.execute(httppost);
            } else {
                HttpGet httpGet = new HttpGet(qi.getUrl());
                response = httpclient.execute(httpGet);
            }

            //http download request
            if ((qi.getDownloadPath() != null) && (qi.getDownloadPath().length() > 0)) {

                BufferedLog.lg.logAdd("Download to path: " + qi.getDownloadPath());

                Bitmap bitmap = BitmapFactory.decodeStream(response.getEntity().getContent());

                try {
                    FileOutputStream fos = new FileOutputStream(qi.getDownloadPath());
                    // If the body could not be decoded, decodeStream gave null and this throws,
                    // which the catch turns into failure.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    res.setSuccess(true);
                    res.setResult("");

                } catch (Exception ex) {
                    res.setSuccess(false);
                }

                httpclient.getConnectionManager().shutdown();
                return res;
            }


            String resultCrypt = EntityUtils.toString(response.getEntity());
            String result = resultCrypt;

            if (crypted && !qi.getSimpleHttp()){
                Cryptor c = new Cryptor();
                result = c.decrypt(resultCrypt);
            }

            BufferedLog.lg.logAdd("HTTP[" + qi.getUuid() + "] response: " + result);

            // An empty decrypted result, for example from a failed decrypt, logs the raw body for
            // diagnosis.
            if (result.length() == 0) BufferedLog.lg.logAdd("HTTP[" + qi.getUuid() + "] uncrypted response: " + resultCrypt);

            if (!qi.getSimpleHttp()) {
                //Event Prozessing !!!
                EventProcessor ep = new EventProcessor();
                // processEvents logs its own errors, so the request still counts as successful
                // even if the events could not be applied.
                ep.processEvents(result);
            }

            success = true;
            res.setSuccess(true);
            res.setResult(result);


        } catch (Exception ex) {
            RnService.bufferedLog.logAdd(ex);
            success = false;
            res.setSuccess(false);
            res.setResult("" );
        }
        httpclient.getConnectionManager().shutdown();

        try {
            if (success) {
                // Only items flagged as carrying a new position touch the pending flag and
                // mcNewPosHttpFails: success clears both, while failure sets pending and adds one
                // to the counter.
                if ((qi != null) && (qi.getContainsMcNewPos())) {
                    RnService.irenaManager.setPendingNewPos(false);
                    if (RnService.mcNewPosHttpFails != 0) {
                        RnService.mcNewPosHttpFails = 0;
                        BufferedLog.lg.logAdd("HTTP mcNewPosHttpFails reset to 0 ->" + RnService.mcNewPosHttpFails);
                    }
                }
            } else {


                if ((qi != null) && (qi.getContainsMcNewPos())) {

                    RnService.irenaManager.setPendingNewPos(true);
                    RnService.mcNewPosHttpFails++;
                    BufferedLog.lg.logAdd("HTTP mcNewPosHttpFails inc. ->" + RnService.mcNewPosHttpFails);
                    RnService.callbackApp.refreshStartStandBy();
                }
            }


            if ((qi != null) && (qi.getRefreshOperationStatus())){
                RnService.callbackApp.refreshOperationStatus();
            }

        } catch (Exception ex){
            RnService.bufferedLog.logAdd(ex);
        }

        return res;
    }

}
