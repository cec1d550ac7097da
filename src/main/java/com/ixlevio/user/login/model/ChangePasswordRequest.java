package com.ixlevio.user.login.model;

/**
 * A type with no fields or methods, so it carries no data.
 */
public class ChangePasswordRequest {
}
