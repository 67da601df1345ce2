/*
 * Stand-in for the Google Play services Tasks API, which cannot be had here: a Task is completed
 * once through its TaskCompletionSource, and its listeners are called on the main thread.
 */
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {

    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }
}
