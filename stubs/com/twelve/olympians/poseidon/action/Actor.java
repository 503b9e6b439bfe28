/*
 * STAND-IN for the Poseidon SDK (not served here): the host's side, which gets the SDK's actions
 * and events.
 */
package com.twelve.olympians.poseidon.action;

import android.os.Bundle;

public interface Actor {

    void actor(String action);

    void send(String event, Bundle params);
}
