/*
 * Stand-in for the Google Play services Tasks API, which cannot be had here: a Task is completed
 * once through its TaskCompletionSource, and its listeners are called on the main thread.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {

    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    Task() {
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        // A failed task throws a plain RuntimeException wrapping its exception in this stub, where
        // Play services throws its RuntimeExecutionException, so code that catches that type by
        // name will not catch this one.
        if (exception != null) throw new RuntimeException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listeners.add(listener);
        if (complete) notifyListeners();
        return this;
    }

    synchronized void complete(TResult result, Exception exception) {
        if (complete) throw new IllegalStateException("Task is already complete");
        this.complete = true;
        this.result = result;
        this.exception = exception;
        notifyListeners();
    }

    private void notifyListeners() {
        final List<OnCompleteListener<TResult>> toCall = new ArrayList<>(listeners);
        listeners.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (OnCompleteListener<TResult> listener : toCall) listener.onComplete(Task.this);
            }
        });
    }
}
