/*
 * Wraps the Firebase Instance ID lookup in an RxJava Single that yields the push token. The
 * Firebase task starts only when the Single is subscribed. Its completion listener either emits
 * the token or fails with PushTokenUnavailableException.
 */
package de.lanvelix.pp.lebensretter.repository.device;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Single;

import javax.inject.Inject;

import timber.log.Timber;

public class PushTokenSourceImpl implements PushTokenSource {

    private final FirebaseInstanceId mFirebaseInstanceId;

    @Inject
    PushTokenSourceImpl(FirebaseInstanceId mFirebaseInstanceId) {
        this.mFirebaseInstanceId = mFirebaseInstanceId;
    }

    @Override
    public Single<String> getPushToken() {
        return Single.create(emitter -> mFirebaseInstanceId.getInstanceId()
            .addOnCompleteListener(task -> {
                // On failure, the task's own exception is not passed on, so subscribers see only
                // the generic PushTokenUnavailableException.
                if (task.isSuccessful()) {
                    String token = task.getResult().getToken();
                    Timber.d("getPushToken: firebase pushtoken = %s", token);

                    if (!emitter.isDisposed()) {
                        emitter.onSuccess(token);
                    }
                } else {
                    // The listener can fire after the subscriber has disposed. Calling onError
                    // then would send the error to RxJava's global handler instead of dropping it.
                    if (!emitter.isDisposed()) {
                        emitter.onError(new PushTokenUnavailableException("PushToken could not be retrieved from FirebaseInstanceId"));
                    }
                }
            }));
    }
}
