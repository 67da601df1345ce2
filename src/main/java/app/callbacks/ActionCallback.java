/*
 * Single-method callback interface whose implementers supply the action that execute() runs.
 */
package app.callbacks;

public interface ActionCallback {

	void execute();   
	
}
