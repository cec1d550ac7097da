package com.ixlevio.reminder.model;

public class Reminder {
}
