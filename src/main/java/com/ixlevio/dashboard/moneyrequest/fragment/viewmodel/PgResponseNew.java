package com.ixlevio.dashboard.moneyrequest.fragment.viewmodel;

public class PgResponseNew {
}
