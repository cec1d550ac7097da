package com.ixlevio.drivers.model.creation;

public class ChangeDriverRequest {
}
