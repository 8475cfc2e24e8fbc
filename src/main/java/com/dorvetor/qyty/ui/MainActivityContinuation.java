/*
 * Holds the suspended state of MainActivity.loadUnreadSummary: invokeSuspend records the resumed
 * result, flags label and calls that static method again with this same object.
 */
package com.dorvetor.qyty.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainActivityContinuation extends ContinuationImpl {
    final MainActivity activity;
    int I$0;
    Object L$0;
    int label;
    Object result;



    public MainActivityContinuation(MainActivity mainActivity, Continuation completion) {
        super(completion);
        this.activity = mainActivity;
    }

        @Override

        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // Sets the top bit of label while keeping its lower bits, so the method sees both flag
            // and state.
            this.label |= Integer.MIN_VALUE;
            return MainActivity.loadUnreadSummary(activity, this);
        }
    }
