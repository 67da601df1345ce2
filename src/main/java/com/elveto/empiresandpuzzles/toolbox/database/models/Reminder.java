/*
 * Plain holder for one REMINDER row: a type code, title and message text, and a date and time
 * split into separate int fields that map one-to-one onto the table's columns. id is the row key,
 * and the int fields default to 0 when the no-argument constructor is used.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

/**
 * One alarm per type (200..209); month is 0-based as in Calendar.
 */
public class Reminder {

    private Long id;
    private int type;
    private String title;
    private String message;
    private int day;
    /**
     * With the 0-based convention, the third month of the year is stored as 2 and the twelfth as
     * 11.
     */
    private int month;
    private int year;
    private int hour;
    private int minute;

    public Reminder() {
    }

    /**
     * The argument order matches the column order that ReminderDao.readEntity reads, from id
     * through minute.
     */
    public Reminder(Long id, int type, String title, String message, int day, int month, int year, int hour, int minute) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.message = message;
        this.day = day;
        this.month = month;
        this.year = year;
        this.hour = hour;
        this.minute = minute;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getHour() {
        return this.hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return this.minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

}
