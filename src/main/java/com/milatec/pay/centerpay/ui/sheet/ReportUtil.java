/*
 * An empty public class that declares no fields or methods.
 */
package com.milatec.pay.centerpay.ui.sheet;

public class ReportUtil{
}
