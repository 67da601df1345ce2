/*
 * Stand-in for the Google Play services Tasks API, which cannot be had here: a Task is completed
 * once through its TaskCompletionSource, and its listeners are called on the main thread.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
