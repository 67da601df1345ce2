/*
 * Stand-in for Google Play services availability, which cannot be had here: the services are
 * reported present (SUCCESS), so no error dialog is ever needed.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
