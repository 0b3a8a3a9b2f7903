/*
 * An empty class that, unlike the other actions here, does not extend CommonAction.
 */
package com.milatec.pay.henan.interfaces.salary.ui.action;

public class SalaryPayQueryAction {

}
