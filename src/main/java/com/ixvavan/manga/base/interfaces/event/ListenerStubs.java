/*
 * Groups no-op implementations of the over-scroll update and state listeners. A caller can pass
 * one where a listener is required; both method bodies are empty, so the decor, state and offset
 * values are dropped.
 */
package com.ixvavan.manga.base.interfaces.event;

import com.ixvavan.manga.base.interfaces.overscroll.IOverScrollDecor;
import com.ixvavan.manga.base.interfaces.overscroll.IOverScrollStateListener;
import com.ixvavan.manga.base.interfaces.overscroll.IOverScrollUpdateListener;

public interface ListenerStubs {

    class OverScrollUpdateListenerStub implements IOverScrollUpdateListener {
        @Override
        public void onOverScrollUpdate(IOverScrollDecor decor, int state, float offset) {

        }
    }

    class OverScrollStateListenerStub implements IOverScrollStateListener {

        @Override
        public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {

        }
    }

}
