package com.ixlevio.onboarding.model;

public class OnboardRequest {
}
