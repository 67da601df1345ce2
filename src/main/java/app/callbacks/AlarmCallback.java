package app.callbacks;

/**
 * Told by ReminderSaveClick once a reminder is saved and scheduled, so the alerts screen can show it.
 */
public interface AlarmCallback {
    void refreshAdapter();
}
