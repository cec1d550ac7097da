package com.ixlevio.user.data.model;

public class ValidateNumberResponse {
}
