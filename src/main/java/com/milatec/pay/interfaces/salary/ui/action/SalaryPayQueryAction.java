/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.milatec.pay.interfaces.salary.ui.action;

public class SalaryPayQueryAction {
}
