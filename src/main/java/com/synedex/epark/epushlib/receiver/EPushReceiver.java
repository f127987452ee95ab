/*
 * Non-instantiable holder for the OnPushListener callback type, which receives each PushMessage
 * one at a time through onMessage.
 */
package com.synedex.epark.epushlib.receiver;

import com.synedex.epark.epushlib.model.PushMessage;

/**
 * Receiving side of the push library: EPushManager hands each message to an OnPushListener.
 */
public final class EPushReceiver {

    private EPushReceiver() {
    }

    /** Called on the main thread for every message the server sends. */
    public interface OnPushListener {
        void onMessage(PushMessage message);
    }
}
