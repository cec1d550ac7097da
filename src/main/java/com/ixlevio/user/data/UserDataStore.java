package com.ixlevio.user.data;

/**
 * The signed-in user's data; the dashboard holds one.
 */
public class UserDataStore {
}
