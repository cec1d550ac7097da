package com.ixlevio.language.Model;

public class UserLanguageModel {
}
