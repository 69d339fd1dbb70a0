/*
 * An empty Serializable base type that its subclasses inherit from.
 */
package com.evnerel.sj.entity.base;

import java.io.Serializable;

public class BaseRes implements Serializable {
}
