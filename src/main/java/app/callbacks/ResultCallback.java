/*
 * Callback that reports a result as reference, goal and score, together with an error message and
 * an error code.
 */
package app.callbacks;

public interface ResultCallback {

	void onResult(int reference, int goal, int score, String errorMessage, int errorCode);
	
}
