/*
 * An empty class that declares no fields, methods or behavior of its own.
 */
package com.evnerel.sj.entity;

public class BusinessIncomeEntity {
}
