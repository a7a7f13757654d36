/*
 * An empty abstract base type with no fields or methods.
 */
package com.ralsadex.media.app.base;

public abstract class BaseData {
}
