package com.ixlevio.vehicle1.duty.model;

public class Company {
}
