/*
 * Callback for a finished HTTP request, given its success and its result text.
 */
package de.lanvelix.pp.lebensretter.Basic;

public interface HttpEventListener {
    void onHttpFinish(Boolean success, String result);
}
